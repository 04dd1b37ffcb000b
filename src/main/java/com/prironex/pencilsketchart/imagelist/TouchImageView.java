/*
 * Shows an image that the user zooms with two fingers and moves with one, by keeping one Matrix
 * that every gesture post-multiplies and then hands to setImageMatrix. A size change resets that
 * matrix so the drawable fits centred in the view, which discards any earlier zoom or drag. Each
 * touch event goes first to the ScaleGestureDetector, whose onScale scales about the pinch focus;
 * the switch then pans on one-finger moves. lastX and lastY keep the previous touch point, so each
 * move adds only the distance since the last event.
 */
package com.prironex.pencilsketchart.imagelist;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that the user pinches to zoom and drags to move.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only affects drawing under the MATRIX scale type, so without this every
        // setImageMatrix call would have no visible effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous scale event, so posting it
                // compounds: factors 1.1 and then 1.1 give 1.21 in all.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Starts with the whole picture fitted and centred.
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to fit, and the matrix keeps its current value.
        if (drawable != null) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Drags with one finger only; two fingers are a pinch.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    // Moves by the distance since the last event: lastX 100 and getX 130 shift the
                    // image 30 px right.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
        }
        // Every other action, ACTION_DOWN included, records the current point, so the first move
        // after a touch-down starts from zero distance.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}

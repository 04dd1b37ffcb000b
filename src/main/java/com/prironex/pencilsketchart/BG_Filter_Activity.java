/*
 * Filter screen: onCreate resolves the incoming image Uri to a path and starts LoadImageTask,
 * which fills originalBitmap, thumbBitmap, the preview and a strip of filter thumbnails. Tapping a
 * thumbnail runs FilterTask on originalBitmap, and its result becomes savedBitmap and the preview;
 * onSave writes savedBitmap through SaveImageTask. The tasks read and write this activity's
 * package-private fields directly, with processing and loadingText's visibility marking a running
 * filter. Interstitials from AdHelper are offered on save and on back.
 */
package com.prironex.pencilsketchart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prironex.pencilsketchart.util.ImageUtils;
import com.prironex.pencilsketchartultimate.R;

public class BG_Filter_Activity extends Activity {

    LinearLayout gallery;
    Bitmap thumbBitmap;
    int screenHeight;
    int screenWidth;
    /**
     * Last filtered full-size result; null until a filter has run, in which case a save writes
     * nothing.
     */
    Bitmap savedBitmap;
    TextView loadingText;
    Bitmap originalBitmap;
    /**
     * True only while a FilterTask runs; back presses are refused then.
     */
    boolean processing = false;
    ImageView previewView;

    private String imagePath;
    private boolean fromPaste;
    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bg_filter);

        adHelper = new AdHelper(this);
        adHelper.initAd();

        fromPaste = getIntent().getBooleanExtra("fromPaste", false);

        loadingText = findViewById(R.id.tv_loading);
        previewView = findViewById(R.id.customview);
        gallery = findViewById(R.id.mygallery);
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Uri imageUri = getIntent().getData();
        // Without a Uri nothing is loaded, so the gallery stays empty and there is nothing to
        // filter or save.
        if (imageUri != null) {
            imagePath = ImageUtils.getPathFromUri(this, imageUri);
            loadImage(imagePath);
        }
    }

    /**
     * When an interstitial is ready it is shown; the save runs either way.
     */
    public void onSave(View av) {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        } else {
            if (adHelper.isAdLoaded()) {
                adHelper.showAd();
            }
        }
        // Not cancellable, so the dialog stays until SaveImageTask dismisses it after the write.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Saving Progress...");
        pd.setCancelable(false);
        new SaveImageTask(this, pd).execute();
    }

    private void loadImage(final String imagePath) {
        new LoadImageTask(this).execute(imagePath);
    }

    @Override
    public void onBackPressed() {

        if (processing) {
            Toast.makeText(this, "Please wait still processing...", Toast.LENGTH_SHORT).show();
        } else if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Saving Alert !!!");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Do you really want to Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this));
        AlertDialog alert = builder.create();
        // This call on the built dialog overrides the builder's setCancelable(false), so the back
        // key can close it.
        alert.setCancelable(true);
        alert.show();
    }


    @Override
    protected void onDestroy() {

        ImageUtils.recycleBitmap(savedBitmap);
        ImageUtils.recycleBitmap(thumbBitmap);
        ImageUtils.recycleBitmap(originalBitmap);
        super.onDestroy();
    }

    /**
     * The filter index is stored as the ImageView's id, which ThumbnailClickListener reads back on
     * tap; for example, index 7 gives an image with id 7 inside a 150x150 container.
     */
    View createThumbnailView(final int filterIndex) {
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 150);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(120, 120);
        imageView.setLayoutParams(lP);
        // execute() runs ThumbnailTask.onPreExecute at once, so thumbBitmap must already be set
        // when this is called.
        new ThumbnailTask(this, imageView, filterIndex).execute();
        imageView.setId(filterIndex);
        imageView.setOnClickListener(new ThumbnailClickListener(this));
        layout.addView(imageView);
        return layout;
    }


    final Bitmap filterBitmap(int index, Bitmap originalBitmap) {
        // Tasks still queued when onDestroy recycled the bitmaps make nothing.
        if (originalBitmap.isRecycled()) {
            return null;
        }
        return ImageUtils.applyFilter(originalBitmap, index);
    }


    final void applyFilterAsync(int index) {
        // FilterTask shows loadingText while it runs and hides it when done, so a tap during a
        // filter is dropped rather than queued.
        if (loadingText.getVisibility() == View.GONE) {
            new FilterTask(this, index).execute();
        }
    }
}

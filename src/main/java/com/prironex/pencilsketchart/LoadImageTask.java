/*
 * Decodes the chosen image in the background behind a non-cancellable progress dialog, then hands
 * the result to the activity on the UI thread. Success stores originalBitmap and a 250x250
 * thumbBitmap, shows the image and adds the filter thumbnails; a null result finishes the
 * activity.
 */
package com.prironex.pencilsketchart;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.pencilsketchart.util.ImageUtils;

class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

    final BG_Filter_Activity activity;
    ProgressDialog progressDialog;

    LoadImageTask(BG_Filter_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Bitmap decodeImage(String... imagePath) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.decodeSampledBitmap(imagePath[0], activity.screenWidth, activity.screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {

            // thumbBitmap is set before the loop below because each ThumbnailTask reads it in
            // onPreExecute during createThumbnailView.
            activity.thumbBitmap = ImageUtils.scaleBitmap(bitmap, 250, 250);
            activity.originalBitmap = bitmap;
            activity.previewView.setImageBitmap(bitmap);
            // Create Thumbnails, one per filter
            for (int i = 0; i < 39; i++) {
                activity.gallery.addView(activity.createThumbnailView(i));
            }
        } else {
            // Could not decode bitmap
            activity.finish();
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return decodeImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }
}

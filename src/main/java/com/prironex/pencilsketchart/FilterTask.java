/*
 * Applies one filter to the full-size originalBitmap off the UI thread. onPreExecute sets
 * processing and shows loadingText, the background step calls filterBitmap, and onPostExecute
 * clears both, stores the result as savedBitmap and shows it. A null result from a recycled source
 * also replaces savedBitmap, leaving nothing to save.
 */
package com.prironex.pencilsketchart;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class FilterTask extends AsyncTask<Void, Void, Bitmap> {
    final BG_Filter_Activity activity;
    final int index;

    FilterTask(BG_Filter_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected void onPreExecute() {
        activity.processing = true;
        activity.loadingText.setVisibility(View.VISIBLE);
    }


    protected Bitmap applyFilter(Void... params) {
        return activity.filterBitmap(index, activity.originalBitmap);
    }

    protected void onFilterDone(Bitmap bitmap) {

        activity.processing = false;
        activity.loadingText.setVisibility(View.GONE);
        activity.savedBitmap = bitmap;
        activity.previewView.setImageBitmap(activity.savedBitmap);

    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return applyFilter(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onFilterDone(bitmap);
    }
}

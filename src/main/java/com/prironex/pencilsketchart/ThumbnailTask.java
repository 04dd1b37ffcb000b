/*
 * Fills one gallery thumbnail: onPreExecute shows the unfiltered thumbBitmap as a placeholder, the
 * background step filters thumbBitmap with this task's index, and onPostExecute swaps in the
 * result, clearing the image if thumbBitmap was recycled first. Under AsyncTask's default serial
 * executor the 39 thumbnail tasks run one after another, and a FilterTask started meanwhile waits
 * behind them.
 */
package com.prironex.pencilsketchart;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    final BG_Filter_Activity activity;
    final ImageView thumbnailView;
    final int index;

    ThumbnailTask(BG_Filter_Activity activity, ImageView thumbnailView, int filterIndex) {
        this.activity = activity;
        this.thumbnailView = thumbnailView;
        this.index = filterIndex;
    }

    @Override
    protected void onPreExecute() {
        thumbnailView.setImageBitmap(activity.thumbBitmap);
    }

    protected Bitmap createThumbnail(Void... params) {
        return activity.filterBitmap(index, activity.thumbBitmap);
    }

    protected void setThumbnail(Bitmap bitmap) {
        thumbnailView.setImageBitmap(bitmap);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return createThumbnail(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        setThumbnail(bitmap);
    }
}

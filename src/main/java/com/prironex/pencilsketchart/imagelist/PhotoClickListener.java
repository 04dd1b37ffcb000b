package com.prironex.pencilsketchart.imagelist;

import android.view.View;

/**
 * Opens the photo of one grid cell; the cell was inflated by ScreenPhotoList, so it is the view's
 * context.
 */
class PhotoClickListener implements View.OnClickListener {
    final int position;

    /**
     * The adapter argument is not kept; only the grid position reaches openPhoto.
     */
    PhotoClickListener(ScreenPhotoList.PhotoAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ScreenPhotoList) v.getContext()).openPhoto(position);
    }
}

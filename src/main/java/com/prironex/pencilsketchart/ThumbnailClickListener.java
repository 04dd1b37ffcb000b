/*
 * Turns a thumbnail tap into a full-size filter run, taking the filter index from the tapped
 * view's id.
 */
package com.prironex.pencilsketchart;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final BG_Filter_Activity activity;

    ThumbnailClickListener(BG_Filter_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyFilterAsync(v.getId());
    }
}

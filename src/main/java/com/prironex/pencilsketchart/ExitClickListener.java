/*
 * Positive button of the exit dialog: finishes the filter activity, whose onDestroy then recycles
 * its bitmaps.
 */
package com.prironex.pencilsketchart;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final BG_Filter_Activity activity;

    ExitClickListener(BG_Filter_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

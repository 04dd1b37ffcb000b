/*
 * Negative button of the exit dialog: cancels the dialog and leaves the activity running.
 */
package com.prironex.pencilsketchart;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BG_Filter_Activity activity;

    CancelClickListener(BG_Filter_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

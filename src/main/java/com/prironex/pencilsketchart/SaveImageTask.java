/*
 * Writes the activity's savedBitmap through CacheDirectory on a background thread, with the
 * caller's progress dialog shown before and dismissed after. The file name is the current time in
 * milliseconds; with no filtered result yet, the dialog just opens and closes without writing.
 */
package com.prironex.pencilsketchart;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.pencilsketchart.util.CacheDirectory;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final BG_Filter_Activity activity;
    final ProgressDialog progressDialog;

    SaveImageTask(BG_Filter_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    protected Void saveImage(Void... params) {
        if (activity.savedBitmap != null) {
            CacheDirectory.saveBitmap(activity.savedBitmap, 0, 0, "" + System.currentTimeMillis());
        }
        return null;
    }

    protected void dismissProgress(Void aVoid) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        dismissProgress(aVoid);
    }
}

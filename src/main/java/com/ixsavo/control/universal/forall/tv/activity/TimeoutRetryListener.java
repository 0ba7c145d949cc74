/*
 * Retry handler for the timeout dialog: it closes the dialog and has the host screen send the
 * update-check request again with the stored region code.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.content.DialogInterface;

class TimeoutRetryListener implements DialogInterface.OnClickListener
{
    final CheckUpdateCallback callback;

    TimeoutRetryListener(final CheckUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.callback.host.checkUpdate(this.callback.requestType);
    }
}

/*
 * Retry handler for the slow-internet dialog: it closes the dialog and has the host screen send
 * the update-check request again with the stored region code.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.content.DialogInterface;

class ConnectionRetryListener implements DialogInterface.OnClickListener
{
    final CheckUpdateCallback callback;

    ConnectionRetryListener(final CheckUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.callback.host.checkUpdate(this.callback.requestType);
    }
}

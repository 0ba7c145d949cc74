/*
 * Handles the Retry button of the time-out dialog: it dismisses the dialog and calls loadRemote
 * again with the position held by the FavDeleteCallback.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.content.DialogInterface;

class RetryTimeoutListener implements DialogInterface.OnClickListener {
    final FavDeleteCallback callback;

    RetryTimeoutListener(FavDeleteCallback favDeleteCallback) {
        callback = favDeleteCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.adapter.loadRemote(callback.position);
    }
};

/*
 * Handles the Yes button of the delete confirmation by passing the long-pressed row's stored
 * position to the adapter's loadRemote.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener longClickListener;

    DeleteConfirmListener(DeleteLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        longClickListener.remoteListAdapter.loadRemote(longClickListener.position);
    }
};

/*
 * Shows a Yes/No dialog when a remote row is long-pressed; Yes hands this listener, with its
 * adapter and position, to DeleteConfirmListener, and No only dismisses the dialog.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {
    final More_rmts_Fragment.RemoteListAdapter remoteListAdapter;
    final int position;

    DeleteLongClickListener(More_rmts_Fragment.RemoteListAdapter adapter, int index) {
        remoteListAdapter = adapter;
        position = index;
    }

    @Override
    public boolean onLongClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(More_rmts_Fragment.activity);
        builder.setMessage("Do you want to delete?");

        builder.setPositiveButton("Yes", new DeleteConfirmListener(DeleteLongClickListener.this));

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
        // Returning true consumes the long press, so no ordinary click also fires on the row.
        return true;
    }
}

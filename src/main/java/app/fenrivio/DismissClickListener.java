/*
 * Asks the fragment's current adapter to rebind its rows, then closes the confirm dialog;
 * rebinding resets each checkbox to match the stored default.
 */
package app.fenrivio;

import android.view.View;

import materialdialog.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final MoreRemotesFragment fragment;
    final ConfirmDialog dialog;

    DismissClickListener(MoreRemotesFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

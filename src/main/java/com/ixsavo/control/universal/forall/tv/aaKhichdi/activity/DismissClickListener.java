/*
 * Dialog button listener that closes whichever dialog it is attached to, whatever button index it
 * receives.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    private final STBREMOTEActivity activity;

    DismissClickListener(STBREMOTEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.ixsavo.control.universal.forall.tv.activity;

import android.content.DialogInterface;

/**
 * Retry action for the time-out dialog of the country choice; it dismisses the dialog and reissues
 * the update check for the same country.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckCallback callback;

    RetryClickListener(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.countrySelect.fetchCountryUpdate(this.callback.selection);
    }
}

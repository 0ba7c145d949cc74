/*
 * Retry handler for the slow-connection dialog: it closes the dialog, then asks the owning
 * CountrySelect to fetch the update check again for the same selection.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.content.DialogInterface;

class RetryClickListener2 implements DialogInterface.OnClickListener {
    final UpdateCheckCallback callback;

    RetryClickListener2(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.countrySelect.fetchCountryUpdate(this.callback.selection);
    }
}

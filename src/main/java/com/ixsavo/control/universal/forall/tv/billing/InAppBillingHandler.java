package com.ixsavo.control.universal.forall.tv.billing;

import android.content.Intent;

/** The Play Store app's in-app billing service, which the older splash binds to read the owned items. */
public final class InAppBillingHandler {

    private InAppBillingHandler() {
    }

    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}

/*
 * A no-argument Kotlin function object that keeps the activity; invoking it does nothing and
 * returns null. SelectAcActivity passes it as the ActionDialog callback.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class Callback implements Function0<Unit> {
    final SelectAcActivity activity;

    Callback(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}

/*
 * Kotlin Function0 whose invoke does nothing and returns null; it keeps the activity it was built
 * with.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NoOpCallback implements Function0 {
    final SelectDslrActivity hostActivity;

    NoOpCallback(SelectDslrActivity activity) {
        this.hostActivity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}

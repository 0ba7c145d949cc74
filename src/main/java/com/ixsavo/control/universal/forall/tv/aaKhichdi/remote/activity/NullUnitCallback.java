/*
 * Supplies a Kotlin Function0 that does nothing and returns null; the activity it stores is never
 * read.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NullUnitCallback implements Function0 {
    final SelectAvActivity activity;

    NullUnitCallback(SelectAvActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}

/*
 * A no-argument callback that holds the brand-selection activity passed to it and, when invoked,
 * does nothing and returns null.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class EmptyCallback implements Function0 {
    final SelectSetboxActivity activity;

    EmptyCallback(SelectSetboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}

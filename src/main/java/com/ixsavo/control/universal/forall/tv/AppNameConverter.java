/*
 * Adapts a generic invoke call to convertString, which forwards the String to
 * AppController.sendClaritySession and returns its Unit result.
 */
package com.ixsavo.control.universal.forall.tv;

import com.microsoft.clarity.i_2;

import em.Unit;

public final class AppNameConverter implements i_2 {
    public final Unit convertString(String str) {
        return AppController.sendClaritySession(str);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException.
        return convertString((String) obj);
    }
}

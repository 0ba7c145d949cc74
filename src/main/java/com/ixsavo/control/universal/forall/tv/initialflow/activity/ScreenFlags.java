/*
 * Holds shared screen state in static fields: a Kotlin MutableStateFlow that starts at false and
 * can be observed and updated, and two plain boolean flags that stay false until set. All access
 * goes through the class, not through instances.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

abstract public class ScreenFlags {

    private  static final MutableStateFlow<Boolean> stateFlow= StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public static final MutableStateFlow<Boolean> getStateFlow(){
        return stateFlow;
    }
    private static boolean firstFlag= false;

    public static final boolean getFirstFlag() {
        return firstFlag;
    }

    public static final void setFirstFlag(boolean firstFlag) {
        ScreenFlags.firstFlag = firstFlag;
    }

    private static boolean secondFlag= false;

    public static final boolean getSecondFlag() {
        return secondFlag;
    }
    public static final void setSecondFlag(boolean secondFlag) {
        ScreenFlags.secondFlag = secondFlag;
    }

}

/*
 * Passes a tap on to onSingleClick only when more than a second has passed since the previous tap
 * on this listener.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000L;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The time is stored before the check, so a dropped tap also restarts the window: taps at
        // 5000, 5600 and 6700 ms fire, drop and fire.
        mLastClickTime = currentClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;

        onSingleClick(v);
    }
}

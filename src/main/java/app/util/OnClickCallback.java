package app.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnClickCallback implements View.OnClickListener {
    private long lastClickTime = 0;

    // A listener overrides the step it names (onDebouncedClick, onSafeClick, onClicked,
    // onViewClick, onViewClicked or onSingleClick); each hands on to the next.
    public void onDebouncedClick(View v) {
        onSafeClick(v);
    }

    public void onSafeClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
    }

    @Override
    public final void onClick(View v) {
        // uptimeMillis does not move when the wall clock is changed.
        long clickTime = SystemClock.uptimeMillis();
        long diff = clickTime - lastClickTime;
        // Updated even for dropped clicks, so taps under a second apart keep being dropped. Taps
        // at 5000, 5800 and 6600 ms run only the first.
        lastClickTime = clickTime;
        // ignore clicks that follow the previous one within a second
        if (diff <= 1000L) {
            return;
        }
        onDebouncedClick(v);
    }
}

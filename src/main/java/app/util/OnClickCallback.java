package app.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnClickCallback implements View.OnClickListener {
    private long lastClickTime = 0;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long clickTime = SystemClock.uptimeMillis();
        long diff = clickTime - lastClickTime;
        lastClickTime = clickTime;
        // ignore clicks that follow the previous one within a second
        if (diff <= 1000L) {
            return;
        }
        onDebouncedClick(v);
    }
}

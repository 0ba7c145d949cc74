/*
 * Debounces view clicks, forwarding one to onDebouncedClick only when more than 1000 ms of uptime
 * separate it from the previous click.
 */
package app.lang;

import android.os.SystemClock;
import android.view.View;

public abstract class ClickListener implements View.OnClickListener{

    private long lastClickTime;
    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // Updated even for dropped clicks, so rapid repeated taps keep being ignored.
        lastClickTime =  currentTime;
        if (elapsedTime <= 1000)
            return;
        onDebouncedClick(v);
    }
    public abstract void onDebouncedClick(View v);
}

/*
 * Posts runnables to an Android Handler created with the Looper of the thread that constructs this
 * object.
 */
package app.webbridge;

import android.os.Handler;

import bridge.Poster;

public class HandlerPoster implements Poster {
    private final Handler handler = new Handler();

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}

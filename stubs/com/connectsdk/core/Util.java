// Stand-in for ConnectSDK (com.connectsdk, not served): the replacement's main-thread helper.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
    private static Handler handler;

    private Util() {
    }

    /** Runs the task on the main thread: at once when already there, else posted to it. */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (Util.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T value) {
        if (listener != null) {
            runOnUI(() -> listener.onSuccess(value));
        }
    }

    public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
        if (listener != null) {
            runOnUI(() -> listener.onError(error));
        }
    }
}

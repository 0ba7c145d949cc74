// Stand-in internals (not an SDK class): how every load of the GMA Next-Gen stand-in ends. The
// failure is reported on the main thread, after the caller's load call has returned, as a network
// with nothing to serve would report it.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static <T> void report(AdRequest request, AdLoadCallback<T> callback) {
        LoadAdError error = new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL,
                "No ad to show: ads are not served in this build (" + request.getAdUnitId() + ")");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }
}

// Stand-in for the GMA Next-Gen SDK's app-open events (see AppOpenAd).
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface AppOpenAdEventCallback extends FullScreenContentCallback {
}

// Stand-in for the GMA Next-Gen SDK's rewarded-ad events (see RewardedAd).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface RewardedAdEventCallback extends FullScreenContentCallback {
}

// Stand-in for the GMA Next-Gen SDK's reward callback (see RewardedAd): never called, since no
// rewarded ad is ever shown.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

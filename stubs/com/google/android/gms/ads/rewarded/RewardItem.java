// Stand-in for the Google Mobile Ads SDK's reward of a rewarded ad (see ../AdListener).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}

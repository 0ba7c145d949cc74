/*
 * Dismisses the reward ad's loading dialog when invoked, but only while it is showing.
 */
package com.example.google.ads.sdk.newAds.reward

internal class RewardAdOnAdDismissedClosure1x1(private val ad: RewardAd) : suspend () -> Unit {

    override suspend fun invoke() {
        ad.loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}

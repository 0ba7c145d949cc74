/*
 * Relays full-screen ad lifecycle events to an InterstitialListener and keeps the helper's ad
 * state in step. Dismissal, close and failure to show each clear the helper's showing state,
 * reload the ad and notify AdTracker. Those same events reset impressionTracked, so the next
 * display can again record Impression once. Load and click events are ignored.
 */
package com.ads.admob.helper.interstitial.test

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import p3.FullScreenAdCallback
import p3.InterstitialListener
import v2.AdTracker
import z2.AdData
import l3.AdEvents

class ForceShowAdCallback(
    private val listener: InterstitialListener,
    private val helper: InterstitialAdsHelper,
) : FullScreenAdCallback {

    private var impressionTracked = false

    override fun onAdLoaded(data: AdData) {}
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    override fun onAdDismissed() {
        impressionTracked = false
        AdTracker.onFullScreenAdClosed()
        listener.onAdDismissed()
        helper.clearShowing()
        helper.reloadAd()
    }

    override fun onAdShown() {
        listener.onAdShown()
        // onAdShown and onAdImpression may both record Impression; it is recorded once per
        // display.
        if (!impressionTracked) {
            impressionTracked = true
            helper.trackEvent(helper.adId, AdEvents.Impression)
        }
    }

    override fun onAdClosed() {
        impressionTracked = false
        AdTracker.onFullScreenAdClosed()
        listener.onAdClosed()
        helper.clearShowing()
        helper.reloadAd()
    }

    override fun onAdFailedToShow(adError: AdError) {
        impressionTracked = false
        helper.clearShowing()
        helper.reloadAd()
        AdTracker.onFullScreenAdClosed()
        listener.onAdFailedToShow(adError)
        // A failed show also reaches the listener as a close, right after the failure, so the
        // listener gets the same closing call as on a normal close.
        listener.onAdClosed()
        // Failed is recorded only after the helper and listener have been updated.
        helper.trackEvent(helper.adId, AdEvents.Failed)
    }

    override fun onAdImpression() {
        if (!impressionTracked) {
            impressionTracked = true
            helper.trackEvent(helper.adId, AdEvents.Impression)
        }
    }

    override fun onAdClicked() {}
}

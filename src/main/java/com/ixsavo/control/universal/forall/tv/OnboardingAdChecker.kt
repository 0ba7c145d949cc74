/*
 * Decides whether the native ads on onboarding pages 5 and 7 should be shown. Each decision
 * combines a stored ads flag, a per-page remote config flag, the network state and a per-page
 * entry in a cache of loaded native ads. Both methods follow the same steps with different keys
 * and flags. Each first logs every input, then reads the inputs again to compute the result.
 */
package com.ixsavo.control.universal.forall.tv

import app.ads.config.AdStatusCache
import android.content.Context
import android.util.Log
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import util.NetworkUtil
import app.remoteconfig.RemoteConfigManager as RemoteConfigHolder

open class OnboardingAdChecker(private val context: Context) {

    fun shouldShowOnboarding5Ad(): Boolean {
        // --- Log and compute the conditions for Onboarding5 ---
        NotificationDataStore(context)
        // Comparing with true treats a null flag as disabled, and the online check below works the
        // same way.
        val isAdsEnabled = NotificationDataStore.getInstance().isNeedToShowAds == true
        Log.e("OnBoarding5", "AdsManager(context).isNeedToShowAds :  $isAdsEnabled")

        val isAdEnabledInRemoteConfig = RemoteConfigHolder.config.initialFlowAds.onboardingNative5
        Log.e("OnBoarding5", "RemoteConfigHolder.config.initialFlowAds.onboardingNative5 :  $isAdEnabledInRemoteConfig")

        val isOnline = NetworkUtil.getInstance().isOnline() == true
        Log.e("OnBoarding5", "isOnline : $isOnline")

        // A missing map entry, a missing model or a missing ad all yield null here.
        val savedAd5 = AdStatusCache.nativeStatusMap["5_onboarding_native"]?.loadedAdModel?.nativeAd
        Log.e("OnBoarding5", "loadedAd !=null : ${savedAd5 != null}")

        // Ads have to be enabled; when offline an already loaded ad is required as well
        NotificationDataStore(context)
        val loadedOrInProgress = NotificationDataStore.getInstance().isNeedToShowAds == true && RemoteConfigHolder.config.initialFlowAds.onboardingNative5
        // When online, the cached ad does not matter, and when offline a cached ad is required.
        // Example: with both flags true, being offline with no cached ad gives false, while being
        // online with the same flags gives true.
        val adLoadedOrFetched = if (NetworkUtil.getInstance().isOnline() == true) {
            true
        } else {
            AdStatusCache.nativeStatusMap["5_onboarding_native"]?.loadedAdModel?.nativeAd != null
        }

        // Either flag being false gives false, whatever the network or cache state.
        val conditionForOnBoarding5 = loadedOrInProgress && adLoadedOrFetched
        return conditionForOnBoarding5
    }

    fun shouldShowOnboarding7Ad(): Boolean {
        // --- Log and compute the conditions for Onboarding7 ---
        NotificationDataStore(context)
        val isAdsEnabled = NotificationDataStore.getInstance().isNeedToShowAds == true
        Log.e("OnBoarding7", "AdsManager(context).isNeedToShowAds :  $isAdsEnabled")

        val isAdEnabledInRemoteConfig = RemoteConfigHolder.config.initialFlowAds.onboardingNative7
        Log.e("OnBoarding7", "RemoteConfigHolder.config.initialFlowAds.onboardingNative7 :  $isAdEnabledInRemoteConfig")

        val isOnline = NetworkUtil.getInstance().isOnline() == true
        Log.e("OnBoarding7", "isOnline : $isOnline")

        val loadedAd7 = AdStatusCache.nativeStatusMap["7_onboarding_native"]?.loadedAdModel?.nativeAd
        Log.e("OnBoarding7", "loadedAd !=null : ${loadedAd7 != null}")

        // Ads have to be enabled; when offline an already loaded ad is required as well
        NotificationDataStore(context)
        // Applies the same rule as page 5, using the onboardingNative7 flag and the
        // 7_onboarding_native cache key.
        val loadedOrInProgress = NotificationDataStore.getInstance().isNeedToShowAds == true && RemoteConfigHolder.config.initialFlowAds.onboardingNative7
        val adLoadedOrFetched = if (NetworkUtil.getInstance().isOnline() == true) {
            true
        } else {
            AdStatusCache.nativeStatusMap["7_onboarding_native"]?.loadedAdModel?.nativeAd != null
        }

        val conditionForOnBoarding7 = loadedOrInProgress && adLoadedOrFetched
        return conditionForOnBoarding7
    }
}

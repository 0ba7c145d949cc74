/*
 * Maps a loaded ad to the mediation network that served it. Each entry holds an adapter class, and
 * each of the four lookups reads the ad's response info for the adapter class name. It returns the
 * first entry, in declaration order, whose class simple name appears in that name. A null result
 * means there was no match or no name.
 */
package com.example.google.ads.sdk.events

import com.applovin.mediation.adapters.AppLovinMediationAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.ads.mediation.inmobi.InMobiMediationAdapter
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.gms.ads.mediation.admob.AdMobAdapter
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.vungle.mediation.VungleInterstitialAdapter
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

enum class AdMediationEvent(val clazz: Class<*>) {
    ADMOB(AdMobAdapter::class.java),
    FB(FacebookMediationAdapter::class.java),
    APPLOV(AppLovinMediationAdapter::class.java),
    MINTEG(MintegralMediationAdapter::class.java),
    PANGLE(PangleMediationAdapter::class.java),
    UNITY(UnityMediationAdapter::class.java),
    IRONS(IronSourceMediationAdapter::class.java),
    INMOBI(InMobiMediationAdapter::class.java),
    VUNGLE(VungleInterstitialAdapter::class.java);

    companion object {

        fun fromAdView(adView: AdView): AdMediationEvent? {
            // A banner view with no loaded ad, or with no response info, gives a null class name
            // and so a null result.
            val responseInfo = adView.bannerAd?.responseInfo
            val adapterClassName = responseInfo?.mediationAdapterClassName
            // Substring match: a name such as
            // com.google.ads.mediation.facebook.FacebookMediationAdapter contains
            // FacebookMediationAdapter and yields FB; a null name never matches.
            return entries.firstOrNull { entry ->
                adapterClassName?.contains(entry.clazz.simpleName) == true
            }
        }

        /**
         * The other three lookups use the same matching as fromAdView but read the response info
         * straight from the ad.
         */
        fun fromNativeAd(nativeAd: NativeAd): AdMediationEvent? {
            val responseInfo = nativeAd.responseInfo
            val adapterClassName = responseInfo.mediationAdapterClassName
            return entries.firstOrNull { entry ->
                adapterClassName?.contains(entry.clazz.simpleName) == true
            }
        }

        fun fromOpenAd(openAd: AppOpenAd): AdMediationEvent? {
            val responseInfo = openAd.responseInfo
            val adapterClassName = responseInfo.mediationAdapterClassName
            return entries.firstOrNull { entry ->
                adapterClassName?.contains(entry.clazz.simpleName) == true
            }
        }

        fun fromInterstitialAd(interAd: InterstitialAd): AdMediationEvent? {
            val responseInfo = interAd.responseInfo
            val adapterClassName = responseInfo.mediationAdapterClassName
            return entries.firstOrNull { entry ->
                adapterClassName?.contains(entry.clazz.simpleName) == true
            }
        }
    }
}

package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads3.InterstitialManager
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import consent.AdSettings
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * The ads of the start-up flow, preloaded while the user is still on an earlier screen: the splash
 * interstitial, the two language-screen natives and the onboarding natives. A preloaded ad waits in
 * the shared ad cache under its placement; the screen that shows it watches the placement's state.
 */
object LiveAdLoading {

    class AdStatusResult(val status: NativeAdStatus) {
        override fun toString(): String = "AdStatusResult($status)"
    }

    /** True once the splash interstitial has loaded; it stays false while none is ready. */
    val interSplashState = MutableStateFlow(false)

    val nativeLang1State = MutableLiveData<AdStatusResult>()
    val nativeLang2State = MutableLiveData<AdStatusResult>()
    val onboardingNative3State = MutableLiveData<AdStatusResult>()
    val onboardingNative4State = MutableLiveData<AdStatusResult>()
    val onboardingNative5State = MutableLiveData<AdStatusResult>()
    val onboardingNative7State = MutableLiveData<AdStatusResult>()
    private val onboardingNative8State = MutableLiveData<AdStatusResult>()

    fun getOnboardingNative8State(): LiveData<AdStatusResult> = onboardingNative8State

    /** Loads the splash interstitial into the cache without showing it. */
    fun requestIntSplash(activity: Activity) {
        val manager = InterstitialManager(
            activity,
            "int_spl_flw",
            showDialog = false,
            language = Locale.getDefault().language
        )
        manager.setAdCallback(object : NativeAdCallback {
            override fun onAdLoaded() {
                interSplashState.value = true
            }
        })
        manager.loadInterAd(preload = true)
    }

    fun preloadNativeLang1(context: Context) = preloadNative(context, "2_nat_lang_1", nativeLang1State)

    fun preloadNativeLang2(context: Context) = preloadNative(context, "2_nat_lang_2", nativeLang2State)

    fun preloadOnboardingNative3(context: Context) =
        preloadNative(context, "3_onboarding_native", onboardingNative3State)

    fun preloadOnboardingNative4(context: Context) =
        preloadNative(context, "4_onboarding_native", onboardingNative4State)

    fun preloadOnboardingNative5(context: Context) =
        preloadNative(context, "5_onboarding_native", onboardingNative5State)

    fun preloadOnboardingNative7(context: Context) =
        preloadNative(context, "7_onboarding_native", onboardingNative7State)

    fun preloadOnboardingNative8(context: Context) =
        preloadNative(context, "8_onboarding_native", onboardingNative8State)

    private fun preloadNative(context: Context, placement: String, state: MutableLiveData<AdStatusResult>) {
        if (!AdSettings.isNeedToShowAds()) {
            state.postValue(AdStatusResult(NativeAdStatus.REMOVE))
            return
        }
        state.postValue(AdStatusResult(NativeAdStatus.RUNNING))
        NativeAdController(
            context = context,
            adPlacement = placement,
            isPreloadAd = true,
            isNeedToAttachLifecycle = false,
            callback = object : NativeAdCallback {
                override fun onAdLoaded() {
                    state.postValue(AdStatusResult(NativeAdStatus.LOADED))
                }

                override fun onAdFailed() {
                    state.postValue(AdStatusResult(NativeAdStatus.FAILED))
                }
            }
        )
    }
}

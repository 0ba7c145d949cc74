/*
 * Describes the start-up flow as one immutable settings object: splash timing, when paywalls show,
 * whether the language, help and onboarding screens appear, onboarding animation and Lottie
 * options, language-screen button styling, and when ads show or preload. Gson fills it from JSON,
 * mapping each field from the key named in its @SerializedName.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InitialFlowConfigModel(
    @Expose
    @SerializedName("splashAutoSwipeTime")
    val splashAutoSwipeTime: Long = 5000,

    @Expose
    @SerializedName("isInitialPaywallShowAfterSplash")
    val isInitialPaywallShowAfterSplash : Boolean = true,

    @Expose
    @SerializedName("isSecondTimeAndOnwardPaywallShowAfterSplash")
    val isSecondTimeAndOnwardPaywallShowAfterSplash : Boolean = true,

    @Expose
    @SerializedName("isShowLanguage")
    val isShowLanguage : Boolean = true,

    @Expose
    @SerializedName("isShowHelpUs")
    val isShowHelpUs : Boolean = false,

    @Expose
    @SerializedName("isShowOnboarding")
    val isShowOnboarding : Boolean = true,

    @Expose
    @SerializedName("isInitialPaywallShowAfterOnBoarding")
    val isInitialPaywallShowAfterOnBoarding : Boolean = false,

    @Expose
    @SerializedName("onBoardingSequence")
    val onBoardingSequence : List<Int> = listOf(1, 2, 3, 6),

    @Expose
    @SerializedName("onboardingShakeAnim")
    val onboardingShakeAnim : Boolean = true,

    @Expose
    @SerializedName("onboardingShakeAnimTime")
    val onboardingShakeAnimTime : Long = 2000,

    @Expose
    @SerializedName("onboardingLottieShowTime")
    val onboardingLottieShowTime : Long = 2000,

    @Expose
    @SerializedName("onboardingShakeAnimAtGetStarted")
    val onboardingShakeAnimAtGetStarted : Boolean = true,

    @Expose
    @SerializedName("onboarding3ScreenShowLottie")
    val onboarding3ScreenShowLottie : Boolean = false,

    @Expose
    @SerializedName("onboarding4ScreenShowLottie")
    val onboarding4ScreenShowLottie : Boolean = true,

    @Expose
    @SerializedName("languageScreenShowDoneButton")
    val languageScreenShowDoneButton : Boolean = true,

    @Expose
    @SerializedName("languageScreenShowDoneButtonBottomSide")
    val languageScreenShowDoneButtonBottomSide : Boolean = true,

    @Expose
    @SerializedName("languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage")
    val languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage : Boolean = false,

    @Expose
    @SerializedName("languageScreenShowLottie")
    val languageScreenShowLottie : Boolean = true,

    @Expose
    @SerializedName("languageDoneShowAvailableAd")
    val languageDoneShowAvailableAd : Boolean = false,

    @Expose
    @SerializedName("onBoardingDoneShowAvailableAd")
    val onBoardingDoneShowAvailableAd : Boolean = false,

    @Expose
    @SerializedName("preloadObAdsLanguageDone")
    val preloadObAdsLanguageDone : Boolean = false,
)

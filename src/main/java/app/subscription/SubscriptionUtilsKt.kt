/*
 * Opens the subscription paywall from an activity and routes its outcome back to the caller.
 * showSubscriptionIfOnline gates on device uptime, a validated network and the stored adsEnabled
 * flag. applySubscriptionConfig then builds the VasuSubscriptionConfig, with one configure
 * function per paywall layout, and launches it. The launch callbacks hand off to
 * handleSubscriptionClose, onSubscriptionScreenFinished and onSubscriptionOpenError, which call
 * the caller's onClose or onScreenFinish. AppController's hide-app-open flag is set to true before
 * launch, and only the finish and error callbacks set it again from remote config.
 */
@file:JvmName("SubscriptionUtilsKt")

package app.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.util.Log

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import app.ads3.InterstitialManager
import app.paywall.event.PaywallEvent
import app.remoteconfig.RemoteConfigManager

import com.example.app.ads.helper.purchase.VasuSubscriptionConfig
import com.example.app.ads.helper.purchase.fourplan.utils.FourPlanRattingItemType
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.ThankScreenActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.InitialFlowUtils

import fourplan.FourPlanBoxItem
import fourplan.FourPlanRatingItem

import singleplan.SinglePlanPointItem

import viewallplans.ViewAllBoxItem
import viewallplans.ViewAllRatingItem

import twoplan.TwoPlanPointItem

import weeklyplan.WeeklyPointItem

import app.startup.AppConfig

import toast.showToast

import consent.AdSettings

/**
 * Accepts a hex colour with or without a leading '#': "A0A4A6" has no '#', so it becomes "#A0A4A6"
 * and parses to an opaque colour. A string holding '#' anywhere is passed unchanged.
 * Color.parseColor throws IllegalArgumentException for text it cannot parse, and nothing here
 * catches it.
 */
fun String.parseColorHex(): Int {
    return if (this.contains("#")) {
        Color.parseColor(this)
    } else {
        Color.parseColor("#$this")
    }
}

/**
 * The result is nullable, and the screen setters below receive that nullable value as is.
 */
fun Activity.getColorStateListCompat(@ColorRes resource: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, resource)
}

/**
 * Launches with the defaults of showSubscriptionIfOnline: not silent, not from splash, and a no-op
 * finish callback.
 */
fun Activity.launchSubscription(openFrom: String) {
    showSubscriptionIfOnline(openFrom)
}

/**
 * Callers learn the outcome only through onScreenFinish, whose arguments are purchased, restored,
 * plan and price. Past the uptime check, every refused path passes false, false, null, null.
 */
fun Activity.showSubscriptionIfOnline(
    openFrom: String,
    isSilent: Boolean = false,
    isFromSplash: Boolean = false,
    onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit = { _, _, _, _ -> /* no-op */ },
) {

    // Within the first second after boot the function returns with no toast and no call to
    // onScreenFinish, so a caller waiting on the callback gets nothing.
    if (SystemClock.elapsedRealtime() < 1000) return

    // A failed cast or a missing service leaves cm null, and the chained safe calls then make
    // every capability check below false, so the device counts as offline.
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    val network = cm?.activeNetwork
    val capabilities = network?.let { cm.getNetworkCapabilities(it) }

    val hasInternet =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    val isValidated =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

    val isVpn =
        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    val isDataOrWifi =
        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    // Online needs both INTERNET and VALIDATED, plus either a cellular or Wi-Fi transport or no
    // VPN transport. For example, a VPN over Wi-Fi passes, a validated Ethernet link without a VPN
    // passes, and a VPN-only network with neither transport fails.
    val isOnline = hasInternet && isValidated && (isDataOrWifi || !isVpn)

    // 🔒 Safety checks for app state
    val canShowSubscription = isOnline && run {
        // Because of &&, the store is only touched when online. The NotificationDataStore
        // constructor runs before getInstance() is read, the same order the close and finish
        // handlers use; an adsEnabled of null counts as false.
        NotificationDataStore(this)
        NotificationDataStore.getInstance().adsEnabled == true
    }

    // The paywall launches only when the device is online and adsEnabled is true. Silent callers
    // skip the toast but still get the negative callback.
    if (canShowSubscription) {
        // The wrapper lambda forwards all four values unchanged. The receiver and the activity
        // argument are the same object on this path.
        this.applySubscriptionConfig(
            activity = this,
            isFromSplash = isFromSplash,
            isSilent = isSilent,
            openFrom = openFrom,
            onScreenFinish = { isPurchased, isRestored, plan, price ->
                onScreenFinish(isPurchased, isRestored, plan, price)

            }
        )
    } else {
        if (!isSilent) {
            // The same billing_client_not_ready message covers both the offline case and the
            // ads-disabled case.
            this.showToast(
                this.getString(StringResourceIds.billing_client_not_ready)
            )
        }
        onScreenFinish(false, false, null, null)
    }
}
// ---------------- Subscription Configuration ----------------
fun Activity.applySubscriptionConfig(
    activity: Activity,
    isFromSplash: Boolean,
    isSilent: Boolean,
    openFrom: String,
    onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit
) {


    // Set before the paywall opens. onSubscriptionScreenFinished and onSubscriptionOpenError later
    // replace it with the inverse of the remote appOpenResume value, while the close path leaves
    // it as is.
    AppController.setNeedToHideAppOpen(true)

    // The language is lowercased before setAppLanguageCode, so "EN" and "en" reach the paywall as
    // the same code.
    val lang = AppConfig.getInstance().language.lowercase()
    Log.d("LangMy", "applySubscriptionConfig: $lang")
    // The builder is fully configured before launchScreen, and each screen lambda fills only its
    // own data object. isBackAllow receives isSilent and isUserLogin receives its negation, so a
    // silent launch passes true and false.
    VasuSubscriptionConfig.createActivityData(
        this,
        "com.ixsavo.control.universal.forall.tv",
        "14.0",
        openFrom
    )
        .setAppLanguageCode(lang)
        .enableTestPurchase(false)
        .setPrivacyPolicy(activity.getString(StringResourceIds.policy_url))
        .setTermsOfUse(activity.getString(StringResourceIds.terms_of_use_url))
        .setNotificationData(
            VasuSubscriptionConfig.NotificationData(IndiaHomeScreen::class.java)
                .apply { setNotificationIcon(DrawableIds.round_rect_app_icon) }
        )
        .setTimeLineScreenData { configureTimeLineScreen(activity, it) }
        .setSinglePlanScreenData { configureSinglePlanScreen(activity, it) }
        .setTwoPlanScreenData { configureTwoPlanScreen(this, it) }
        .setFourPlanScreenData { configureFourPlanScreen(it) }
        .setViewAllPlansScreenData { configureViewAllPlansScreen(it) }
        .setWeeklyPlanScreenData { configureWeeklyPlanScreen(it) }

        .launchScreen(
            isBackAllow = isSilent,
            isFromSplash = isFromSplash,
            isUserLogin = !isSilent,
            onAdEvent = { logAdEvent(it) },
            isOnClose = { fActivity, onClose ->
                handleSubscriptionClose(
                    isSilent,
                    isFromSplash,
                    fActivity,
                    onClose
                )
            },
            onScreenOpen = { logScreenOpen(isSilent, it) },
            onScreenFinish = { isPurchased, isRestored, plan, price ->
                onSubscriptionScreenFinished(
                    activity, onScreenFinish, this, isPurchased, isRestored, plan, price
                )
            },
            onError = {
                onSubscriptionOpenError(this, onScreenFinish)
            }
        )
}

/**
 * Sets the header colours, three five-star rating cards and six feature boxes. The boxes reuse the
 * four_plan title strings, and the sixth uses four_plan_6_1 rather than four_plan_6.
 */
private fun configureViewAllPlansScreen(it: VasuSubscriptionConfig.ViewAllPlansScreenData) {
    it.headerColor(Color.parseColor("#3269FF"))
    it.subHeaderColor(Color.parseColor("#28353F"))
    it.setRattingItems(
        ViewAllRatingItem(
            ratingHeader = StringResourceIds.rating_header_1,
            ratingSubHeader = StringResourceIds.rating_sub_header_1,
            ratingGivenBy = StringResourceIds.rating_given_by_1,
            ratingStars = 5f
        ),
        ViewAllRatingItem(
            ratingHeader = StringResourceIds.rating_header_2,
            ratingSubHeader = StringResourceIds.rating_sub_header_2,
            ratingGivenBy = StringResourceIds.rating_given_by_2,
            ratingStars = 5f
        ),
        ViewAllRatingItem(
            ratingHeader = StringResourceIds.rating_header_3,
            ratingSubHeader = StringResourceIds.rating_sub_header_3,
            ratingGivenBy = StringResourceIds.rating_given_by_3,
            ratingStars = 5f
        )
    )
    it.setBoxItems(
        ViewAllBoxItem(
            bg = Color.parseColor("#F2F8FF"),
            iconBg = Color.parseColor("#1C74FF"),
            title = StringResourceIds.four_plan_1,
            icon = DrawableIds.ic_box_item_1
        ),
        ViewAllBoxItem(
            bg = Color.parseColor("#F3EDFF"),
            iconBg = Color.parseColor("#7523FF"),
            title = StringResourceIds.four_plan_2,
            icon = DrawableIds.ic_box_item_2
        ),
        ViewAllBoxItem(
            bg = Color.parseColor("#FFEDED"),
            iconBg = Color.parseColor("#FF4343"),
            title = StringResourceIds.four_plan_3,
            icon = DrawableIds.ic_box_item_3
        ),
        ViewAllBoxItem(
            bg = Color.parseColor("#FFEEF8"),
            iconBg = Color.parseColor("#FF4AB2"),
            title = StringResourceIds.four_plan_4,
            icon = DrawableIds.ic_box_item_4
        ),
        ViewAllBoxItem(
            bg = Color.parseColor("#FFF5EF"),
            iconBg = Color.parseColor("#FF7A28"),
            title = StringResourceIds.four_plan_5,
            icon = DrawableIds.ic_box_item_5
        ),
        ViewAllBoxItem(
            bg = Color.parseColor("#E2FFF0"),
            iconBg = Color.parseColor("#12CC6A"),
            title = StringResourceIds.four_plan_6_1,
            icon = DrawableIds.ic_box_item_6
        )
    )
}

/**
 * Six point items are registered in order, followed by the weekly background drawable.
 */
private fun configureWeeklyPlanScreen(data: VasuSubscriptionConfig.WeeklyPlanScreenData) {
    data.setWeeklyPointItems(
        WeeklyPointItem(StringResourceIds.weekly_title1),
        WeeklyPointItem(StringResourceIds.weekly_title2),
        WeeklyPointItem(StringResourceIds.weekly_title3),
        WeeklyPointItem(StringResourceIds.weekly_title4),
        WeeklyPointItem(StringResourceIds.weekly_title5),
        WeeklyPointItem(StringResourceIds.weekly_title6))
    data.setWeeklyBackground(DrawableIds.weekly_bg)
}

// ---------------- Event Callbacks ----------------

private fun logAdEvent(eventType: PaywallEvent) {
    // Logged at error level under the tag "UI" with no further handling.
    Log.e("UI", "onClick: Admob_ eventType::-> $eventType")
}

/**
 * Arguments arrive by position from applySubscriptionConfig: isFromSplash here holds the caller's
 * isSilent, and wasInterPlayedRecently holds the caller's isFromSplash. Tracing launchSubscription
 * (isSilent false, isFromSplash false), wasInterPlayedRecently is false, so the first test already
 * holds and the interstitial path runs.
 */
private fun handleSubscriptionClose(
    isFromSplash: Boolean,
    wasInterPlayedRecently: Boolean,
    activity: Activity,
    onClose: () -> Unit
) {
    Log.e(
        "ContentValues",
        "showSubscription: onBackShowInterAd call " +
                "isFromSplash $isFromSplash"
    )

    // Uses the same constructor-then-getInstance order as showSubscriptionIfOnline, and a null
    // adsEnabled is treated like false below.
    NotificationDataStore(activity)
    val adsEnabled = NotificationDataStore.getInstance().adsEnabled

    // if ads is disable then return
    if (adsEnabled != true) {
        Log.e("ContentValues", "showSubscription: ads disabled — skip sub-close inter")
        // With ads off, onClose runs and this function does not finish the activity.
        onClose()
        return
    }

    // Skip sub-close inter only in the "splash inter already fired + second time onward
    // paywall should show after reopening splash" path.
    if (!wasInterPlayedRecently ||
        !isFromSplash ||
        !InitialFlowUtils.isFirstOpen() ||
        !RemoteConfigManager.getConfig().initialFlowConfig
            .isSecondTimeAndOnwardPaywallShowAfterSplash
    ) {
        // The interstitial path runs if any of the four conditions holds. The skip branch is taken
        // only when isFromSplash is true, wasInterPlayedRecently is true, this is the first open
        // and the remote flag is on. Only this path finishes the activity, after the ad callback
        // and after onClose.
        InterstitialManager(
            activity,
            "inter_sub_close",
            RemoteConfigManager.getConfig().initialFlowAds.interSubAdType,
            language = AppConfig.getInstance().language
        ).loadInterAd(
            isShowAd = false
        ) {
            // Both steps wait for the loadInterAd callback, which is requested with isShowAd =
            // false for the inter_sub_close placement, using the ad type from remote config and
            // the AppConfig language.
            onClose()
            activity.finish()
        }
    } else {
        Log.e("ContentValues", "showSubscription: skip sub-close inter (splash inter already shown)")
        // The skip branch calls onClose without finishing the activity.
        onClose()
    }
}

/**
 * The log prints its first argument under the label isFromSplash, though applySubscriptionConfig
 * passes isSilent there. isOpen comes from the screen and is not logged.
 */
private fun logScreenOpen(isFromSplash: Boolean, isOpen: Boolean) {
    Log.d("ContentValues", "applySubscriptionConfig: onScreenOpen (isFromSplash=$isFromSplash)")
}

/**
 * activity and context are the same object when this is reached through showSubscriptionIfOnline.
 * activity drives the store, AdSettings and the thank-you screen, while context supplies the
 * incoming intent and receives the result.
 */
private fun onSubscriptionScreenFinished(
    activity: Activity,
    onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit,
    context: Activity,
    isPurchased: Boolean,
    isRestored: Boolean,
    plan: String?,
    price: String?
) {
    Log.e("UI", "onClick: Admob_ Screen Finished isUserPurchaseAnyPlan::-> $isPurchased")
    // Resets the flag set to true at launch: a remote appOpenResume of true sets the hide flag to
    // false, and false keeps it true.
    AppController.setNeedToHideAppOpen(!RemoteConfigManager.getConfig().initialFlowAds.appOpenResume)


    // Either flag counts as success. Plan and price are forwarded only on this branch, so any
    // other finish reports null for both.
    if(isPurchased || isRestored) {
        // Keep local adsEnabled flag in sync after purchase verification.
        NotificationDataStore(activity)
        val adsEnabled = NotificationDataStore.getInstance().adsEnabled
        val isEnabled = adsEnabled == true
        // adsEnabled is read after the purchase and copied into AdSettings, with null stored as
        // false.
        AdSettings.setAdsEnabled(activity, isEnabled)

        // The thank-you screen starts before the caller's callback runs, and only when the remote
        // flag is on.
        if (RemoteConfigManager.getConfig().vasuSubscriptionConfig.showThankYouOnPurchase) {
            Log.e("ContentValues", "onScreenFinish: launching ThankScreenActivity")
            activity.startActivity(Intent(activity, ThankScreenActivity::class.java))
        }
        onScreenFinish(isPurchased, isRestored, plan, price)
    }else{
        // Any finish without a purchase or a restore lands here with the fixed negative values.
        onScreenFinish(false, false, null, null)
    }

    // Runs on both branches, after the callback. The result code is 0, which is
    // Activity.RESULT_CANCELED, even after a purchase. The "currentFra" boolean from the launching
    // intent, defaulting to true, is copied into the "CurrentFragment" extra.
    val landingIntent = Intent()
    landingIntent.putExtra("CurrentFragment", context.intent.getBooleanExtra("currentFra", true))
    context.setResult(0, landingIntent)


}

/**
 * Unlike the offline path, this toast appears even for silent launches, because isSilent is not
 * passed in. The caller then gets the negative callback.
 */
private fun onSubscriptionOpenError(activity: Activity, onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit) {
    AppController.setNeedToHideAppOpen(!RemoteConfigManager.getConfig().initialFlowAds.appOpenResume)
    activity.showToast(activity.getString(StringResourceIds.billing_client_not_ready))
    Log.d("ERROR", "applySubscriptionConfigError: Opening Error")
    onScreenFinish(false, false, null, null)
}
// ---------------- Screen Configurations ----------------

private fun configureTimeLineScreen(
    activity: Activity,
    data: VasuSubscriptionConfig.TimeLineScreenData
) {
    // Sets five hint lines, then the colours. Main and header come from colorPrimary through
    // ContextCompat, and the rest come from hex strings without '#', which parseColorHex prefixes;
    // six digits give full alpha.
    data.setInstantAccessHint(
        StringResourceIds.timeline_title1,
        StringResourceIds.timeline_title2,
        StringResourceIds.timeline_title3,
        StringResourceIds.timeline_title4,
        StringResourceIds.timeline_title5)
    data.mainColor(			ContextCompat.getColor(activity, ColorResources.colorPrimary))
    data.headerColor(     ContextCompat.getColor(activity, ColorResources.colorPrimary))
    data.closeIconColor(            "A0A4A6".parseColorHex())
    data.trackInactiveColor(            "EBF1EF".parseColorHex())
    data.hintTextColor(            "6C7379".parseColorHex())
    data.instantAccessHintTextColor(            "0F2048".parseColorHex())
    data.secureWithPlayStoreTextColor(            "424242".parseColorHex())
    data.secureWithPlayStoreBackgroundColor(            "F1F5F4".parseColorHex())
    data.buttonContinueTextColor(            "FFFFFF".parseColorHex())
}

/**
 * All six feature items are visible; the first four have isFeatureEnabled true and the last two
 * false. Every colour is passed as a nullable ColorStateList from colour resources rather than
 * from hex.
 */
private fun configureSinglePlanScreen(
    activity: Activity,
    data: VasuSubscriptionConfig.SinglePlanScreenData
) {

    data.setSinglePlanScreenPointItems(
        SinglePlanPointItem(StringResourceIds.single_plan_feature_1, DrawableIds.ic_single_icon_1,
            isFeatureVisible = true, isFeatureEnabled = true),
        SinglePlanPointItem(StringResourceIds.single_plan_feature_2, DrawableIds.ic_single_icon_2,
            isFeatureVisible = true, isFeatureEnabled = true),
        SinglePlanPointItem(StringResourceIds.single_plan_feature_3, DrawableIds.ic_single_icon_3,
            isFeatureVisible = true, isFeatureEnabled = true),
        SinglePlanPointItem(StringResourceIds.single_plan_feature_4, DrawableIds.ic_single_icon_4,
            isFeatureVisible = true, isFeatureEnabled = true),
        SinglePlanPointItem(StringResourceIds.single_plan_feature_5, DrawableIds.ic_single_icon_5,
            isFeatureVisible = true, isFeatureEnabled = false),
        SinglePlanPointItem(StringResourceIds.single_plan_feature_6, DrawableIds.ic_single_icon_6,
            isFeatureVisible = true, isFeatureEnabled = false)
    )
    data.setCloseIconDrawable(DrawableIds.ic_single_plan_close_btn)
    data.setButtonBackgroundDrawable(DrawableIds.bg_single_plan_continue_btn)
    data.setPrimaryColor(activity.getColorStateListCompat(ColorResources.colorPrimary))
    data.setFeaturesTextColor(activity.getColorStateListCompat(ColorResources.lightGrey))
    data.setHeadingTextColor(activity.getColorStateListCompat(ColorResources._121212))
    data.setHintDarkTextColor(activity.getColorStateListCompat(ColorResources._7B7C7C))
    data.setButtonContinueTextColor(activity.getColorStateListCompat(ColorResources.white))
    data.setHintTextColor(activity.getColorStateListCompat(ColorResources.single_plan_hint_text_color))
}

/**
 * Follows the single plan pattern: both positional flags are true for the first four items, and
 * the second flag is false for the last two. colorPrimary feeds both the primary colour and the
 * continue button background, and _F1F3FF feeds both the selected plan and premium backgrounds.
 */
private fun configureTwoPlanScreen(
    activity: Activity,
    data: VasuSubscriptionConfig.TwoPlanScreenData
) {

    data.setTwoPlanScreenPointItems(
        TwoPlanPointItem(StringResourceIds.two_plan_title1, true, true),
        TwoPlanPointItem(StringResourceIds.two_plan_title2, true, true),
        TwoPlanPointItem(StringResourceIds.two_plan_title3, true, true),
        TwoPlanPointItem(StringResourceIds.two_plan_title4, true, true),
        TwoPlanPointItem(StringResourceIds.two_plan_title5, true, false),
        TwoPlanPointItem(StringResourceIds.two_plan_title6, true, false)
    )
    data.setTitleTextColor(activity.getColorStateListCompat(ColorResources._121212))
    data.setBgColor(activity.getColorStateListCompat(ColorResources.white))
    data.setPrimaryColor(activity.getColorStateListCompat(ColorResources.colorPrimary))
    data.setFeaturesTextColor(activity.getColorStateListCompat(ColorResources._3F3F3F))
    data.setFeatureTitleTextColor(activity.getColorStateListCompat(ColorResources._212121))
    data.setBestOfferTextColor(activity.getColorStateListCompat(ColorResources.white))
    data.setPlanDetailsTextColor(activity.getColorStateListCompat(ColorResources._212121))
    data.setPlayStoreLabelTextColor(activity.getColorStateListCompat(ColorResources._424A4E))
    data.setPlayStoreLabelBackgroundColor(activity.getColorStateListCompat(ColorResources._F1F5F4))
    data.setButtonContinueTextColor(activity.getColorStateListCompat(ColorResources.white))
    data.setPlanTagTextColor(activity.getColorStateListCompat(ColorResources.white))
    data.setPlanBackgroundColor(activity.getColorStateListCompat(ColorResources.white))
    data.setPlanSelectedBackgroundColor(activity.getColorStateListCompat(ColorResources._F1F3FF))
    data.setPremiumBackgroundColor(activity.getColorStateListCompat(ColorResources._F1F3FF))
    data.setButtonContinueBackgroundColor(activity.getColorStateListCompat(ColorResources.colorPrimary))
}

/**
 * Each of the six box items pairs a background drawable, an icon and a title by index, reusing the
 * four_plan strings that the view-all screen also uses.
 */
private fun configureFourPlanScreen(data: VasuSubscriptionConfig.FourPlanScreenData) {

    data.setBoxItems(
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg1,
            birdIcon = DrawableIds.four_plan_1,
            birdText = StringResourceIds.four_plan_1,
        ),
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg2,
            birdIcon = DrawableIds.four_plan_2,
            birdText = StringResourceIds.four_plan_2,
        ),
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg3,
            birdIcon = DrawableIds.four_plan_3,
            birdText = StringResourceIds.four_plan_3,
        ),
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg4,
            birdIcon = DrawableIds.four_plan_4,
            birdText = StringResourceIds.four_plan_4,
        ),
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg5,
            birdIcon = DrawableIds.four_plan_5,
            birdText = StringResourceIds.four_plan_5,
        ),
        FourPlanBoxItem(
            birdBg = DrawableIds.four_plan_bg6,
            birdIcon = DrawableIds.four_plan_6,
            birdText = StringResourceIds.four_plan_6,
        )
    )

    // Each rating item fills only the fields for its type. APP_RATING gets 4.7 stars and a header
    // pair, and SATISFIED_CUSTOMER gets a count of 100000 and an icon. The three REVIEW items
    // reuse the rating_header, rating_sub_header and rating_given_by strings from the view-all
    // screen.
    data.setRattingItems(
        FourPlanRatingItem(
            ratingStars = 4.7f,
            ratingHeader = StringResourceIds.fourplan_rating_header1,
            ratingSubHeader = StringResourceIds.fourplan_rating_sub_header1,
            fourPlanRattingItemType = FourPlanRattingItemType.APP_RATING
        ),
        FourPlanRatingItem(
            happyCustomers = 100000,
            ratingIcon = DrawableIds.satisfied_icon,
            fourPlanRattingItemType = FourPlanRattingItemType.SATISFIED_CUSTOMER
        ),
        FourPlanRatingItem(
            reviewHeader = StringResourceIds.rating_header_1,
            reviewSubHeader = StringResourceIds.rating_sub_header_1,
            ratingGivenBy = StringResourceIds.rating_given_by_1,
            fourPlanRattingItemType = FourPlanRattingItemType.REVIEW
        ),
        FourPlanRatingItem(
            reviewHeader = StringResourceIds.rating_header_2,
            reviewSubHeader = StringResourceIds.rating_sub_header_2,
            ratingGivenBy = StringResourceIds.rating_given_by_2,
            fourPlanRattingItemType = FourPlanRattingItemType.REVIEW
        ),
        FourPlanRatingItem(
            reviewHeader = StringResourceIds.rating_header_3,
            reviewSubHeader = StringResourceIds.rating_sub_header_3,
            ratingGivenBy = StringResourceIds.rating_given_by_3,
            fourPlanRattingItemType = FourPlanRattingItemType.REVIEW
        )
    )
}

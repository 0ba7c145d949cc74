package com.example.app.ads.helper.purchase

import android.app.Activity
import android.content.res.ColorStateList
import android.util.Log
import app.paywall.event.PaywallEvent
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.fourplan.activity.FourPlanActivity
import com.example.app.ads.helper.purchase.singleplan.activity.SinglePlanActivity
import com.example.app.ads.helper.purchase.sixbox.activity.ViewAllPlansActivity
import com.example.app.ads.helper.purchase.timeline.activity.TimeLineActivity
import com.example.app.ads.helper.purchase.twoplan.activity.TwoPlanActivity
import com.example.app.ads.helper.purchase.weekly.activity.SubscriptionWeeklyActivity
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import fourplan.FourPlanBoxItem
import fourplan.FourPlanRatingItem
import model.FourPlanScreenDataModel
import model.ScreenDataModel
import singleplan.SinglePlanPointItem
import twoplan.TwoPlanPointItem
import viewallplans.ViewAllBoxItem
import viewallplans.ViewAllRatingItem
import weeklyplan.WeeklyPointItem

/**
 * The paywall set-up the app builds before opening a subscription screen: its links, language,
 * free-trial notification and the look of each screen, then launchScreen opens the screen that the
 * remote config names.
 */
object VasuSubscriptionConfig {

    /** The screen types of timeline_screen_type and more_plan_screen_type; another name opens the single-plan screen. */
    const val TIME_LINE = "timeline"
    const val SINGLE_PLAN = "single_plan_screen"
    const val TWO_PLAN = "two_plan_screen"
    const val FOUR_PLAN = "four_plan_screen"
    const val SIX_BOX = "six_box_screen"
    const val WEEKLY = "weekly_screen"

    /** The set-up of the latest launch, read by the screens. */
    var activityData: ActivityData? = null
        private set

    fun createActivityData(activity: Activity, packageName: String, versionName: String, openFrom: String) =
        ActivityData(activity, packageName, versionName, openFrom)

    /** The free-trial-ending notification: it opens [intentClass]. */
    class NotificationData(val intentClass: Class<*>) {
        var notificationIcon = 0
            private set
        val notificationId = 1001
        val notificationChannelId = "free_trial_ending"
        val notificationChannelName = "Free trial"

        fun setNotificationIcon(icon: Int) {
            notificationIcon = icon
        }
    }

    class TimeLineScreenData {
        var instantAccessHints: List<Int> = emptyList(); private set
        var mainColor: Int? = null; private set
        var headerColor: Int? = null; private set
        var closeIconColor: Int? = null; private set
        var trackInactiveColor: Int? = null; private set
        var hintTextColor: Int? = null; private set
        var instantAccessHintTextColor: Int? = null; private set
        var secureWithPlayStoreTextColor: Int? = null; private set
        var secureWithPlayStoreBackgroundColor: Int? = null; private set
        var buttonContinueTextColor: Int? = null; private set

        fun setInstantAccessHint(vararg hints: Int) { instantAccessHints = hints.toList() }
        fun mainColor(color: Int) { mainColor = color }
        fun headerColor(color: Int) { headerColor = color }
        fun closeIconColor(color: Int) { closeIconColor = color }
        fun trackInactiveColor(color: Int) { trackInactiveColor = color }
        fun hintTextColor(color: Int) { hintTextColor = color }
        fun instantAccessHintTextColor(color: Int) { instantAccessHintTextColor = color }
        fun secureWithPlayStoreTextColor(color: Int) { secureWithPlayStoreTextColor = color }
        fun secureWithPlayStoreBackgroundColor(color: Int) { secureWithPlayStoreBackgroundColor = color }
        fun buttonContinueTextColor(color: Int) { buttonContinueTextColor = color }
    }

    class SinglePlanScreenData {
        private var points: List<SinglePlanPointItem> = emptyList()
        private var closeIcon: Int? = null
        private var buttonBackground: Int? = null
        private var primaryColor: ColorStateList? = null
        private var featuresTextColor: ColorStateList? = null
        private var headingTextColor: ColorStateList? = null
        private var hintDarkTextColor: ColorStateList? = null
        private var buttonContinueTextColor: ColorStateList? = null
        private var hintTextColor: ColorStateList? = null

        fun setSinglePlanScreenPointItems(vararg items: SinglePlanPointItem) { points = items.toList() }
        fun setCloseIconDrawable(icon: Int) { closeIcon = icon }
        fun setButtonBackgroundDrawable(background: Int) { buttonBackground = background }
        fun setPrimaryColor(color: ColorStateList?) { primaryColor = color }
        fun setFeaturesTextColor(color: ColorStateList?) { featuresTextColor = color }
        fun setHeadingTextColor(color: ColorStateList?) { headingTextColor = color }
        fun setHintDarkTextColor(color: ColorStateList?) { hintDarkTextColor = color }
        fun setButtonContinueTextColor(color: ColorStateList?) { buttonContinueTextColor = color }
        fun setHintTextColor(color: ColorStateList?) { hintTextColor = color }

        /** The single-plan screen's model: a point is ticked in the premium column when visible, in the basic one when enabled. */
        fun toScreenDataModel() = ScreenDataModel(
            premiumFeatures = ArrayList(points.map {
                model.SinglePlanPointItem(it.textRes, it.iconRes, it.isFeatureVisible, it.isFeatureEnabled)
            }),
            subButtonBackground = buttonBackground,
            closeIconRes = closeIcon,
            buttonTint = buttonContinueTextColor,
            priceTint = featuresTextColor,
            titleTint = headingTextColor,
            subtitleTint = hintTextColor,
            checkTint = hintDarkTextColor,
            checkIconTint = primaryColor,
        )
    }

    class TwoPlanScreenData {
        var points: List<TwoPlanPointItem> = emptyList(); private set
        val colors = HashMap<String, ColorStateList?>()

        fun setTwoPlanScreenPointItems(vararg items: TwoPlanPointItem) { points = items.toList() }
        fun setTitleTextColor(color: ColorStateList?) { colors["title"] = color }
        fun setBgColor(color: ColorStateList?) { colors["bg"] = color }
        fun setPrimaryColor(color: ColorStateList?) { colors["primary"] = color }
        fun setFeaturesTextColor(color: ColorStateList?) { colors["features"] = color }
        fun setFeatureTitleTextColor(color: ColorStateList?) { colors["featureTitle"] = color }
        fun setBestOfferTextColor(color: ColorStateList?) { colors["bestOffer"] = color }
        fun setPlanDetailsTextColor(color: ColorStateList?) { colors["planDetails"] = color }
        fun setPlayStoreLabelTextColor(color: ColorStateList?) { colors["playStoreLabel"] = color }
        fun setPlayStoreLabelBackgroundColor(color: ColorStateList?) { colors["playStoreLabelBg"] = color }
        fun setButtonContinueTextColor(color: ColorStateList?) { colors["buttonText"] = color }
        fun setPlanTagTextColor(color: ColorStateList?) { colors["planTag"] = color }
        fun setPlanBackgroundColor(color: ColorStateList?) { colors["planBg"] = color }
        fun setPlanSelectedBackgroundColor(color: ColorStateList?) { colors["planSelectedBg"] = color }
        fun setPremiumBackgroundColor(color: ColorStateList?) { colors["premiumBg"] = color }
        fun setButtonContinueBackgroundColor(color: ColorStateList?) { colors["buttonBg"] = color }
    }

    class FourPlanScreenData {
        var boxItems: List<FourPlanBoxItem> = emptyList(); private set
        var rattingItems: List<FourPlanRatingItem> = emptyList(); private set

        fun setBoxItems(vararg items: FourPlanBoxItem) { boxItems = items.toList() }
        fun setRattingItems(vararg items: FourPlanRatingItem) { rattingItems = items.toList() }

        /** The four-plan screen's model: a review's header, sub-header and author fill its three texts. */
        fun toScreenDataModel() = FourPlanScreenDataModel(
            boxItems = ArrayList(boxItems.map { model.FourPlanBoxItem(it.birdBg, it.birdIcon, it.birdText) }),
            rattingItems = ArrayList(rattingItems.map {
                model.FourPlanRatingItem(
                    rating = it.ratingStars,
                    rating_header = it.ratingHeader,
                    rating_sub_header = it.ratingSubHeader,
                    product_user_count = it.happyCustomers,
                    product_user_image = it.ratingIcon,
                    rating_user = it.reviewHeader,
                    app_name = it.reviewSubHeader,
                    app_review = it.ratingGivenBy,
                    type = it.fourPlanRattingItemType,
                )
            }),
        )
    }

    class ViewAllPlansScreenData {
        var headerColor: Int? = null; private set
        var subHeaderColor: Int? = null; private set
        var rattingItems: List<ViewAllRatingItem> = emptyList(); private set
        var boxItems: List<ViewAllBoxItem> = emptyList(); private set

        fun headerColor(color: Int) { headerColor = color }
        fun subHeaderColor(color: Int) { subHeaderColor = color }
        fun setRattingItems(vararg items: ViewAllRatingItem) { rattingItems = items.toList() }
        fun setBoxItems(vararg items: ViewAllBoxItem) { boxItems = items.toList() }
    }

    class WeeklyPlanScreenData {
        var points: List<WeeklyPointItem> = emptyList(); private set
        var background: Int? = null; private set

        fun setWeeklyPointItems(vararg items: WeeklyPointItem) { points = items.toList() }
        fun setWeeklyBackground(drawable: Int) { background = drawable }
    }

    class ActivityData internal constructor(
        val activity: Activity,
        val packageName: String,
        val versionName: String,
        val openFrom: String,
    ) {
        var isTestPurchase = false; private set
        var privacyPolicy = ""; private set
        var termsOfUse = ""; private set
        var notificationData: NotificationData? = null; private set
        var isFromSplash = false; private set
        var isBackAllow = false; private set
        var isUserLogin = false; private set
        /** This launch opened the free-trial timeline. */
        var isTimeLineFlow = false; private set
        val timeLineScreenData = TimeLineScreenData()
        val singlePlanScreenData = SinglePlanScreenData()
        val twoPlanScreenData = TwoPlanScreenData()
        val fourPlanScreenData = FourPlanScreenData()
        val viewAllPlansScreenData = ViewAllPlansScreenData()
        val weeklyPlanScreenData = WeeklyPlanScreenData()

        fun setAppLanguageCode(code: String) = apply { language = code }
        fun enableTestPurchase(enable: Boolean) = apply { isTestPurchase = enable }
        fun setPrivacyPolicy(url: String) = apply { privacyPolicy = url }
        fun setTermsOfUse(url: String) = apply { termsOfUse = url }
        fun setNotificationData(data: NotificationData) = apply { notificationData = data }
        fun setTimeLineScreenData(block: (TimeLineScreenData) -> Unit) = apply { block(timeLineScreenData) }
        fun setSinglePlanScreenData(block: (SinglePlanScreenData) -> Unit) = apply { block(singlePlanScreenData) }
        fun setTwoPlanScreenData(block: (TwoPlanScreenData) -> Unit) = apply { block(twoPlanScreenData) }
        fun setFourPlanScreenData(block: (FourPlanScreenData) -> Unit) = apply { block(fourPlanScreenData) }
        fun setViewAllPlansScreenData(block: (ViewAllPlansScreenData) -> Unit) = apply { block(viewAllPlansScreenData) }
        fun setWeeklyPlanScreenData(block: (WeeklyPlanScreenData) -> Unit) = apply { block(weeklyPlanScreenData) }

        /**
         * Opens the paywall that the remote config names: timeline_screen_type for the start-up
         * flow ([isFromSplash]), more_plan_screen_type for a paywall opened from inside the app.
         * Paywall events go to [onAdEvent]; closing goes through [isOnClose] (the close ad) and ends
         * in [onScreenFinish] with (purchased, restored, plan, price). A finishing activity cannot
         * open a screen: [onError] runs.
         */
        fun launchScreen(
            isBackAllow: Boolean,
            isFromSplash: Boolean,
            isUserLogin: Boolean,
            onAdEvent: (PaywallEvent) -> Unit,
            isOnClose: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit,
            onError: () -> Unit,
        ) {
            if (activity.isFinishing || activity.isDestroyed) {
                onError()
                return
            }
            this.isBackAllow = isBackAllow
            this.isFromSplash = isFromSplash
            this.isUserLogin = isUserLogin
            activityData = this
            eventHandler = onAdEvent
            countPaywallOpen()
            val config = RemoteConfig.get()
            val screenType = if (isFromSplash) config.timelineScreenType else config.morePlanScreenType
            Log.d("VasuSubscriptionConfig", "launchScreen: $screenType from $openFrom")
            isTimeLineFlow = screenType == TIME_LINE
            openScreen(activity, screenType, false, isOnClose, onScreenOpen) { bought, plan ->
                finish(onScreenFinish, bought, plan)
            }
        }

        /**
         * Opens the screen of [screenType] from [host]; [done] hears (bought, plan) when it closes.
         * The timeline's "View all plans" opens the more-plan screen the same way, from the timeline.
         */
        private fun openScreen(
            host: Activity,
            screenType: String,
            isFromTimeLine: Boolean,
            isOnClose: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            done: (Boolean, String?) -> Unit,
        ) {
            val reviewDialogData = Pair(packageName, versionName)
            when (screenType) {
                TIME_LINE -> TimeLineActivity.launch(
                    host, timeLineScreenData, notificationData, isOnClose, onScreenOpen,
                    openMorePlans = { timeLine, onMorePlansFinish ->
                        val morePlans = RemoteConfig.get().morePlanScreenType.takeIf { it != TIME_LINE } ?: SINGLE_PLAN
                        openScreen(timeLine, morePlans, true, isOnClose, {}) { bought, plan ->
                            onMorePlansFinish(bought, screenSource(morePlans), plan)
                        }
                    },
                    onScreenFinish = { bought, _, plan -> done(bought, plan) },
                )

                FOUR_PLAN -> FourPlanActivity.launch(
                    host, isFromTimeLine, fourPlanScreenData.toScreenDataModel(), reviewDialogData, isOnClose, onScreenOpen,
                ) { premium, _, _, plan -> done(premium, plan) }

                TWO_PLAN -> TwoPlanActivity.launch(host, isFromTimeLine, twoPlanScreenData, isOnClose, onScreenOpen, done)

                SIX_BOX -> ViewAllPlansActivity.launch(host, isFromTimeLine, viewAllPlansScreenData, isOnClose, onScreenOpen, done)

                WEEKLY -> SubscriptionWeeklyActivity.launch(host, isFromTimeLine, weeklyPlanScreenData, isOnClose, onScreenOpen, done)

                else -> SinglePlanActivity.start(
                    fActivity = host,
                    onScreenFinish = { boughtOrReviewed, _, _, planType -> done(boughtOrReviewed, planType) },
                    isFromTimeLine = isFromTimeLine,
                    planType = null,
                    screenDataModel = singlePlanScreenData.toScreenDataModel(),
                    reviewDialogData = reviewDialogData,
                    onScreenOpen = onScreenOpen,
                    onBackShowInterAd = isOnClose,
                )
            }
        }

        /** The source the paywall events of a screen carry. */
        private fun screenSource(screenType: String) = when (screenType) {
            FOUR_PLAN -> "FOUR_PLAN"
            TWO_PLAN -> "TWO_PLAN"
            SIX_BOX -> "SIX_BOX"
            WEEKLY -> "WEEK"
            else -> "SINGLE_PLAN"
        }

        /** Bought means the store now holds a plan; the plan and its price come from the last purchase flow. */
        private fun finish(
            onScreenFinish: (Boolean, Boolean, String?, String?) -> Unit,
            screenReportedPurchase: Boolean,
            planType: String?,
        ) {
            val bought = screenReportedPurchase && NotificationDataStore(activity).isNeedToShowAds == false
            val price = if (bought) ProductPurchaseHelper.currentProductInfo()?.formattedPrice else null
            onScreenFinish(bought, false, if (bought) planType else null, price)
        }
    }
}

package com.example.app.ads.helper.purchase.product

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.example.app.ads.helper.notification.NotificationDataModel
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson

/**
 * The purchase state of the helper library, kept in its own preferences. ProductPurchaseHelper
 * writes what the store owns (lifetime product, active subscription); every reader gets one flag
 * under several names (isNeedToShowAds, isPremium, adsEnabled, isPurchased, shouldShowAds,
 * hasActivePurchase): true while nothing is owned, that is for a free user who sees ads.
 *
 * Building an instance makes it the one getInstance() and INSTANCE hand back.
 */
class NotificationDataStore(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val prefs: SharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        instance = this
        Companion.isNeedToShowAds.postValueIfChanged(needToShowAds())
    }

    var isLifetimePurchased: Boolean
        get() = prefs.getBoolean(KEY_LIFETIME, false)
        set(value) = update(KEY_LIFETIME, value)

    var isSubscribed: Boolean
        get() = prefs.getBoolean(KEY_SUBSCRIBED, false)
        set(value) = update(KEY_SUBSCRIBED, value)

    private fun needToShowAds(): Boolean = !(isLifetimePurchased || isSubscribed)

    /** True for a free user (ads shown), false once a lifetime product or subscription is owned. */
    @get:JvmName("getNeedToShowAds")
    val isNeedToShowAds: Boolean?
        get() = needToShowAds()

    fun isNeedToShowAds(): Boolean? = needToShowAds()

    @get:JvmName("getPremium")
    val isPremium: Boolean?
        get() = needToShowAds()

    fun isPremium(): Boolean = needToShowAds()

    val adsEnabled: Boolean?
        get() = needToShowAds()

    @get:JvmName("getPurchased")
    val isPurchased: Boolean?
        get() = needToShowAds()

    fun isPurchased(): Boolean = needToShowAds()

    fun shouldShowAds(): Boolean = needToShowAds()

    fun hasActivePurchase(): Boolean = needToShowAds()

    fun isAppRated(): Boolean = prefs.getBoolean(KEY_APP_RATED, false)

    /**
     * The user's ad consent as the consent form (consent.ConsentHelper, the User Messaging
     * Platform) keeps it: granted when ads may be requested. It is handed to [onGrant].
     */
    fun observeGrant(onGrant: (Boolean) -> Unit) {
        onGrant(UserMessagingPlatform.getConsentInformation(appContext).canRequestAds())
    }

    fun save(notificationData: NotificationDataModel) {
        prefs.edit().putString(KEY_NOTIFICATION, Gson().toJson(notificationData)).apply()
    }

    fun getNotificationData(): NotificationDataModel? =
        prefs.getString(KEY_NOTIFICATION, null)?.let { Gson().fromJson(it, NotificationDataModel::class.java) }

    /** A free-trial-ending notification is waiting to be shown. */
    fun shouldShowNotification(): Boolean = getNotificationData() != null

    fun describe(): String =
        "lifetime=$isLifetimePurchased subscribed=$isSubscribed isNeedToShowAds=${needToShowAds()} " +
                "notification=${getNotificationData()}"

    private fun update(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
        Companion.isNeedToShowAds.postValueIfChanged(needToShowAds())
    }

    companion object {
        private const val PREFS_NAME = "ads_helper_purchase"
        private const val KEY_LIFETIME = "is_lifetime_purchased"
        private const val KEY_SUBSCRIBED = "is_subscribed"
        private const val KEY_APP_RATED = "is_app_rated"
        private const val KEY_NOTIFICATION = "notification_data"

        private var instance: NotificationDataStore? = null

        /** The flag of the latest store, for observers (AdsManager.isNeedToShowAds.value). */
        val isNeedToShowAds = MutableLiveData<Boolean>()

        @JvmStatic
        fun getInstance(): NotificationDataStore =
            instance ?: throw IllegalStateException("NotificationDataStore(context) must be built first")

        @JvmStatic
        val INSTANCE: NotificationDataStore
            get() = getInstance()

        private fun MutableLiveData<Boolean>.postValueIfChanged(value: Boolean) {
            if (this.value != value) {
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
            }
        }
    }
}

/** The same purchase state under the name the ad code reads (AdsManager.isNeedToShowAds). */
typealias AdsManager = NotificationDataStore

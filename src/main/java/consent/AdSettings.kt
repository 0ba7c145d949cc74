package consent

import android.content.Context
import androidx.core.content.edit

/**
 * Whether this user is shown ads, kept in preferences. The Application sets it at start from the
 * purchase state; the paywall sets it again after a purchase or restore. The user's consent choice
 * is kept beside it.
 */
object AdSettings {
    private const val PREFS = "ad_settings"
    private const val KEY_ADS_ENABLED = "ads_enabled"
    private const val KEY_CONSENT_GRANTED = "consent_granted"

    @Volatile
    private var adsEnabled = true

    @JvmStatic
    fun initialize(context: Context, isAdsEnabled: Boolean) {
        setAdsEnabled(context, isAdsEnabled)
    }

    @JvmStatic
    fun setAdsEnabled(context: Context, isEnabled: Boolean) {
        adsEnabled = isEnabled
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putBoolean(KEY_ADS_ENABLED, isEnabled) }
    }

    @JvmStatic
    fun isNeedToShowAds(): Boolean = adsEnabled

    @JvmStatic
    fun applyConsent(context: Context, isGrant: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putBoolean(KEY_CONSENT_GRANTED, isGrant) }
    }
}

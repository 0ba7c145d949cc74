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

    @Volatile
    private var consentGiven = false

    @Volatile
    private var personalizedAds = true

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
        consentGiven = isGrant
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putBoolean(KEY_CONSENT_GRANTED, isGrant) }
    }

    /** The user's answer given to [applyConsent] in this run. */
    @JvmStatic
    fun isConsentGiven(): Boolean = consentGiven

    /** Whether ad requests may ask for personalised ads. */
    @JvmStatic
    fun setPersonalizedAds(enabled: Boolean) {
        personalizedAds = enabled
    }

    @JvmStatic
    fun isPersonalizedAds(): Boolean = personalizedAds
}

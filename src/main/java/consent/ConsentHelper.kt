package consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import listener.ConsentListener

/**
 * Gathers the user's ad consent through the User Messaging Platform before ads are requested:
 * updates the consent information, then shows the consent form when the user's region needs one.
 */
class ConsentHelper private constructor(private val activity: Activity) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity.applicationContext)

    companion object {
        @JvmStatic
        fun from(activity: Activity): ConsentHelper = ConsentHelper(activity)

        @JvmStatic
        fun getInstance(activity: Activity): ConsentHelper = from(activity)
    }

    /**
     * [onDone] gets the error of the update or of the form, or null when consent was gathered or is
     * not needed. A non-empty [testDeviceId] and [enableDebugGeography] are for test devices only.
     */
    fun requestConsent(
        activity: Activity,
        testDeviceId: String,
        enableDebugGeography: Boolean,
        onDone: (FormError?) -> Unit
    ) {
        val builder = ConsentRequestParameters.Builder()
        if (enableDebugGeography || testDeviceId.isNotEmpty()) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
            if (enableDebugGeography) {
                debugSettings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            }
            if (testDeviceId.isNotEmpty()) debugSettings.addTestDeviceHashedId(testDeviceId)
            builder.setConsentDebugSettings(debugSettings.build())
        }
        consentInformation.requestConsentInfoUpdate(activity, builder.build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                onDone(formError)
            }
        }, { requestError ->
            onDone(requestError)
        })
    }

    /** The same request for a screen that asked for the helper with its activity. */
    fun requestConsent(listener: ConsentListener) {
        requestConsent(activity, "", false) { formError ->
            listener.onConsentChecked(canRequestAds())
            listener.onResponse(formError?.message)
        }
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun canRequestAds(context: Context): Boolean = canRequestAds()

    /** True once the user has answered the consent form. */
    fun isConsentSettled(): Boolean =
        consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
}

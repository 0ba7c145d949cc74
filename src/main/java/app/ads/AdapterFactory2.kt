/*
 * Reflectively instantiates an adapter class by name and wraps it by kind: bl2 for RTB requests,
 * lw1 for legacy mediation adapters matching the request type, and ag1 for classes implementing
 * Adapter. Any type mismatch or reflection failure yields null instead of an exception.
 */
package app.ads

import ads_mobile_sdk.ag1
import ads_mobile_sdk.bl2
import ads_mobile_sdk.lw1
import ads_mobile_sdk.rh2
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

/**
 * Factory to create AdapterWrapper instances from an adapter class name.
 */
class AdapterFactory2 {
    fun createMediationAdapter(
        adapterClassName: String,
        isRtb: Boolean = false,
        forceLegacy: Boolean = false,
        requestType: rh2 = rh2.UNKNOWN
    ): AdapterWrapper? {
        return try {
            // Needs a no-argument constructor; a missing class, a missing or inaccessible
            // constructor, or a throwing constructor ends in the catch below and returns null.
            val adapterInstance = Class.forName(adapterClassName)
                .getDeclaredConstructor().newInstance()

            // With isRtb, only an RtbAdapter is accepted; forceLegacy and requestType play no
            // part.
            if (isRtb) {
                if (adapterInstance is RtbAdapter) {
                    bl2(adapterInstance)
                } else {
                    null
                }
            } else {
                if (adapterInstance is MediationAdapter) {
                    // Example: BANNER with a MediationBannerAdapter picks lw1 unless forceLegacy
                    // is set; with UNKNOWN no legacy interface matches, so the Adapter check
                    // decides.
                    val shouldUseMediationWrapper =
                        (requestType == rh2.BANNER && adapterInstance is MediationBannerAdapter) ||
                                (requestType == rh2.INTERSTITIAL && adapterInstance is MediationInterstitialAdapter) ||
                                (requestType == rh2.NATIVE && adapterInstance is MediationNativeAdapter)
                    if (shouldUseMediationWrapper && !forceLegacy) {
                        lw1(adapterInstance)
                    } else if (adapterInstance is Adapter) {
                        ag1(adapterInstance)
                    } else {
                        null
                    }
                } else if (adapterInstance is Adapter) {
                    ag1(adapterInstance)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}

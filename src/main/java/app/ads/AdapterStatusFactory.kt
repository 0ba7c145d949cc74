/*
 * Creates r8_2 status records, defaulting to NOT_STARTED with an empty description and zero
 * latency, so callers may omit any of the three fields.
 */
package app.ads

import ads_mobile_sdk.r8_2
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus

/** Factory for creating [r8_2] adapter status records. */
object AdapterStatusFactory {
    fun create(
        initializationState: AdapterStatus.InitializationState = AdapterStatus.InitializationState.NOT_STARTED,
        description: String = "",
        latency: Int = 0
    ): r8_2 {

        return r8_2(
            initializationState, description, latency
        )
    }
}

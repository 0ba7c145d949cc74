/*
 * Stores status, response info and latency as an i8_2 under the adapter's name.
 */
package app.ads

import ads_mobile_sdk.i8_2
import ads_mobile_sdk.r8_2
import com.google.android.libraries.ads.mobile.sdk.internal.signals.c_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdapterStatusUtils {
    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, i8_2>,
        adapterName: String,
        responseInfo: c_2?,
        adapterStatus: r8_2,
        initializationLatencyInMillis: Long
    ) {
        val initializationLatency = initializationLatencyInMillis.toDuration(DurationUnit.MILLISECONDS)
        // A repeated name replaces the earlier entry but keeps its original position in the
        // LinkedHashMap's order.
        adapterStatusMap.put(adapterName, i8_2(adapterStatus, responseInfo, initializationLatency))
    }
}

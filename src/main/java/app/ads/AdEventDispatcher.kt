/*
 * Each callback walks the inherited map b and starts one coroutine per entry through a.launch. A
 * load failure builds a v41 and a successful load builds a w41. Each gets the callback name, the
 * entry key cast to String, the entry value and the callback's arguments, and is wrapped in q33 as
 * the coroutine body. The callbacks return once the coroutines are launched, without waiting for
 * them to finish.
 */
package app.ads

import ads_mobile_sdk.co2
import ads_mobile_sdk.h1_2
import ads_mobile_sdk.ip0
import ads_mobile_sdk.q33
import ads_mobile_sdk.v41
import ads_mobile_sdk.w41
import ads_mobile_sdk.yg0
import com.google.android.libraries.ads.mobile.sdk.common.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class AdEventDispatcher(
    backgroundScope: CoroutineScope,
    listeners: Map<*, *>
) : yg0(backgroundScope, listeners), AdLoadListener {
    override suspend fun onAdFailedToLoad(ip: ip0, r: r_2) {
        // Keys must be Strings; any other key makes the cast throw, which ends the loop so later
        // entries get no coroutine.
        for ((key, value) in b) {
            a.launch(
                EmptyCoroutineContext,
                block = q33(
                    v41(
                        "onAdFailedToLoad",
                        key as String,
                        value,
                        null,
                        ip,
                        r
                    ),
                    null
                )
            )
        }
    }

    override suspend fun onAdLoaded(co: co2, h1: h1_2, r: r_2) {
        for ((key, value) in b) {
            a.launch(
                EmptyCoroutineContext,
                block = q33(
                    w41(
                        "onAdLoaded",
                        key as String,
                        value,
                        null,
                        co,
                        h1,
                        r
                    ),
                    null
                )
            )
        }
    }
}

/*
 * Calls d on b3 with cu1, then returns the rf0 built by builder.b().
 */
package app.ads

import ads_mobile_sdk.cu
import ads_mobile_sdk.gu
import ads_mobile_sdk.rf0

object AdRequestHelper {
    fun buildRequest(cu: cu, paramName: String, b3: ads_mobile_sdk.b3_2, cu1: cu, builder: gu): rf0 {
        b3.d(cu1)
        return builder.b()
    }
}

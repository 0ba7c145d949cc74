/*
 * Wraps the given ab_2 builder in a new vg1 on every call.
 */
package app.ads

import ads_mobile_sdk.vg1

object RequestConfigFactory {
    fun create(builder: ads_mobile_sdk.ab_2): vg1 {
        return vg1(builder)
    }
}

/*
 * Passes the given kc_2 builder to the zp0 constructor and returns the result.
 */
package app.ads

import ads_mobile_sdk.kc_2
import ads_mobile_sdk.zp0

fun createFromBuilder(builder: kc_2): zp0 {
    return zp0(builder)
}

/*
 * Wraps the given dc_2 builder in a new x6 and returns it.
 */
package app.ads

import ads_mobile_sdk.dc_2
import ads_mobile_sdk.x6

fun createFromBuilder(builder: dc_2): x6 {
    return x6(builder)
}

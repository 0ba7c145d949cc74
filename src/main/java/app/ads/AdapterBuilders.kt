/*
 * Wraps an n6_2 builder in a new y03 and returns it.
 */
package app.ads

import ads_mobile_sdk.n6_2
import ads_mobile_sdk.y03

object AdapterBuilders {
    fun build(builder: n6_2): y03 {
        return y03(builder)
    }
}

/*
 * Wraps the given u3_2 builder in a new lw on each call.
 */
package app.ads

import ads_mobile_sdk.lw

object BuilderWrapperFactory2 {
    fun create(builder: ads_mobile_sdk.u3_2): lw {
        return lw(builder)
    }
}

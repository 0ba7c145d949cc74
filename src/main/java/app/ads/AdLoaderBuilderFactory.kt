/*
 * Wraps a k5_2 in a new vg_2 through one Java-callable static method.
 */
package app.ads

import ads_mobile_sdk.k5_2
import ads_mobile_sdk.vg_2

object AdLoaderBuilderFactory {
    @JvmStatic
    fun create(builder: k5_2): vg_2 {
        return vg_2(builder)
    }
}

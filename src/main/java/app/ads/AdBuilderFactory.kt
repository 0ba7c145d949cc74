/*
 * Builds a b7_2 around the given eg_2 through a Java-callable static method.
 */
package app.ads

import ads_mobile_sdk.b7_2
import ads_mobile_sdk.eg_2

object AdBuilderFactory {
    @JvmStatic
    fun create(builder: eg_2): b7_2 {
        return b7_2(builder)
    }
}

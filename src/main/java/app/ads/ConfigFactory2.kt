/*
 * Passes the given qe_2 builder to the lr_2 constructor and returns it.
 */
package app.ads

import ads_mobile_sdk.lr_2
import ads_mobile_sdk.qe_2

fun createFromBuilder(builder: qe_2): lr_2 {
    return lr_2(builder)
}

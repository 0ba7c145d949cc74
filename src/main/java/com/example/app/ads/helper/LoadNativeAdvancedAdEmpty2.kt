/*
 * A no-op callback object for places that require a () -> Unit.
 */
package com.example.app.ads.helper

object LoadNativeAdvancedAdEmpty2 : () -> Unit {
    override fun invoke() {

    }

}

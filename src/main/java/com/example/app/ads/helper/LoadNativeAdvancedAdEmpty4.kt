/*
 * A () -> Unit object whose invoke does nothing when called.
 */
package com.example.app.ads.helper

object LoadNativeAdvancedAdEmpty4 : () -> Unit {
    override fun invoke() {

    }

}

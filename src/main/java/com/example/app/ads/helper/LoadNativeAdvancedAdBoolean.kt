/*
 * A callback object that ignores the Boolean it receives and does nothing.
 */
package com.example.app.ads.helper

internal object LoadNativeAdvancedAdBoolean : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }

}

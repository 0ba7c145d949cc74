/*
 * Wraps a close-click lambda as a function object, forwarding each invoke to it.
 */
package com.example.app.ads.helper

internal class LoadNativeAdvancedAdClose(private val onClickAdClose: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClickAdClose()
    }
}

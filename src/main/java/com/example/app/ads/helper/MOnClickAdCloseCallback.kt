/*
 * A callback object whose invoke has an empty body and does nothing.
 */
package com.example.app.ads.helper

object MOnClickAdCloseCallback : () -> Unit {
    override fun invoke() {

    }

}

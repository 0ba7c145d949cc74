/*
 * A no-op callback object; invoking it has no effect at all.
 */
package com.example.app.ads.helper

object MOnAdClosedCallback : () -> Unit {
    override fun invoke() {

    }

}

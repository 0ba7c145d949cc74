/*
 * Accepts the loaded flag as a (Boolean) -> Unit and discards it.
 */
package com.example.app.ads.helper

object MIsAdLoadedCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }

}

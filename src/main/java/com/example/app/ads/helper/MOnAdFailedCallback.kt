/*
 * Empty () -> Unit object; calling invoke returns without doing anything.
 */
package com.example.app.ads.helper

object MOnAdFailedCallback : () -> Unit {
    override fun invoke() {

    }

}

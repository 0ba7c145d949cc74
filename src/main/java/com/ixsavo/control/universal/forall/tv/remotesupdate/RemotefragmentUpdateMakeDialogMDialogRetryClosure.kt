/*
 * Empty retry callback: invoking it does nothing and returns Unit.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

internal object RemotefragmentUpdateMakeDialogMDialogRetryClosure : () -> Unit {
    override fun invoke() {

    }
}

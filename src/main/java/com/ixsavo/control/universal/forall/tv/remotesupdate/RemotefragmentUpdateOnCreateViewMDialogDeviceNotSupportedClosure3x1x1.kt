/*
 * A no-op callback: invoking it changes nothing and returns Unit.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

internal object RemotefragmentUpdateOnCreateViewMDialogDeviceNotSupportedClosure3x1x1 : () -> Unit {
    override fun invoke() {

    }
}

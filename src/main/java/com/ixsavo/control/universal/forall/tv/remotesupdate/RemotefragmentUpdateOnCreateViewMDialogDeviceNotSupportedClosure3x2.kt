/*
 * A no-op callback whose invoke has an empty body and returns Unit.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

internal object RemotefragmentUpdateOnCreateViewMDialogDeviceNotSupportedClosure3x2 : () -> Unit {
    override fun invoke() {

    }
}

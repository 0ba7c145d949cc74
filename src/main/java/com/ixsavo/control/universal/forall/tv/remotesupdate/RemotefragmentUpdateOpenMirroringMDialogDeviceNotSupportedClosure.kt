package com.ixsavo.control.universal.forall.tv.remotesupdate

/**
 * Callback that does nothing when invoked.
 */
internal object RemotefragmentUpdateOpenMirroringMDialogDeviceNotSupportedClosure : () -> Unit {
    override fun invoke() {

    }
}

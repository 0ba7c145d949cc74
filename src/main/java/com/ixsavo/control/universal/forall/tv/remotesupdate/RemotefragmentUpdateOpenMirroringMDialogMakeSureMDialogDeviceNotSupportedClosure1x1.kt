package com.ixsavo.control.universal.forall.tv.remotesupdate

internal object RemotefragmentUpdateOpenMirroringMDialogMakeSureMDialogDeviceNotSupportedClosure1x1 :
    () -> Unit {
    /**
     * Callback that does nothing when invoked.
     */
    override fun invoke() {

    }
}

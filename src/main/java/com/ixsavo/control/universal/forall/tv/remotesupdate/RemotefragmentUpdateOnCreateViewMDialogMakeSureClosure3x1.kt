/*
 * A confirm callback that marks a cast as started and adds one to the stored cast click count. It
 * logs CAST_SETTINGS analytics and launches the intent given at construction, with request code
 * 999 and a fade. The CastState flags are set before the try, so they keep their values even if
 * the launch throws. Any exception shows a CommonDialog whose OK action does nothing. The dialog
 * is skipped when the fragment has no context or its activity is finishing.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

import android.content.Intent
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CastState
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import dialogs.CommonDialog
import prefs.Prefs

internal class RemotefragmentUpdateOnCreateViewMDialogMakeSureClosure3x1(
    private val fragment: RemotefragmentUpdate,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        CastState.castStarted = true
        CastState.castFinished = false

        try {
            // Read-modify-write: with nothing stored, the default 0 makes the first click store 1,
            // the next 2, and so on.
            Prefs.putInt(
                fragment.requireContext(),
                CastState.castClickCountKey,
                Prefs.getInt(
                    fragment.requireContext(),
                    CastState.castClickCountKey,
                    0
                ) + 1
            )
            CastState.castStarted = true
            CastState.castFinished = false
            Analytics.logScreen("CAST_SETTINGS")
            Analytics.logSelectContent(
                "CAST_SETTINGS ClickEvent",
                "CAST_SETTINGS"
            )
            Analytics.logEvent("ClickEvent_CAST_SETTINGS")
            CastState.castStarted = true
            CastState.castFinished = false
            fragment.startActivityForResult(intent, 999)
            fragment.requireActivity().overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        } catch (e: Exception) {
            // The null check short-circuits before requireActivity, which would throw on a
            // detached fragment; no dialog is shown over a finishing activity.
            if (fragment.context == null || fragment.requireActivity().isFinishing) return

            CommonDialog(
                fragment.requireActivity(),
                onOkClick = { }
            ).show()
        }
    }
}

/*
 * A click handler for one remote. It ignores its two nullable flags and logs analytics under
 * remoteName. It then starts the intent RemoteIntentBuilder builds for that name, with the name
 * attached as "remote_data" and request code 999, so the result comes back to the fragment.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

import android.util.Log
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import navigation.RemoteIntentBuilder

internal class RemotefragmentUpdateGoToNextTVClosure(
    private val remoteName: String,
    private val fragment: RemotefragmentUpdate
) : (Boolean?, Boolean?) -> Unit {

    override fun invoke(isCancelable: Boolean?, isCanceledOnTouchOutside: Boolean?) {
        Analytics.logSelectContent(remoteName, remoteName)
        Analytics.logEvent("ClickEvent_$remoteName")

        // Using the RemoteIntentBuilder to generate the intent
        val intent = RemoteIntentBuilder(fragment.requireContext()).build(remoteName)

        Log.e("TAG", "mo8050a: $remoteName")


        // Adding extra data to the intent
        intent.putExtra("remote_data", remoteName)
        intent.putExtra("isFromHome", true)

        fragment.startActivityForResult(intent, 999)
        // Must follow the launch to replace that launch's default animation; requireActivity
        // throws if the fragment is detached.
        fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }



}

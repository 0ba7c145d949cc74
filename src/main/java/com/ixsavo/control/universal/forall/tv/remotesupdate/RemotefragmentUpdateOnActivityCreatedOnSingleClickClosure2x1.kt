/*
 * A click handler that ignores both Boolean flags. It logs the Smart Remote click and opens
 * Wifi_ListTv with a fade transition. It also sets _LogoScreen.isOpened to false after the launch
 * is requested.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

import android.content.Intent
import android.os.Bundle
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._LogoScreen
import com.ixsavo.control.universal.forall.tv.utilities.Analytics

internal class RemotefragmentUpdateOnActivityCreatedOnSingleClickClosure2x1(
    private val fragment: RemotefragmentUpdate
) : (Boolean, Boolean) -> Unit {

    override fun invoke(isCancelable: Boolean, isCanceledOnTouchOutside: Boolean) {
        Analytics.logEvent("ClickEvent_Smart_Remote")
        Analytics.logSelectContent(
            "Smart Remote ClickEvent",
            "Smart Remote"
        )
        fragment.startActivity(
            Intent(
                fragment.context,
                Wifi_ListTv::class.java
            )
        )
        // activity!! throws NullPointerException if the click arrives after the fragment has been
        // detached; the fade applies only because it directly follows startActivity.
        fragment.activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        val bundle = Bundle()
        bundle.putString(
            "item_id",
            "Wifi_Remote"
        )
        bundle.putString(
            "content_type",
            "fs_Wifi_button"
        )
        // Cleared on every click, whether or not Wifi_ListTv actually opens.
        _LogoScreen.isOpened = false
    }
}

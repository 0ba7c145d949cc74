/*
 * Shows a suggestion screen in the user's chosen language and records how the user leaves it. The
 * language is applied before the base context is attached, and onCreate sets the layout and a
 * white status bar. Both the close icon and the get-started text end the activity. Only the
 * get-started path with the checkbox ticked writes a preference flag, and every exit through
 * get-started or back logs an event naming that route.
 */
package com.ixsavo.control.universal.forall.tv.smarttv

import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.prefs.PrefKeys
import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import locale.LocaleHelper
import util.AppHelper
import util.UiUtils

class SmartTvSuggestion : BackBaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // Runs before super so the attached context already uses the stored language; a null
        // newBase throws here.
        AppHelper.changeLanguage(newBase!!, LocaleHelper.getLanguage(newBase))
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.custom_dialog_smartremote)
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white))
        UiUtils.setLightStatusBar(this, true)

        AppHelper.logTvNewEvent("openSmartTvSuggestion")

        val checkBox: CheckBox = findViewById(ViewIds.checkBox)
        val tvGetStarted: TextView = findViewById(ViewIds.tv_get_startsed)

        val icClose = findViewById<ImageView>(ViewIds.id_back)
        icClose.setOnClickListener {
            finish()
        }
        tvGetStarted.setOnClickListener {

            // Checked box means the suggestion should not be shown again
            if (checkBox.isChecked) {
                // Unticked exits leave this stored flag as it was.
                PrefKeys.setFlag(this, "isneetoshowsmart", false)
                AppHelper.logTvNewEvent("DoneWithCheckSmartTv")
                finish()
            } else {
                AppHelper.logTvNewEvent("DoneWithoutCheckSmartTv")
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun trackBackPressed() {
        super.trackBackPressed()
        AppHelper.logTvNewEvent("onBP_openSmartTvSuggestion")
    }

}

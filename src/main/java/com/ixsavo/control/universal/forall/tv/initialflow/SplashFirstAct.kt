/*
 * Shows a fullscreen splash layout that draws under the status bar, logs the stored language, then
 * at once starts SplashActivity and finishes itself so back navigation never returns here.
 */
package com.ixsavo.control.universal.forall.tv.initialflow

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity

import app.lang.getLanguageDisplayName
import app.startup.AppConfig
import helpers.WindowHelper

class SplashFirstAct : BackBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.setupWindow(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The display cutout mode exists only from API 28; short-edges lets the fullscreen layout
        // extend into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // The selected language is only logged here; it does not affect the layout or the
        // navigation below.
        val langName = AppConfig.getInstance().getSelectedLanguage().lowercase()
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $langName")
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: " + getLanguageDisplayName(langName))
        setContentView(R.layout.activity_splash_first)
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}

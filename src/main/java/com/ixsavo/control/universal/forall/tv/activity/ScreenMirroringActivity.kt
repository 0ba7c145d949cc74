package com.ixsavo.control.universal.forall.tv.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ScreenMirroringBinding
import app.dialogs.DeviceNotSupportedDialog
import app.dialogs.MakeSureDialog
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.utilities.Analytics

/**
 * Screen mirroring: tells how to mirror the phone to a TV (same Wi-Fi, then pick the TV in the
 * phone's cast settings) and opens the system's cast settings; the media entries open the cast hub.
 */
class ScreenMirroringActivity : AppCompatActivity() {
    private lateinit var binding: ScreenMirroringBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenMirroringBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.clTapToConnect.setOnClickListener { openCastSettings() }
        binding.btnConnect.setOnClickListener { openCastSettings() }
        for (entry in listOf(binding.clImages, binding.clVideos, binding.clAudio, binding.clCastMedia)) {
            entry.setOnClickListener { openCastHub() }
        }
    }
}

/** The system's cast settings, after the make-sure notice; a phone without them gets the not-supported notice. */
internal fun Activity.openCastSettings() {
    val intent = Intent("android.settings.CAST_SETTINGS")
    if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
        DeviceNotSupportedDialog(this) { }.show()
        return
    }
    MakeSureDialog(this) {
        AppState.isCastSettingsOpened = true
        Analytics.logScreenEvent("CAST_SETTINGS")
        startActivityForResult(intent, 999)
    }.show()
}

/** The cast hub (photos, videos, audio). */
internal fun Activity.openCastHub() {
    startActivity(Intent().setClassName(this, "com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity"))
}

/*
 * Shows a notice dialog that can't be cancelled as soon as the screen opens. When OK is pressed,
 * it opens the screen that RemoteIntentFactory builds for the TV name passed in the "selected_tv"
 * extra, then closes itself.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ixsavo.control.universal.forall.tv.R
import app.lists.DeviceIntentFactory as RemoteIntentFactory

class Nw_InstructionActivity : AppCompatActivity() {

    private val viewsById: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nw_instruction)
        val intent = intent!!
        // If the extra is missing, the text "null" reaches showNetworkDialog, because toString on
        // a null String? returns that.
        showNetworkDialog(intent.getStringExtra("selected_tv").toString())
    }


    private fun showNetworkDialog(selectedTv: String) {
        val builder = AlertDialog.Builder(this)

        // Back presses and taps outside the dialog don't dismiss it, so OK is the only way
        // forward.
        builder.setCancelable(false)
        builder.setMessage(resources.getString(R.string.searching_for_devices_on_network))
        builder.setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            // Open the screen for the selected TV and close this one
            val intent = RemoteIntentFactory(this).createIntent(selectedTv)
            startActivity(intent)
            // finish closes this screen, so pressing Back from the TV screen doesn't return here.
            finish()
        }

        val dialog = builder.create()
        dialog.show()
    }
}

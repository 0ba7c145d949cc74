/*
 * Receiver that, on any intent it is given, clears the "isSetNotification" flag in the private
 * "data" preferences when it is true. It does not check the intent's action.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

class MyBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("TAG", "MyBootReceiver : onReceive ")
        val fishSharedPreferences = context!!.getSharedPreferences("data", Context.MODE_PRIVATE)
        if (fishSharedPreferences.getBoolean(
                "isSetNotification",
                false
            )
        ) {
            val fishEditSharedPreferences: SharedPreferences.Editor = fishSharedPreferences.edit()
            fishEditSharedPreferences.putBoolean("isSetNotification", false)
            // commit() writes synchronously, so the cleared flag is on disk before onReceive
            // returns.
            fishEditSharedPreferences.commit()
        }
    }
}

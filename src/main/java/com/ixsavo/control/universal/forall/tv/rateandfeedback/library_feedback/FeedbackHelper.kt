package com.ixsavo.control.universal.forall.tv.rateandfeedback.library_feedback

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import com.ixsavo.control.universal.forall.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.RetrofitClient
import java.util.Locale

/**
 * The feedback the guides' home screens ask for after a low rating: the user writes what went
 * wrong and it is sent to the review API with the app's version and language.
 */
object FeedbackHelper {

    @JvmStatic
    fun show(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_feedback)
        dialog.findViewById<android.view.View>(R.id.btn_send_feedback).setOnClickListener {
            val feedback = dialog.findViewById<EditText>(R.id.et_feedback).text.toString().trim()
            if (feedback.isEmpty()) {
                Toast.makeText(activity, R.string.feedback_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            send(activity, feedback)
        }
        dialog.show()
    }

    @JvmStatic
    fun showFeedbackDialog(activity: Activity) = show(activity)

    private fun send(activity: Activity, feedback: String) {
        val context = activity.applicationContext
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RetrofitClient.getApiService().postReview(context.packageName, versionName, Locale.getDefault().language, feedback, null)
            } catch (e: Exception) {
                Log.e("FeedbackHelper", "feedback not sent: ${e.message}")
            }
        }
        Toast.makeText(activity, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show()
    }
}

/** The same feedback, under the name the US guide's home gives it. */
object FeedbackLauncher {
    @JvmStatic
    fun launch(activity: Activity) = FeedbackHelper.show(activity)
}

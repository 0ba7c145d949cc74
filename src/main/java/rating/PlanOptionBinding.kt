package rating

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DialogRateAppBinding
import app.ui.binding.DialogReviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.RetrofitClient

/**
 * The rate dialog of the exit flow (app/rating/ExitHelper.showRateDialog): ask me later, a
 * negative and a positive answer. A negative answer asks what went wrong and sends the chosen
 * answer to the review API as the user's feedback; a positive one opens the store listing.
 */
class PlanOptionBinding(private val activity: FragmentActivity) : Dialog(activity) {

    private val binding = DialogRateAppBinding.inflate(layoutInflater)

    fun showDialog(
        languageCode: String,
        onAskMeLater: () -> Unit,
        onNegativeReview: () -> Unit,
        onPositiveReview: () -> Unit
    ) {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.txtAskMeLater.setOnClickListener {
            dismiss()
            onAskMeLater()
        }
        binding.ivNegativeReview.setOnClickListener {
            dismiss()
            showReviewOptions(languageCode, onNegativeReview)
        }
        binding.ivPositiveReview.setOnClickListener {
            dismiss()
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
            onPositiveReview()
        }
        show()
    }

    /** What went wrong: the chosen answer is the feedback sent with the low rating. */
    private fun showReviewOptions(languageCode: String, onDone: () -> Unit) {
        val dialog = Dialog(activity)
        val review = DialogReviewBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(review.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        for (option in listOf(review.txtOption1, review.txtOption2, review.txtOption3, review.txtOption4)) {
            option.setOnClickListener {
                dialog.dismiss()
                sendFeedback(languageCode, (it as TextView).text.toString())
                onDone()
            }
        }
        dialog.show()
    }

    private fun sendFeedback(languageCode: String, feedback: String) {
        val context = activity.applicationContext
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val answer = RetrofitClient.getApiService()
                    .postReview(context.packageName, versionName, languageCode, feedback, null)
                Log.d(TAG, "feedback sent: $answer")
            } catch (e: Exception) {
                Log.e(TAG, "feedback not sent: ${e.message}")
            }
        }
    }

    private companion object {
        const val TAG = "RateDialog"
    }
}

/*
 * A full-window dialog offering thumbs up, thumbs down and ask-later choices. Its layout is
 * inflated in onCreate, which runs when show() first creates the dialog. Each choice records the
 * answer in RatingPrompt before closing, and thumbs up also opens the app's store listing.
 */
package app.rating

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.binding.ThumbRateDialogBinding

import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds

class RateDialog(fContext : Context) : Dialog(fContext){

    /**
     * Set only in onCreate, so reading it before the dialog is first created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ThumbRateDialogBinding
    private val context = fContext
    override fun onCreate(bundle: Bundle?){
        super.onCreate(bundle)

        binding = ThumbRateDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The transparent window background, together with the match-parent size below, leaves the
        // layout alone to decide what is drawn across the whole window.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        binding.askLaterText.setOnClickListener {
            onAskLaterClick(it)
        }
        binding.thumbDownButton.setOnClickListener {
            onFeedbackClick(it)
        }
        binding.thumbUpButton.setOnClickListener {
            onRateClick(it)
        }
    }

    private fun onAskLaterClick(view: View) {
        // also runs dismiss only after setAskMeLater has returned.
        RatingPrompt(context).setAskMeLater(true).also { this@RateDialog.dismiss() }
    }

    private fun onFeedbackClick(view: View) {
        RatingPrompt(context).markRated()
        Toast.makeText(
            context, ContextCompat.getString(context, StringResourceIds.thanks_for_feedback), Toast.LENGTH_SHORT
        ).show()
        dismiss()
    }

    private fun onRateClick(view: View) {
        // The app is marked rated before the store page opens. The URL is built from the running
        // package name.
        RatingPrompt(context).markRated()
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + context.packageName
                )
            )
        )
        dismiss()
    }
}

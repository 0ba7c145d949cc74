/*
 * Asks the user to rate the app. Tapping continue marks the help-us step as done in AppConfig,
 * requests the Play in-app review, and resumes the splash flow through showSplashFlow once the
 * review closes or fails. The review chain is asynchronous, so navigation runs from Play task
 * callbacks rather than right after the click. A back press just finishes the activity without
 * recording completion.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.review.ReviewManagerFactory
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity

import app.binding.HelpUsBinding

import util.FirebaseEventLogger

import app.startup.AppConfig
import app.startup.showSplashFlow

class HelpUsActivity : BaseBindingActivity<HelpUsBinding>() {
    private val logTag = "HelpUs"
    override fun provideHostActivity(): FragmentActivity {
        return this
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.continueButton.setOnClickListener { onRateClicked(this, it) }
    }

    override fun handleBackPress() {
        finish()
    }
    private fun onRateClicked(activity: HelpUsActivity, view: View?) {
        // Set before the review is requested, so the step counts as completed even if the review
        // flow fails or is dismissed.
        AppConfig.getInstance().setHelpUsCompleted(true)
        activity.requestInAppReview { activity.proceedAfterReview(activity) }
    }

    private fun proceedAfterReview(activity: HelpUsActivity) {
        activity.proceedToNextScreen()
    }

    /**
     * Launches the in-app review flow and calls [onClose] once it has finished or failed.
     * If the review flow cannot be requested, the store listing is opened first via
     * [openStoreListing].
     */
    private fun requestInAppReview(onClose: () -> Unit) {
        // Only exceptions thrown while creating the manager or starting the request are caught
        // here; failures reported through the task take the else branch.
        try {
            val manager = ReviewManagerFactory.create(this)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    FirebaseEventLogger.logEventByValue(this, "RTV_IN_APP_REVIEW_OPEN")
                    manager.launchReviewFlow(this, task.result).addOnCompleteListener {
                        // Proceed whether or not the review UI was actually shown.
                        FirebaseEventLogger.logEventByValue(this, "RTV_IN_APP_REVIEW_CLOSE")
                        onClose()
                    }
                } else {
                    Log.w(logTag, "[Review] requestReviewFlow failed — opening store fallback")
                    FirebaseEventLogger.logEventByValue(this, "RTV_IN_APP_REVIEW_OPENING_ERROR")
                    // Fall back to the Play Store listing, then continue.
                    openStoreListing()
                    // Called right after startActivity returns, so the next screen is launched
                    // while the store app may still be coming to the front.
                    onClose()
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "[Review] error: ${e.message}", e)
            onClose()
        }
    }

    private fun openStoreListing() {
        val pkg = packageName
        // The market: scheme targets an installed store app; when none handles it, the https
        // listing opens in a browser instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pkg")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
                )
            )
        }
    }

    override fun createBinding() = HelpUsBinding.inflate(layoutInflater)

    private fun proceedToNextScreen() {
        showSplashFlow()
    }
}

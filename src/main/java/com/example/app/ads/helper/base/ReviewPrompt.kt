package com.example.app.ads.helper.base

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks for a Play Store review through the in-app review flow, then goes on. */
class ReviewPrompt(private val activity: Activity) {

    /** [onNextAction] runs when the flow ends, whether it was shown or not. */
    fun showReviewAd(packageName: String, versionName: String, languageCode: String, onNextAction: () -> Unit) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onNextAction() }
            } else {
                onNextAction()
            }
        }
    }
}

/*
 * Decides whether leaving the app shows a rating dialog or exits at once. When consent is given
 * and the purchase checker reports a purchase, the decision runs inside the callback handed to
 * InterstitialAdHelper's showAd, which also turns personalized ads off. Otherwise it runs
 * immediately. Both paths set KhichdiActivity.exitRequested and apply the same rule to
 * RatePreferences.
 */
package com.ixsavo.control.universal.forall.tv.rateandfeedback

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.app.ads.helper.purchase.PurchaseStatusChecker
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.KhichdiActivity
import yh.AdConsentPrefs

object ExitDialogHelper {
    /**
     * Minimum stored launch count for the rate dialog; with 4, a third launch goes straight to
     * exit.
     */
    private val launchThreshold = 4

    fun displayDialog(
        mContext: Activity,
    ) {


        if (yh.AdConsentPrefs.isConsentGiven()) {

            val purchaseChecker = com.example.app.ads.helper.purchase.PurchaseStatusChecker(mContext)
            if (purchaseChecker.isPurchased()) {
                // The cast throws ClassCastException unless the caller passes a FragmentActivity.
                with(InterstitialAdHelper) {
                    (mContext as FragmentActivity).showAd { _ ->
                        AdConsentPrefs.setPersonalizedAds(false)
                        KhichdiActivity . exitRequested =true
                        // Check if we should show rate dialog
                        val ratePrefs = RatePreferences(mContext)
                        // The dialog is chosen only when not yet rated, not dismissed and the
                        // launch count is at least the threshold.
                        val shouldShowRateDialog =
                            !ratePrefs.isRated() && ratePrefs.getLaunchCount() >= ExitDialogHelper.getLaunchThreshold() && !ratePrefs.isDismissed()

                        if (shouldShowRateDialog) {
                            KhichdiActivity . exitRequested =true
                            RateDialog(mContext).show()
                        } else {
                            ExitAppHelper.exitApp(mContext)
                        }
                    }
                }

                // Returning stops the immediate path below, so the choice is made once, inside the
                // callback.
                return
            }
        }


        KhichdiActivity . exitRequested =true
        val ratePrefs = RatePreferences(mContext)
        // Same rule as in the callback, read directly from launchThreshold.
        val shouldShowRateDialog =
            !ratePrefs.isRated() && ratePrefs.getLaunchCount() >= launchThreshold && !ratePrefs.isDismissed()

        if (shouldShowRateDialog) {
            KhichdiActivity . exitRequested =true
            RateDialog(mContext).show()
        } else {
            ExitAppHelper.exitApp(mContext)
        }
    }

    /**
     * Get the launch count threshold for showing rate dialog
     */
    fun getLaunchThreshold(): Int = launchThreshold
}

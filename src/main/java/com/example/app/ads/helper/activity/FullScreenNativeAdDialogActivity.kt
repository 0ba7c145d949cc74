/*
 * Shows a full-screen native ad inside a dialog-themed activity that the back button cannot
 * dismiss. Setting the content view runs the whole setup: a tinted spinner starts, the close icon
 * is wired, and then the ad is requested into the placeholder. Every failure path simulates a
 * click on the close icon, so closeAd is the single exit. That exit clears the helper's stored ad,
 * resets dialogShowing, invokes onDialogActivityDismiss and finishes the activity.
 */
package com.example.app.ads.helper.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.app.ads.helper.dialogShowing
import com.example.app.ads.helper.onDialogActivityDismiss
import com.ixsavo.control.universal.forall.tv.R

import databinding.FullScreenNativeAdBinding

@Suppress("DEPRECATION")
internal class FullScreenNativeAdDialogActivity : AppCompatActivity() {

    private lateinit var mBinding: FullScreenNativeAdBinding

    companion object {
        fun start(activity: Activity) {
            with(activity) {
                startActivity(Intent(activity, FullScreenNativeAdDialogActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null is passed instead of savedInstanceState, so no saved view state is restored. The
        // theme is applied before inflation so the inflated views pick it up.
        super.onCreate(null)
        setTheme(R.style.theme_full_screen_native_ad_dialog_activity)
        mBinding = FullScreenNativeAdBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun onBackPressed() {
        // Do nothing
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, so each close uses a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * onCreate assigns mBinding before calling this, so initLayout can use the binding safely.
     * Calling this any earlier would throw on the uninitialised lateinit.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        initLayout()
    }

    private fun initLayout() {
        startIconSpinner()
        // This must run before loadAds, because loadAds exits through performClick. Without a
        // listener that click would do nothing and the activity would stay open.
        setCloseClickListener()
        loadAds()
        onLayoutReady()
    }

    private fun setCloseClickListener() {
        with(mBinding) {
            ivCloseAd.setOnClickListener {
                closeAd()
            }
        }
    }

    private fun onLayoutReady() {
        // Add your code here
    }

    private fun loadAds() {
        val forceDisposableAd = NativeAdvancedModelHelper.getNativeAd()
        // No stored ad, or an activity that is already finishing, closes the screen at once.
        if (forceDisposableAd == null || activity.isFinishing) {
            mBinding.ivCloseAd.performClick()
            return
        }
        // Only an active network reporting NET_CAPABILITY_VALIDATED passes. No active network
        // yields null capabilities, which becomes false and closes the screen.
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false).also { isOK ->
            if (!isOK) {
                mBinding.ivCloseAd.performClick()
                return
            }
        }
        val admob = NativeAdvancedModelHelper(activity)
        admob.loadNativeAdvancedAd(
            size = NativeAdsSize.FullScreen,
            nativeAdContainer = mBinding.flNativeAdPlaceHolder,
            showLoadingAnimation = true,
            onAdLoaded = { isNeedToRemoveCloseButton ->
                val closeButton: View = mBinding.ivCloseAd
                if (!isNeedToRemoveCloseButton) {
                    if (closeButton.visibility != View.VISIBLE) {
                        closeButton.visibility = View.VISIBLE
                    }
                } else {
                    if (closeButton.visibility != View.GONE) {
                        closeButton.visibility = View.GONE
                    }
                }
                val nativeContainer: View = mBinding.flNativeAdPlaceHolder
                if (nativeContainer.visibility != View.VISIBLE) {
                    nativeContainer.visibility = View.VISIBLE
                }
            },
            onAdError = {
                mBinding.ivCloseAd.performClick()
            }
        )
    }

    private fun closeAd() {
        with(NativeAdvancedModelHelper) {
            clearNativeAd()
        }
        // Runs after the ad is cleared and before the callback, so a listener sees the dialog as
        // no longer showing.
        dialogShowing = false
        onDialogActivityDismiss.invoke()
        finishAfterTransition()
    }

    private fun startIconSpinner() {
        val typedValue = TypedValue()
        // Resolves the colour from this activity's theme, set in onCreate. The data is then used
        // as the loader's colour filter.
        activity.theme.resolveAttribute(R.attr.native_ads_main_color, typedValue, true)
        // Turns a full 360 degrees around the view's centre, taking 1000 ms per turn at constant
        // speed, and repeats indefinitely.
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            android.view.animation.Animation.RELATIVE_TO_SELF,
            0.5f,
            android.view.animation.Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            repeatCount = android.view.animation.Animation.INFINITE
            duration = 1000L
            interpolator = LinearInterpolator()
        }
        mBinding.ivLoader.apply {
            setColorFilter(typedValue.data)
            startAnimation(rotateAnimation)
        }
    }

    /**
     * Returns this activity typed as FragmentActivity.
     */
    private val activity: FragmentActivity
        get() {
            return this
        }

}

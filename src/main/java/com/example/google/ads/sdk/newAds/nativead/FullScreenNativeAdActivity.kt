/*
 * Shows one native ad full screen, with a loading dialog first and then a countdown before the
 * skip button appears. onPreSetup marks an ad as open, styles the system bars, reads the placement
 * and language extras, and hands the flNativeAd frame to a NativeAdController whose callbacks
 * drive everything after that. When the ad loads, the dialog is dismissed and startTimer counts
 * down on btnLoader before it swaps in btnSkip. A failed ad, the skip button and an empty
 * placement all leave through finishCustom. finishCustom fires the static callbacks stored in the
 * companion, so callers set those before launching the activity.
 */
package com.example.google.ads.sdk.newAds.nativead

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import com.ixsavo.control.universal.forall.tv.R
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.example.google.ads.sdk.ui.base.BaseActivity
import com.example.google.ads.sdk.ui.base.BaseBindingActivity
import app.adsconfig.AdsConfigManager
import app.ads.databinding.FullScreenNativeAdBinding
import app.dialog2.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import com.example.google.ads.sdk.newAds.open.AdsOpenAdShower
import app.flags.PriorityLevels
import extensions.hide
import extensions.show

class FullScreenNativeAdActivity : BaseBindingActivity<FullScreenNativeAdBinding>() {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by the first onAdLoaded before the countdown starts, and again when the countdown ends.
     * A later onAdLoaded that sees it true shows the skip button at once.
     */
    private var adLoaded = false
    private var adLoader: NativeAdController? = null

    /**
     * Filled from a theme attribute in onPreSetup and applied to the countdown text on every tick.
     */
    private var textColor: Int = 0
    /**
     * Stamped when the loading dialog appears and read in onAdFailed. If the dialog was never
     * shown it stays 0, so the measured gap is large and the activity finishes at once.
     */
    private var startTime = 0L
    private var timerJob: Job? = null
    /**
     * An empty value makes onPreSetup finish without requesting an ad.
     */
    var nativeAdPlacement: String = ""
        private set
    private var mLanguage: String = ""



    override val activityInstance: BaseActivity
        get() = this

    /**
     * Counts whole seconds, so the remainder is dropped: 5500 ms shows 5, 4, 3, 2, 1 one interval
     * apart and then reveals skip. Under 1000 ms the loop never runs and skip shows immediately.
     * Any earlier countdown is cancelled first, and onDestroy cancels this job.
     */
    private fun startTimer(millisInFuture: Long, countDownInterval: Long = 1000L) {
        timerJob?.cancel()
        val totalSeconds = (millisInFuture / 1000)

        timerJob = CoroutineScope(Dispatchers.Main).launch {
            for (secondsLeft in totalSeconds downTo 1) {
                val formatted = secondsLeft.toString()
                Log.e("AppTimer", "onTick: secondsLeft = $secondsLeft formatted = $formatted")
                println("onTick: secondsLeft = $secondsLeft formatted = $formatted")
                binding.btnLoader.text = formatted
                binding.btnLoader.setTextColor(textColor)
                binding.btnLoader.show()
                binding.btnSkip.hide()
                delay(countDownInterval)
            }
            adLoaded = true
            binding.btnLoader.hide()
            binding.btnSkip.show()
        }
    }


    override fun onPreSetup() {
        super.onPreSetup()
        println("FullScreenNativeActivity open")
        // Paired with setAnyAdOpen(false) at the end of finishCustom.
        AdOpenState.setAnyAdOpen(true)
        AdsOpenAdShower.setStatusBarColor(this, android.R.color.transparent, true)


        // Dark status bar icons
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Use WindowInsetsController for API 30+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.let {
                it.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                it.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else {
            // Below API 30 the flags are assigned outright, replacing what the OR above set. They
            // also lay content out behind the status and navigation bars.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Falls back to black when the theme does not define the attribute.
        textColor =
            PriorityLevels.getAttrColor(this, R.attr.native_ads_loader_text_color, resources.getColor(R.color.black))
        // Missing extras become empty strings rather than null.
        mLanguage = intent.getStringExtra("mLanguage") ?: ""

        nativeAdPlacement = intent.getStringExtra("nativeAdPlacement").orEmpty()
        if (nativeAdPlacement.isNotEmpty()) {
            // The dialog is only created while the activity is alive; the ad request below still
            // runs either way.
            if (!isFinishing && !isDestroyed) {
                Log.e(simpleName, "fullscreen native dialog show")
                println("fullscreen native dialog show")
                loadingDialog = LoadingDialog(this, mLanguage)
                startTime = System.currentTimeMillis()
                loadingDialog?.show()

            }

             // CUSTOM type with full-screen shimmer and ad layouts; skipPlacementCheck is passed
             // as true.
             adLoader = NativeAdController(
                 context = this,
                 adPlacement = nativeAdPlacement,
                 adsFrameContainer = binding.flNativeAd,
                 shimmerLayoutResId = R.layout.new_shimmer_layout_native_full_screen,
                 layoutResId = R.layout.new_ad_layout_native_full_screen,

                 nativeAdType = NativeAdType.CUSTOM,
                 skipPlacementCheck = true,
             )
            adLoader?.setCallback(object : NativeAdCallback {
                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.e(simpleName, "onAdImpression: ")
                    // Static callback shared by all instances; it stays in place until
                    // finishCustom clears it.
                    impressionCallback?.invoke()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e(simpleName, "onAdLoaded: ")
                    postDismissDialog()
                    AdLogger.log(simpleName, "onAdLoaded:===> $nativeAdPlacement")
                    postDismissDialog()
                    // The UI work runs on the main thread because the callback thread is not fixed
                    // here. The skip time from config is in milliseconds, since startTimer divides
                    // it by 1000.
                    runOnUiThread {
                        if (!adLoaded) {
                            adLoaded = true
                            binding.btnLoader.show()
                            binding.btnSkip.hide()
                            startTimer(AdsConfigManager.getConfig().custom_native_skip_time)
                            return@runOnUiThread
                        }
                        binding.btnSkip.show()
                        binding.btnLoader.hide()
                    }
                }

                override fun onAdFailed() {
                    super.onAdFailed()
                    Log.e(simpleName, "initView: onAdFailed ")
                    println("initView: onAdFailed ")
                    val timeDifference = System.currentTimeMillis() - startTime
                    Log.e(simpleName, "timeDifference $timeDifference")
                    // A failure within 500 ms of the dialog appearing waits 500 ms before
                    // finishing. For example, a failure at 200 ms finishes about 700 ms after the
                    // dialog opened.
                    if (timeDifference < 500) {
                        Log.e(
                            simpleName,
                            "Ad failed too fast ($timeDifference ms). Waiting 2s before finish."
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500)
                            // Rechecked because the activity may have finished or been destroyed
                            // during the delay.
                            if (!isFinishing && !isDestroyed) {
                                postDismissDialog()
                                finishCustom()
                            }
                        }
                    } else {
                        postDismissDialog()
                        finishCustom()
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.e(simpleName, "onAdClicked: ")
                    Log.e(simpleName, "initView: onAdClicked mActivity.remoteIsReloadNativeAds ${AdConfigManager.isReloadNativeAdsEnabled(this@FullScreenNativeAdActivity)}")

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }



            })


            // The string is a label passed to the controller; results arrive through the callback
            // set above.
            adLoader?.showAd("FullScreenActivityInit")

        } else {
            finishCustom()
        }



        binding.btnSkip.setOnClickListener {
            finishCustom()
        }
    }

    /**
     * Only logs; unlike the skip button, it does not call finishCustom.
     */
    override fun handleBack() {
        println("customOnBack from FullScreenNativeAdActivity")
    }

    override fun createBinding(): FullScreenNativeAdBinding {
        return FullScreenNativeAdBinding.inflate(layoutInflater)
    }

    /**
     * Posted to the UI thread and skipped when the dialog is not showing or the activity is going
     * away. A dismiss that still throws is logged instead of crashing.
     */
    private fun postDismissDialog() {
        runOnUiThread {
            try {
                if (loadingDialog?.isShowing == true && window != null && !isFinishing && !isDestroyed) {
                    loadingDialog?.dismiss()
                }
            } catch (e: Exception) {
                Log.e(simpleName, "Failed to dismiss dialog safely: ${e.message}")
            }
        }
    }

    /**
     * Dismisses the dialog and stops the countdown before the base class tears down.
     */
    override fun onDestroy() {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
        loadingDialog = null
        timerJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // The running countdown writes the text again on its next tick.
        binding.btnLoader.text = ""
        super.onPause()
    }

    /**
     * Each call clears both static callbacks, so a second call does not fire them again. finish
     * runs only while the activity is alive, but the ad-open flag is cleared on every call.
     */
    fun finishCustom() {
        Log.e(simpleName, "onFinishCustom: ")
        postDismissDialog()
        loadingDialog = null
        finishCallback?.invoke()
        finishCallback = null
        impressionCallback = null
        if (!isFinishing && !isDestroyed) {
            finish()
            overridePendingTransition(0, 0)
        }
        AdOpenState.setAnyAdOpen(false)
    }


    /**
     * Callbacks live at class level, so the last value set applies to whichever instance runs
     * next.
     */
    companion object {

        private var finishCallback: (() -> Unit)? = null
        private var impressionCallback: (() -> Unit)? = null

        fun setFinishCallback(callback: (() -> Unit)?) {
            finishCallback = callback
        }

        fun setImpressionCallback(callback: (() -> Unit)?) {
            impressionCallback = callback
        }

    }


}

/*
 * Builds and runs the app's themed exit confirmation bottom sheet. The constructor inflates the
 * layout, wires the listeners and applies the color resources. It also decides at once between a
 * native ad and the static exit icon. showLocalized then fills the texts in a chosen language,
 * adjusts the ad area again, shows the sheet and raises the exit counter held by RatingPrompt.
 * Show, dismiss and cancel keep the showing flag in AnalyticsLogger in step with the sheet. The
 * positive button dismisses and leaves the app through exitApp, while the negative one only
 * dismisses.
 */
package app.rating

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import billing.PremiumStatus

import app.binding.ExitDialogBinding

import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.utils.applyLocaleBackground
import com.example.app.ads.helper.utils.getLocalizedString
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsavo.control.universal.forall.tv.LayoutRes

import extensions.getColor
import extensions.setVisibleIf

import util.NetworkUtil

import app.remoteconfig.RemoteConfigManager
import app.rating.RatingState as AnalyticsLogger

import app.resources2.StringResources

import java.util.Locale

import kotlin.system.exitProcess

/**
 * Every color parameter is a color resource id, not a packed color value. Each one is resolved
 * through getColor against the activity while the constructor runs. forceExit decides whether
 * leaving also ends the process.
 */
class ExitDialog(
    fActivity: FragmentActivity,
    private val backgroundColor: Int,
    private val iconColor: Int,
    private val secondaryIconColor: Int,
    private val titleColor: Int,
    private val subtitleColor: Int,
    private val positiveButtonTextColor: Int,
    private val positiveButtonBackgroundColor: Int,
    private val positiveButtonStrokeColor: Int,
    private val negativeButtonTextColor: Int,
    private val negativeButtonBackgroundColor: Int,
    private val negativeButtonStrokeColor: Int,
    private val forceExit: Boolean,
) : BottomSheetDialog(fActivity, com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog) {

    private val activity = fActivity
    /**
     * Set only when loadExitNative takes the ad path, and it keeps the controller referenced for
     * the dialog's lifetime. Otherwise it stays null.
     */
    private var nativeAd: NativeAdController? =null;

    /**
     * Inflated with the dialog's own inflater, so the views get the bottom-sheet theme passed to
     * the superclass.
     */
    private val binding: ExitDialogBinding = ExitDialogBinding.inflate(layoutInflater)
    val tag = ExitDialog::class.java.simpleName

    init {
        binding.apply {
            setContentView(root)
            // The back key cancels the sheet, which runs onCancelled and then onDismissed. A touch
            // outside the sheet does not cancel it.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // Runs during construction, before any text is set. The visibility choice and any ad
            // request therefore happen as soon as the dialog object exists, even if showLocalized
            // later returns without showing it.
            loadExitNative()

            // Expand the bottom sheet once it is shown
            setOnShowListener { dialogInterface ->
                configureBottomSheet(dialogInterface)
            }

            // Dismiss and cancel both clear the showing flag, so it ends false whichever way the
            // sheet closes.
            setOnDismissListener {
                onDismissed(it)
            }

            setOnCancelListener {
                onCancelled(it)
            }
            // The main container's background is tinted rather than replaced, so its drawable
            // keeps its shape and only its color changes.
            clExitMain.backgroundTintList = ColorStateList.valueOf(getColor(activity, backgroundColor))
            backgroundViewExitIcon.setBackgroundColor(getColor(activity, backgroundColor))
            ivExitIconMain.setColorFilter(getColor(activity, iconColor), PorterDuff.Mode.SRC_IN)
            ivExitIconLine.setColorFilter(getColor(activity, secondaryIconColor), PorterDuff.Mode.SRC_IN)
            txtTitle.setTextColor(getColor(activity, titleColor))
            txtSubTitle.setTextColor(getColor(activity, subtitleColor))

            btnNegative.isSelected = true
            btnNegative.setTextColor(getColor(activity, negativeButtonTextColor))
            btnNegative.setBackgroundColor(getColor(activity, negativeButtonBackgroundColor))
            btnNegative.setStrokeColor(ColorStateList.valueOf(getColor(activity, negativeButtonStrokeColor)))

            btnNegative.setOnClickListener {
                onNegativeClick(it)
            }


            btnPositive.isSelected = true
            btnPositive.setTextColor(getColor(activity, positiveButtonTextColor))
            btnPositive.setBackgroundColor(getColor(activity, positiveButtonBackgroundColor))
            btnPositive.setStrokeColor(ColorStateList.valueOf(getColor(activity, positiveButtonStrokeColor)))

            btnPositive.setOnClickListener {
                onPositiveClick(it)
            }
            // Posted so the scroll runs after the content has been laid out. Calling fullScroll
            // straight away would find no measured height to scroll through.
            scrollView.post {
                scrollToBottom(this)
            }


        }
    }

    /**
     * Dismissal runs first so the dismiss listener clears the showing flag before the activity
     * finishes and, with forceExit, before the process ends.
     */
    private fun onPositiveClick(view: View) {
        dismiss()
        activity.exitApp(forceExit)
    }

    private fun scrollToBottom(dialogBinding: ExitDialogBinding) {
        // Ensure smooth scroll is enabled and scroll down fully.
        dialogBinding.scrollView.setSmoothScrollingEnabled(true)
        dialogBinding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    /**
     * Called from the show listener, once the sheet's container exists in the window. It sets the
     * showing flag and then forces the sheet fully open.
     */
    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        AnalyticsLogger.setExitDialogShowing(true)
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Clearing the container's default sheet background leaves only the layout's own
            // tinted background visible.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the expanded sheet down hides it instead of
            // stopping at a peek height.
            behavior.skipCollapsed = true
            // In landscape the sheet is narrowed to 60% of the screen width and centered with
            // equal margins. On a 2000 px wide screen the width is 1200 px and each margin is
            // (2000 − 1200) / 2 = 400 px. Portrait keeps the default width.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val displayMetrics = context.resources.displayMetrics
                val desiredWidth = (displayMetrics.widthPixels * 0.60).toInt()
                bottomSheet.layoutParams.width = desiredWidth
                val layoutParams = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    val margin = (displayMetrics.widthPixels - desiredWidth) / 2
                    layoutParams.setMarginStart(margin)
                    layoutParams.setMarginEnd(margin)
                }
                // Needed so the new width and margins take effect on a sheet that is already
                // shown.
                bottomSheet.requestLayout()
            }
        }
    }

    private fun onDismissed(dialogInterface: DialogInterface) {
        AnalyticsLogger.setExitDialogShowing(false)
    }


    private fun onCancelled(dialogInterface: DialogInterface) {
       AnalyticsLogger.setExitDialogShowing(false)
    }

    /**
     * Either branch ends with one of the native frame and the exit icon container visible. Later
     * ad callbacks and showLocalized may change that again.
     */
    private fun loadExitNative( ) {
        // Native ad only when allowed, online and enabled in remote config;
        // otherwise the exit icon container is shown instead.
        if (PremiumStatus.isPremium() &&
            NetworkUtil.networkState.value == true &&
            RemoteConfigManager.AdConfigInstance.getAdsConfig().initialFlowAds.exitDialog
        ) {

            if (binding.flNative.visibility != View.VISIBLE) {
                binding.flNative.visibility =
                    View.VISIBLE
            }
            binding.clExitIconContainer.setVisibleIf(false)
            nativeAd = NativeAdController(
                context = activity,
                adPlacement = "exit_dialog",
                adsFrameContainer = binding.flNative,
                layoutResId = LayoutRes.ad_layout_native_big,
                shimmerLayoutResId = LayoutRes.shimmer_layout_native_big_exit,
                nativeAdType = NativeAdType.CUSTOM,
                isPreloadAd = false,
                isReloadAdFirebaseFlag = false,
                callback = object : NativeAdCallback {
                    override fun onAdLoaded() {
                        Log.d(tag, "loadExitNative: onAdLoaded")
                        binding.clExitIconContainer.setVisibleIf(false)
                    }

                    // On failure the ad frame is set to GONE rather than INVISIBLE, so it leaves
                    // no empty gap, and the exit icon takes its place.
                    override fun onAdFailed() {
                        super.onAdFailed()
                        Log.w(tag, "loadExitNative: onAdFailed")
                        if (binding.flNative.visibility != View.GONE) {
                            binding.flNative.visibility =
                                View.GONE
                        }
                        binding.clExitIconContainer.setVisibleIf(true)
                    }
                },
                skipPlacementCheck = true
            )
            // Non-null here because it was assigned just above. The load starts only after the
            // callback is in place.
            nativeAd!!.loadNativeAd("exit_dialog")
        } else {
            Log.d(tag, "loadExitNative: disabled/offline \u2014 hiding native")
            if (binding.flNative.visibility != View.GONE) {
                binding.flNative.visibility = View.GONE
            }

            binding.clExitIconContainer.setVisibleIf(true)

        }
    }


    /**
     * Member extension, so it can be called only where an ExitDialog is in scope, as in
     * onPositiveClick. The ads flag is read only for the log line.
     */
    fun Activity.exitApp(isForceExitApp: Boolean) {
        val isNeedToShowAds = NotificationDataStore(this).isNeedToShowAds()
        Log.d(
            tag,
            "exitTheApp: isForceExitApp=$isForceExitApp " +
                "isNeedToShowAds=$isNeedToShowAds (false = purchased) " +
                "\u2014 killing process now, no guarantee this state is flushed to disk"
        )

        // The cancel result is set before finishing so any caller waiting on this activity
        // receives it.
        setResult(Activity.RESULT_CANCELED)
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity. finishAfterTransition then finishes this one after any exit transition.
        finishAffinity()
        finishAfterTransition()
        // When the flag is set, exitProcess(0) ends the process at once without waiting for the
        // finishing activities. Otherwise the process is left to the system.
        if (isForceExitApp) {
            exitProcess(0)
        }
    }

    /**
     * Use this instead of a plain show() to get the localized texts and the exit counting.
     * fLanguageCode is passed to applyLocaleBackground and is also used to build the Locale for
     * each text.
     */
    fun showLocalized(fLanguageCode: String, subTitleRes: Int) {
        // Returns without counting when the activity is finishing or the sheet is already up.
        // Repeated calls therefore neither stack sheets nor raise the counter.
        if (activity.isFinishing || isShowing) return

        binding.root.applyLocaleBackground(fLanguageCode)

        // The store is read three times. Each use compares the result with true, so a null result
        // counts as false.
        val needToShowAds = NotificationDataStore(activity).isNeedToShowAds()
        Log.e(tag, "show: isNeedToShowAds = ${needToShowAds == true}")

        // Runs after the constructor's loadExitNative and overrides the flNative visibility it
        // set. The frame is shown only when isNeedToShowAds is true, and the exit icon is forced
        // visible only when it is not.
        binding.flNative.setVisibleIf(NotificationDataStore(activity).isNeedToShowAds() == true)
        if (NotificationDataStore(activity).isNeedToShowAds() != true) {
            binding.clExitIconContainer.setVisibleIf(true)
        }

        // Texts are resolved in the selected language.
        binding.txtTitle.text = StringResources.exit_dialog_title.getLocalizedString(
            Locale(fLanguageCode),
            activity
        )
        // Unlike the other texts, the subtitle comes from the caller, so each call site can pick
        // its own message.
        binding.txtSubTitle.text = subTitleRes.getLocalizedString(
            Locale(fLanguageCode),
            activity
        )
        binding.btnNegative.text =
            StringResources.exit_dialog_negative_button_text.getLocalizedString(Locale(fLanguageCode), activity)
        binding.btnPositive.text =
            StringResources.exit_dialog_positive_button_text.getLocalizedString(Locale(fLanguageCode), activity)

        // The counter is raised only after show(), so the early return above leaves it unchanged.
        show()
        // Counts the exits for the rate prompt, which takes the exit dialog's place from the
        // fourth one on (ExitHelper).
        RatingPrompt(activity).showExitCount += 1
    }
}

/*
 * Base screen that handles content setup, back presses, activity results, network observation and
 * a coroutine scope, and leaves open hooks for subclasses to fill. Setting content with either
 * setContentView runs initSetup, which observes the connection state, then calls onPreSetup, the
 * consent check, onSetupAds and onSetupViews in that order, then registers the back callback. Back
 * presses go through backCallback to handleBackPressed, which may show a review prompt or an ad
 * before finishing. Each finish path ends in finishWithTransition on the UI thread. Both result
 * launchers feed intentHandler, and onDestroy releases the dialog, the observer and the coroutine
 * job.
 */
package com.example.app.ads.helper.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import com.example.app.ads.helper.utils.AppForegroundChecker
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.NetworkUtils
import dialog.GalleryScanTask
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, View.OnClickListener {
    private var paused = false
    private var backPressed = false
    private val simpleName = this::class.java.simpleName
    /**
     * Replaced by resetScope, so coroutineContext reads this field on each access instead of
     * capturing one job.
     */
    private var scope: Job = Job()
    @get:JvmName("lazyLoadingDialog")
    private val loadingDialog by lazy { createDialog(this) }
    /**
     * Kept as one instance so onDestroy can remove the same observer that initSetup adds with
     * observeForever, which is not tied to the lifecycle.
     */
    private val connectionObserver = Observer<Boolean> { handlePermissionGranted(it) }

    /**
     * Enabled from the start, so it takes each back press once added; it marks backPressed before
     * handing off, and closePlanScreen clears the mark only when it closes the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBackPressed(true)
            handleBackPressed()
        }
    }

    /**
     * Shared sink for both launchers; each result reaches handleResult with the result code as its
     * first argument.
     */
    private var intentHandler: (Int, Intent?) -> Unit = { resCode, data ->
        handleResult(resCode, data)
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private val startLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        deliverActivityResult(this, result)
    }

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        deliverPermissionResult(this, result)
    }

    private fun deliverActivityResult(
        activity: BaseActivity,
        result: ActivityResult,
    ) {
        activity.intentHandler.invoke(result.resultCode, result.data)
    }

    private fun deliverPermissionResult(
        activity: BaseActivity,
        result: ActivityResult,
    ) {
        activity.intentHandler.invoke(result.resultCode, result.data)
    }

    private fun checkConsent() {
        onConsentChecked()
        // A null or false connection value skips onConsentGranted, while onConsentChecked has
        // already run either way.
        if (NetworkUtils.getConnectionState().value == true) {
            onConsentGranted()
        }
    }

    private fun continueAfterAd(activity: BaseActivity) {
        activity.finishWithoutAd()
    }

    private fun handlePermissionGranted(granted: Boolean) {
    }

    private fun finishWithTransition(activity: BaseActivity) {
        // Starts the finish, runs the subclass hook, then sets a fade-in/fade-out exit animation.
        activity.getActivity().finishAfterTransition()
        activity.onAfterFinish()
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun resetScope() {
        scope = Job()
    }

    private fun handleResult(
        requestCode: Int,
        data: Intent?,
    ) {
    }

    private fun createDialog(activity: BaseActivity) = GalleryScanTask(activity.getActivity())

    /**
     * Runs on every setContentView call, so setting content twice adds a second back callback.
     */
    private fun initSetup() {
        // The same observer is reused across calls and removed in onDestroy.
        NetworkUtils.getConnectionState().observeForever(connectionObserver)
        onPreSetup()
        checkConsent()
        onSetupAds()
        onSetupViews()
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getActivity().onBackPressedDispatcher.addCallback(getActivity(), backCallback)
    }

    open fun onAfterFinish() {}

    open fun onConsentChecked() {}

    open fun onConsentGranted() {}

    /** The screen itself. */
    val mActivity: BaseActivity get() = this

    val tag: String get() = simpleName

    abstract fun getLayoutResId(): Int?

    open fun onPreCreate() {}

    open fun onPreSetup() {}

    /**
     * Draws behind transparent system bars with light icons (the light-appearance flags are off),
     * then hides both bars; a swipe from the edge shows them for a short time.
     */
    open fun setupStatusBar() {
        enableEdgeToEdge()
        window?.apply {
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    open fun onSetupViews() {
        initView()
        initViewListener()
    }

    open fun initView() {}

    open fun initViewListener() {}

    /** The app language of the subscription screens. */
    open fun getLanguageCode(): String = com.example.app.ads.helper.purchase.language

    /** Opened by the start-up flow. */
    fun isFirstOpen(): Boolean = com.example.app.ads.helper.purchase.isInitialSubscription()

    open fun needToShowReviewDialog(): Boolean = false

    /** Shows the review prompt, then [onNextAction]. */
    open fun showReviewDialog(onNextAction: () -> Unit) {}

    open fun onReviewDialogDismissed() {}

    open fun shouldShowCloseAd(): Boolean = false

    /** A plan screen's close icon shows after the remote config's delay (the start-up paywall's own delay). */
    fun showCloseIconLater(closeIcon: View) {
        // Timer takes this as milliseconds; for example, a value of 3000 shows the icon about
        // three seconds after this call.
        val delay = if (com.example.app.ads.helper.purchase.isInitialSubscription()) RemoteConfig.get().initialSubscriptionCloseIconShowTime
        else RemoteConfig.get().subscriptionCloseIconShowTime
        // The task runs on the Timer's own thread, so the view changes are posted to the UI
        // thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    closeIcon.isVisible = true
                    closeIcon.isClickable = true
                }
            }
        }, delay)
    }

    /** Back on a plan screen works once its close icon shows or a purchase is done; the close ad goes first when due. */
    fun closePlanScreen(closeIcon: View, purchaseDone: Boolean, showCloseAd: (android.app.Activity, () -> Unit) -> Unit) {
        // If the icon is still hidden and nothing was bought, the press is ignored and backPressed
        // stays true.
        if (closeIcon.isVisible || purchaseDone) {
            if (AppForegroundChecker.isAppForeground() && shouldShowCloseAd()) {
                showCloseAd(mActivity) { finishActivity() }
            } else {
                finishActivity()
            }
            setBackPressed(false)
        }
    }

    /** The screen is closing: the launcher hears how it ended. */
    open fun onScreenFinished() {}

    /** Closes the screen without the close ad: the launcher hears how it ended. */
    fun finishActivity() {
        // The launcher hook runs before the finish is posted to the UI thread.
        onScreenFinished()
        finishWithoutAd()
    }

    /**
     * The purchase helper holds one screen's callback: a screen that was left (for the store's
     * purchase sheet or another paywall) sets its callback again when it comes back.
     */
    private var needToRefreshBillingListener = false

    fun isNeedToRefreshBillingListener(): Boolean = needToRefreshBillingListener

    fun setNeedToRefreshBillingListener(refresh: Boolean) {
        needToRefreshBillingListener = refresh
    }

    /** Back: the review prompt first when it is due, then the screen's own handling. */
    open fun handleBackPressed() {
        // The review path closes through finishActivity, so onScreenFinished runs; handleBackPress
        // closes through finishWithoutAd, which skips that hook.
        if (needToShowReviewDialog()) {
            showReviewDialog { finishActivity() }
            return
        }
        handleBackPress()
    }

    /** The review prompt (Play in-app review) of the subscription screens. */
    val adManager = ReviewPrompt(this)

    open fun showAdThen(onNextAction: () -> Unit) {}

    open fun onSetupAds() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, while no content exists yet.
        onPreCreate()
        super.onCreate(null)
        // Screens with a layout id set content here, which triggers initSetup; a null id leaves
        // content setup to the subclass.
        getLayoutResId()?.apply { setContentView(this) }
    }

    fun finishWithoutAd() {
        finishOnUiThread()
    }

    fun finishOnUiThread() {
        getActivity().runOnUiThread { finishWithTransition(this) }
    }

    fun getActivity(): BaseActivity = mActivity

    fun getLoadingDialog(): GalleryScanTask = loadingDialog

    fun getClassName(): String = simpleName

    fun isPaused(): Boolean = paused

    fun isBackPressed(): Boolean = backPressed

    open fun shouldShowAd(): Boolean = false

    /**
     * Each view passed gets this activity as its listener, so taps arrive in onClick, which does
     * nothing unless overridden.
     */
    open fun <T : View> setClickListeners(vararg fViews: T) {
        fViews.forEach { v -> v.setOnClickListener(this) }
    }

    open fun handleBackPress() {
        // In the foreground with shouldShowAd true, showAdThen decides when continueAfterAd runs;
        // the default showAdThen is empty, so a subclass that turns on ads must call the
        // continuation itself.
        if (AppForegroundChecker.isForeground() && shouldShowAd()) {
            showAdThen { continueAfterAd(this) }
        } else {
            finishWithoutAd()
        }
    }

    override fun onClick(v: View) {}

    /**
     * Built anew on each read, so coroutines launched after resetScope attach to the new job on
     * the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.plus(Dispatchers.Main)

    override fun onDestroy() {
        super.onDestroy()
        getLoadingDialog().dismiss()
        NetworkUtils.getConnectionState().removeObserver(connectionObserver)
        // Cancelling the job stops coroutines launched in this scope along with the screen.
        scope.cancel()
    }

    open fun View.setBottomPadding(
        fBottomPadding: Int,
        isAddDefaultPadding: Boolean,
    ): View {
        // Example: with paddingBottom 16 and fBottomPadding 24, the result is 40 when adding to
        // the default and 24 otherwise; other sides are kept.
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            if (isAddDefaultPadding) paddingBottom + fBottomPadding else fBottomPadding,
        )
        return this
    }

    open fun View.setTopPadding(
        fTopPadding: Int,
        isAddDefaultPadding: Boolean,
    ): View {
        // Same rule as setBottomPadding, applied to the top edge.
        setPadding(
            paddingLeft,
            if (isAddDefaultPadding) paddingTop + fTopPadding else fTopPadding,
            paddingRight,
            paddingBottom,
        )
        return this
    }

    override fun onPause() {
        super.onPause()
        // Set on each pause and left for the screen to reset through
        // setNeedToRefreshBillingListener after it sets its billing callback again.
        setNeedToRefreshBillingListener(true)
        setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        // A fresh job is created only when the current one is no longer active, so onDestroy
        // cancels every coroutine launched here.
        if (!scope.isActive) resetScope()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initSetup()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initSetup()
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setBackPressed(backPressed: Boolean) {
        this.backPressed = backPressed
    }
}

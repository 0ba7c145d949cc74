/*
 * Base activity that runs a fixed setup sequence each time content is set. Either setContentView
 * overload calls the pre-setup, listener, view, data, post-setup and extras hooks in that order,
 * then registers the back callback. onCreate runs onPreCreate before the superclass, then inflates
 * layoutResId when it is non-null, which starts that sequence. A back press goes through the
 * callback to handleBack, whose default exits with a fade transition. Results from both registered
 * launchers go to intentHandler.
 */
package com.example.google.ads.sdk.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    private var backEnabled = false
    private var paused = false

    /**
     * getActivity returns this instance, and exiting and back-callback registration act on it.
     */
    abstract val activityInstance: BaseActivity
    abstract val layoutResId: Int?
    val simpleName: String = this::class.java.simpleName

    private val className: String = this::class.java.simpleName

    /**
     * Takes the result code and data from both launchers; it starts as a no-op.
     */
    private var intentHandler: (Int, Intent?) -> Unit = { _, _ -> }

    /**
     * Created enabled, so each back press sets backEnabled to true and then calls handleBack.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBackEnabled(true)
            handleBack()
        }
    }

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val secondaryLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            intentHandler.invoke(result.resultCode, result.data)
        }

    private val primaryLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            intentHandler.invoke(result.resultCode, result.data)
        }

    open fun onPreSetup() {}
    open fun onPostSetup() {}
    open fun onSetupListeners() {}
    open fun onSetupData() {}
    open fun onInitExtras() {}
    open fun onInitViews() {}
    open fun onPreCreate() {}

    open fun handleBack() { exitActivity() }
    open fun onBeforeExit() {}

    fun getActivity(): BaseActivity = activityInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(null)
        layoutResId?.let { setContentView(it) }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    fun setBackEnabled(enabled: Boolean) { backEnabled = enabled }

    /**
     * Each call reruns setupAll, so the hooks run again and the back callback is added again.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupAll()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupAll()
    }

    override fun onClick(view: View) {}

    fun exitActivity() {
        getActivity().runOnUiThread { exitWithTransition(this@BaseActivity) }
    }

    private fun setupAll() {
        onPreSetup()
        onSetupListeners()
        initSetup()
        onPostSetup()
        onInitExtras()
        getActivity().onBackPressedDispatcher.addCallback(getActivity(), backCallback)
    }

    private fun initSetup() {
        onInitViews()
        onSetupData()
    }

    companion object {

        /**
         * Exit with transition
         */
        private fun exitWithTransition(activity: BaseActivity) {
            // Finishing is requested first, so onBeforeExit and the fade override run while the
            // activity is already finishing.
            activity.getActivity().finishAfterTransition()
            activity.onBeforeExit()
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

}

package com.example.jdrodi.base

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import helpers.ActivityTracker
import helpers.ResumeHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.a1_2

/**
 * Base activity used for simplifying ViewBinding handling.
 *
 * It initialises [mBinding] using the provided [bindingInflater], sets the content view and
 * exposes helpful lifecycle callbacks such as [onInitState], [onInitViews] and [onInitListeners].
 */
abstract class BaseVBActivity<VB : ViewBinding> : FragmentActivity(), View.OnClickListener, CoroutineScope {

    protected lateinit var mBinding: VB
        private set

    lateinit var navigator: ActivityTracker

    private var lastClickTime = 0L
    private var clickIntervalMs = 1000

    private val scope = CoroutineScope(a1_2.c())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract val bindingInflater: (LayoutInflater) -> VB

    protected abstract val activityContext: Activity

    abstract fun onInitViews()

    open fun onPreInit() {}

    open fun onInitState(savedInstanceState: Bundle?) {}


    open fun onInitListeners() {}
    open fun onInitData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the View overload of setContentView is called here, so the init hooks are
        // called directly from onCreate.
        val inflated = bindingInflater.invoke(layoutInflater)
        // The same root is set twice; mBinding is assigned between the two calls.
        setContentView(inflated.root)
        mBinding = inflated
        setContentView(mBinding.root)
        navigator = ActivityTracker(activityContext)
        onPreInit()
        onInitData()
        onInitViews()
        onInitListeners()
        // onInitState runs last, after navigator is set, with the saved state, which is null on a
        // fresh start.
        onInitState(savedInstanceState)
    }

    /**
     * The init hooks also run when a layout resource id is set, in the order pre-init, data,
     * views, listeners.
     */
    override fun setContentView(layout: Int) {
        super.setContentView(layout)
        onPreInit()
        onInitData()
        onInitViews()
        onInitListeners()
    }

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        // Cancelling the job stops coroutines launched in this scope before the activity is
        // destroyed.
        coroutineContext[Job]?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ResumeHelper.onActivityResumed(this)
    }
}

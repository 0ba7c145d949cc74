/*
 * Activity base whose setContentView(Int) runs onContentSet, onViewsReady, onInitView and
 * onInitData in that order, after the layout is inflated. onCreate builds the navigator and a
 * spinning indeterminate progress dialog from activityContext, so activityContext must be usable
 * by the time onCreate runs.
 */
package com.example.jdrodi.base

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.jdrodi.jprogress.JProgress
import app.startup.ActivityTracker

abstract class BaseActivity : FragmentActivity(), View.OnClickListener {

    lateinit var navigator: ActivityTracker
    private lateinit var progressDialog: JProgress

    abstract val activityContext: Activity
    abstract fun onInitView()
    abstract fun onInitData()
    open fun onContentSet() {} // optional override

    /**
     * Content set. -> default done method
     *
     * @param layoutResID
     * The Layout Resource Id
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentSet()
        onViewsReady()
        onInitView()
        onInitData()
    }

    /**
     * Views ready.
     */
    open fun onViewsReady() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = ActivityTracker(activityContext)
        progressDialog = JProgress.create(activityContext, JProgress.Style.SPIN_INDETERMINATE)
    }

    private var clickIntervalMs = 1000
    private var lastClickTime: Long = 0
    override fun onClick(view: View) {
        // Ignores a click within clickIntervalMs of the last accepted one; for clicks at 5000 ms
        // and 5600 ms, the second returns early because 600 < 1000, and lastClickTime stays 5000.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

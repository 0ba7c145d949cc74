/*
 * Runs subclass setup hooks once a content view is attached, and throttles clicks. Both
 * setContentView overloads call initViews, then initData, then initListeners, so views are looked
 * up before data and listeners use them. onCreate sets mContext from getHostActivity.
 */
package com.example.appcenter

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Subclasses that route clicks through super.onClick share one debounce window per activity, and
 * handle the click only when isClickAccepted is then true.
 */
abstract class BaseActivity : FragmentActivity(), View.OnClickListener {

    lateinit var mContext: Activity
    private var lastClickTime: Long = 0
    private var clickInterval: Int = 1200 // Default interval in milliseconds
    protected var isClickAccepted = false
        private set

    abstract fun getHostActivity(): Activity

    abstract fun initData()

    abstract fun initViews()

    abstract fun initListeners()

    override fun onClick(view: View) {
        isClickAccepted = false
        // With the 1200 ms interval, a click at 6000 after one accepted at 5000 is rejected and
        // leaves lastClickTime at 5000. A click at 6300 is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        isClickAccepted = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getHostActivity()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
        initData()
        initListeners()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initViews()
        initData()
        initListeners()
    }
}

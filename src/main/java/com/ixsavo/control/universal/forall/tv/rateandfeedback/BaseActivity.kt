/*
 * Ties a coroutine scope to the activity lifecycle, runs setup hooks after a layout is set, and
 * throttles clicks. onCreate creates the Job that coroutineContext combines with the main
 * dispatcher, and onDestroy cancels it along with its coroutines. Setting a layout resource calls
 * onPreSetContent, initViews, initData and initListeners, in that order.
 */
package com.ixsavo.control.universal.forall.tv.rateandfeedback

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.jdrodi.j.c
import com.example.jdrodi.j.e
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseActivity : FragmentActivity(), View.OnClickListener, CoroutineScope {

    lateinit var mContext: Activity
    lateinit var job: Job
    lateinit var tracker: e
    var lastClickTime: Long = 0
    var clickInterval: Int = 1000 // Default interval in milliseconds

    abstract fun getHostActivity(): Activity

    abstract fun initData()

    open fun initViews() {}

    abstract fun initListeners()

    override fun onClick(view: View) {
        // With the 1000 ms interval, a click at 3000 after one at 2500 returns early and keeps
        // lastClickTime at 2500.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getHostActivity()
        tracker = e(mContext)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        c.a(this)
    }

    open fun onPreSetContent() {}

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onPreSetContent()
        initViews()
        initData()
        initListeners()
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}

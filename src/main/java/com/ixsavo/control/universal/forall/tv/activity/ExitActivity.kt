/*
 * Full-screen exit screen that shows activity_exit and swallows the back button. About one second
 * after onInitData runs, it closes every activity in the task with finishAffinity.
 * attachBaseContext wraps the context with the stored language so the layout appears in that
 * locale.
 */
package com.ixsavo.control.universal.forall.tv.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.example.jdrodi.base.BaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import locale.ContextWrapper
import com.ixsavo.control.universal.forall.tv.R.layout as LayoutRes

class ExitActivity : BaseActivity() {

    override val activityContext: Activity get() = this
    override fun onInitView() {}
    override fun onInitData() {
        finishAllActivities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is applied before super.onCreate and setContentView, so the window
        // is already fullscreen when the layout is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_exit)

    }

    override fun onBackPressed() {
    }

    private fun finishAllActivities() {
        // The one-second delay on the main looper keeps the exit layout visible briefly before
        // finishAffinity closes the task's activities.
        Handler(Looper.getMainLooper()).postDelayed({
            finishAffinity() // Finish all activities in the task
        }, 1000)

    }

    override fun attachBaseContext(base: Context?) {
        val lang = ContextWrapper.getLanguage(base)
        super.attachBaseContext(AppUtils.updateLocale(base!!, lang!!))
    }

}

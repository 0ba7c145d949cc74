/*
 * Click listener that forwards to onSafeClick unless the previous click, accepted or not, came
 * within 1000 ms. After an idle period, clicks at 0, 600 and 1200 ms run only the first, because
 * each rejected click also resets the timer.
 */
package util

import android.os.SystemClock
import android.view.View

abstract class SafeClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        mLastClickTime = currentClickTime
        if (elapsedTime <= 1000)
            return

        onSafeClick(v)
    }

    companion object
}

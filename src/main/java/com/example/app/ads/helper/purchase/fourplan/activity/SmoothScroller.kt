/*
 * Supplies a linear smooth scroller whose per-pixel scroll time is 4 divided by the screen
 * density.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.example.app.ads.helper.base.BaseActivity

class SmoothScroller(context: BaseActivity) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 400 dpi each pixel takes 0.01 ms, so 1000 px scroll in about 10 ms.
        return 4f / displayMetrics.densityDpi
    }
}

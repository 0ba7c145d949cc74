/*
 * Keeps a ViewPager2 looping and the dots indicator in step with real pages. Positions 0 and
 * itemCount - 1 act as edge copies, and a settled scroll on either jumps without animation to the
 * matching real page.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ViewAllPlansBinding

class LoopingPageCallback(
    private val pager: ViewPager2,
    private val itemCount: Int,
    private val activity: ViewAllPlansActivity,
    private val binding: ViewAllPlansBinding
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            val current = pager.currentItem

            // Jump from the edge copies back onto the matching real page
            when (current) {
                // With three pages and itemCount 5, settling on 4 jumps to 1 and settling on 0
                // jumps to 3; waiting for idle keeps the jump out of a drag.
                itemCount - 1 -> pager.setCurrentItem(1, false)
                0 -> pager.setCurrentItem(activity.pages.size, false)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // Map the pager position (with edge copies) to the indicator index
        val realIndex = when {
            // With three pages, position 0 maps to 2, position 4 maps to 0 and position 2 maps to
            // 1.
            position < 1 -> activity.pages.size - 1
            position > activity.pages.size -> 0
            else -> position - 1
        }

        binding.dotsIndicator.onPageScrolled(
            realIndex,
            positionOffset,
            positionOffsetPixels
        )
    }
}

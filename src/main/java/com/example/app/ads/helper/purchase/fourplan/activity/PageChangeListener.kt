/*
 * Makes a ViewPager2 appear endless by treating index 0 and the last index as edge copies. Once
 * scrolling settles on either edge, it jumps without animation to the matching real page. While
 * scrolling, it maps the pager position to a rating indicator index and marks only that indicator
 * selected.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.RatingIndicatorBinding

class PageChangeListener(
    private val pager: ViewPager2,
    private val pageCount: Int, private val activity: FourPlanActivity
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        // Jumping only when idle avoids interrupting a swipe or animation still in progress.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 3 rating items, settling on index 0 jumps to index 3, and settling on index
            // pageCount - 1 jumps to index 1.
            val currentItem = pager.currentItem

            // Handle last page -> jump to first real page
            if (currentItem == pageCount - 1) {
                pager.setCurrentItem(1, false)

            } else if (currentItem == 0) {
                // Handle leading page -> jump to last real page
                pager.setCurrentItem(FourPlanActivity.getRattingItemsOf(activity).size, false)
            }
        }

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Map the looped pager position to the index of the indicator to highlight
        val loopPos: Int? = if (position < 1) FourPlanActivity.getRattingItemsOf(activity).size - 1 else null
        val defaultPos: Int = loopPos
            ?: if (position > FourPlanActivity.getRattingItemsOf(activity).size) 0 else position - 1
        // Every indicator is reset on each scroll callback, so at most one stays selected.
        FourPlanActivity.getIndicatorViews(activity).forEachIndexed { index, binding ->
            (binding as RatingIndicatorBinding).root.isSelected = index == defaultPos
        }
    }
}

/*
 * Advances the rating pager by one page with animation and then resumes the rating slider. invoke
 * hops to the UI thread and posts the swipe to the pager's message queue, so the page change runs
 * after work already queued for the pager.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import app.ui.binding.FourPlanBinding as ActivityFourPlanBinding
import kotlinx.coroutines.CoroutineScope

class FourPlanActivityStartAutoSwipeViewPagerTimerClosure2x1(
    private val activity: FourPlanActivity
) : suspend (CoroutineScope) -> Unit {

    private fun swipeToNextPage() {
        val binding = activity.viewBinding as ActivityFourPlanBinding
        binding.infiniteViewPager.setCurrentItem(
            binding.infiniteViewPager.currentItem + 1,
            true
        )
        FourPlanActivity.resumeRatingSlider(activity)
    }

    private fun postSwipe() {
        val binding = activity.viewBinding as ActivityFourPlanBinding
        binding.infiniteViewPager.post { swipeToNextPage() }
    }

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mActivity.runOnUiThread {
            postSwipe()
        }
    }
}

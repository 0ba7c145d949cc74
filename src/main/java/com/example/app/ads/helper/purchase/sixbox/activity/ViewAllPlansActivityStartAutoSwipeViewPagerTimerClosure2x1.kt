/*
 * Advances the activity's infinite view pager one page with smooth scrolling, switching to the UI
 * thread and posting to the pager. It then calls onAutoSwipeCompleted right after requesting the
 * move.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import kotlinx.coroutines.CoroutineScope

internal class ViewAllPlansActivityStartAutoSwipeViewPagerTimerClosure2x1(
    private val activity: ViewAllPlansActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.mActivity.runOnUiThread {
            activity.binding.infiniteViewPager.post {
                activity.binding.infiniteViewPager.setCurrentItem(
                    activity.binding.infiniteViewPager.currentItem + 1,
                    true,
                )
                activity.onAutoSwipeCompleted()
            }
        }
    }
}

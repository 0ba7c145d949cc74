/*
 * A suspend callable that ignores its scope argument and binds the plan views through the
 * activity's static plan-binding helper.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import kotlinx.coroutines.CoroutineScope

class FourPlanActivityInitializeAndDisplayPlansClosure1x1(
    private val activity: FourPlanActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FourPlanActivity.bindPlansFromActivity(activity)
    }
}

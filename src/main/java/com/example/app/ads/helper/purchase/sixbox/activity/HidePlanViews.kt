/*
 * Hides every plan view of the activity, setting GONE only on roots that are not already GONE.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import android.view.View

private class HidePlanViews(
    private val activity: ViewAllPlansActivity
) {

    fun run() {
        activity.planViewBindings.forEach { viewBinding ->
            val root = viewBinding.root
            if (root.visibility != View.GONE) {
                root.visibility = View.GONE
            }
        }
    }
}

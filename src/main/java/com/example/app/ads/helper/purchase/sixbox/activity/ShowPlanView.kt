/*
 * Fills one plan view with a product's details through ViewAllPlansActivity.bindPlan, then shows
 * its root, setting VISIBLE only when it is not already visible. Binding happens before the view
 * appears.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import android.view.View
import app.ui.binding.PlanPriceBinding
import com.example.app.ads.helper.purchase.product.ProductInfo

private class ShowPlanView(
    private val activity: ViewAllPlansActivity,
    private val viewBinding: PlanPriceBinding,
    private val productInfo: ProductInfo,
    private val planType: Int
) {

    fun run() {
        ViewAllPlansActivity.bindPlan(
            activity,
            viewBinding,
            productInfo,
            planType
        )
        val root = viewBinding.root
        if (root.visibility != View.VISIBLE) {
            root.visibility = View.VISIBLE
        }
    }
}

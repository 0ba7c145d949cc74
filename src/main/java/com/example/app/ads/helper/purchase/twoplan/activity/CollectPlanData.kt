/*
 * Appends a (plan type, product info) pair to tempPlanData for each requested type, in input
 * order, skipping types whose product info is null.
 */
package com.example.app.ads.helper.purchase.twoplan.activity

import com.example.app.ads.helper.purchase.product.ProductInfo

fun collectPlanData(
    planTypesToShow: ArrayList<Int>,
    activity: TwoPlanActivity,
    tempPlanData: MutableList<Pair<Int, ProductInfo>>
) {
    planTypesToShow.forEach { planType ->
        activity.getProductInfoForPlan(planType)?.let { productInfo ->
            tempPlanData.add(Pair(planType, productInfo))
        }
    }
}

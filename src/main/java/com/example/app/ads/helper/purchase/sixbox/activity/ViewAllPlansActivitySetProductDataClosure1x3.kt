/*
 * Chooses which of the six plan views starts selected by simulating a click on it. A default index
 * is read from remote config and mapped to one of the activity's six product slots. The chosen
 * product is matched to a visible plan binding through the ProductInfo stored in its root tag. If
 * nothing matches, the left-position plan is clicked, or else the first visible plan.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import android.view.View
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import app.ui.binding.PlanPriceBinding
import kotlinx.coroutines.CoroutineScope

internal class ViewAllPlansActivitySetProductDataClosure1x3(
    private val activity: ViewAllPlansActivity,
    private val viewBindingMap: Map<PlanPosition, PlanPriceBinding?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val remoteDefault = RemoteConfig
            .getConfig()
            .sixBoxDefaultSkuSelection

        val productInfoMap: Map<Int, ProductInfo?> = mapOf(
            0 to activity.productInfo0,
            1 to activity.productInfo1,
            2 to activity.productInfo2,
            3 to activity.productInfo3,
            4 to activity.productInfo4,
            5 to activity.productInfo5
        )

        // Selection 2 falls back to the product at index 3 when it is missing
        val defaultProduct = productInfoMap[remoteDefault]
            ?: if (remoteDefault == 2) productInfoMap[3] else null

        // A plan qualifies only if its root is visible and its tag is a ProductInfo with the same
        // id. A hidden or untagged view is skipped, and the result is null when the product is
        // null.
        val planToSelect = defaultProduct
            ?.let { product ->
                activity.planViewBindings.firstOrNull { planBinding ->
                    planBinding.root.visibility == View.VISIBLE &&
                            (planBinding.root.tag as? ProductInfo)?.id == product.id
                }
            }

        if (planToSelect != null) {
            // The click is queued on the view's message queue, so it runs after this call returns,
            // not during it.
            planToSelect.root.post { planToSelect.root.performClick() }
            return
        }

        // This fallback runs whenever no default plan matched. If no plan is visible, nothing is
        // clicked.
        val leftBinding = viewBindingMap[PlanPosition.LEFT]
        if (leftBinding?.root?.visibility == View.VISIBLE) {
            leftBinding.root.performClick()
        } else {
            activity.planViewBindings.firstOrNull {
                it.root.visibility == View.VISIBLE
            }?.root?.performClick()
        }
    }
}

/*
 * Holds one displayed plan: its product, plan type and view, plus two layout bindings that are
 * private yet still count in equals and copy.
 */
package com.example.app.ads.helper.purchase.twoplan.activity

import android.view.View
import com.example.app.ads.helper.purchase.product.ProductInfo
import app.ui.binding.PlanLayoutBinding
import app.ui.binding.TagHintBinding2

data class PlanUIData(
    val productInfo: ProductInfo,
    val planType: Int,
    val planView: View,
    private val mainBinding: PlanLayoutBinding,
    private val tagBinding: TagHintBinding2
)

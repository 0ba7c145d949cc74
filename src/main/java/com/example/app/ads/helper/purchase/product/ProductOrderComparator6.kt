/*
 * Sorts products by the first index in productOrder that matches their normalized id, ignoring
 * case. Missing ids get -1 and sort to the front.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator6 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position =
            productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true) }
        val o2Position =
            productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true) }
        return compareValues(o1Position, o2Position)
    }
}

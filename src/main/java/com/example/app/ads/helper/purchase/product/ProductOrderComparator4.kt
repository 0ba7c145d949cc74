/*
 * Compares two products by the positions of their normalized ids in productOrder, ignoring case.
 * Unlisted ids get -1, so they come before listed ones.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator4 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position =
            productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true) }
        val o2Position =
            productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true) }
        return compareValues(o1Position, o2Position)
    }
}

/*
 * Sorts products by the index of their normalized id in productOrder, ignoring case. For example,
 * with order [a, b], id b gets 1 and follows a.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator2 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position =
            productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true) }
        val o2Position =
            productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true) }
        return compareValues(o1Position, o2Position)
    }
}

/*
 * Orders products by where their normalized id appears in productOrder, matched ignoring case. Ids
 * not in that list get -1 and sort first.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator1 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position =
            productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true) }
        val o2Position =
            productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true) }
        return compareValues(o1Position, o2Position)
    }
}

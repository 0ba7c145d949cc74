/*
 * Orders products by the index of their normalized id in productOrder, with case ignored. If both
 * ids are unlisted, both get -1 and compare equal.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator5 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position =
            productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true) }
        val o2Position =
            productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true) }
        return compareValues(o1Position, o2Position)
    }
}

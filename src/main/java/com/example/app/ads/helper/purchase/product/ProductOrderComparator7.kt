/*
 * Orders products by where their normalized id sits in productOrder, ignoring case. An id that is
 * absent gets -1 and sorts before listed ids.
 */
package com.example.app.ads.helper.purchase.product

class ProductOrderComparator7 : Comparator<ProductInfo> {
    override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
        val o1Position = productOrder().indexOfFirst { normalizeId(o1.id).equals(it, ignoreCase = true)  }
        val o2Position = productOrder().indexOfFirst { normalizeId(o2.id).equals(it, ignoreCase = true)  }
        return compareValues(o1Position, o2Position)
    }
}

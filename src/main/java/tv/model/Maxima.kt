/*
 * The vararg form returns a when other is empty; the generic form returns a on ties.
 */
package tv.model

public fun maxOf(a: Int, vararg other: Int): Int {
    var max = a
    for (e in other) max = Math.max(max, e)
    return max
}

public inline fun <T : Comparable<T>> maxOf(a: T, b: T): T =
    if (a >= b) a else b

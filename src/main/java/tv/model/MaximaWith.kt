/*
 * Returns a whenever the comparator ranks it equal to or above b.
 */
package tv.model

public inline fun <T> maxWith(a: T, b: T, comparator: Comparator<in T>): T =
    if (comparator.compare(a, b) >= 0) a else b

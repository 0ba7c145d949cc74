package tv.model

/**
 * Compares two nullable [Comparable] values, treating `null` as less than any non-`null` value.
 *
 * Returns `0` if both values are equal (including both being `null`).
 * `null` is considered less than any non-`null` value.
 *
 * @param a the first value, possibly `null`
 * @param b the second value, possibly `null`
 *
 * @return a negative integer if [a] is less than [b], zero if equal,
 * or a positive integer if [a] is greater than [b]
 */
public fun compareNullable(
    a: Comparable<Any>?,
    b: Comparable<Any>?,
): Int = when {
    // The identity check comes first, so two nulls return 0 before the null branches run.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

/**
 * Compares two objects by a sequence of selector functions,
 * using [compareNullable] for comparison.
 *
 * Returns the first non-zero comparison result, or `0` if all selectors produce equal values.
 *
 * @param a the first object
 * @param b the second object
 * @param selectors ordered list of selector functions producing nullable comparable keys
 *
 * @return a negative integer if [a] is less than [b], zero if equal,
 * or a positive integer if [a] is greater than [b]
 */
public fun <T> compareBy(
    a: T,
    b: T,
    vararg selectors: (T) -> Comparable<Any>?,
): Int {
    // Calling with no selectors throws IllegalArgumentException.
    require(selectors.size > 0)
    return compareBySelectors(a, b, selectors)
}

private fun <T> compareBySelectors(
    a: T,
    b: T,
    selectors: Array<out (T) -> Comparable<Any>?>,
): Int {
    for (selector in selectors) {
        val result = compareNullable(
            selector(a),
            selector(b)
        )
        // Later selectors only break ties. With selectors (year, title), years 2001 and 1999
        // return a positive result without reading title.
        if (result != 0) return result
    }
    return 0
}

/**
 * Provides a natural ordering for [Comparable] types.
 */
public fun <T : Comparable<*>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>

/*
 * Swaps the operands so b.compareTo(a) gives descending order; reversed returns NaturalOrder
 * instead of wrapping this object.
 */
package tv.model

internal object ReverseOrder : Comparator<Comparable<Any>> {

    // reverse
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> =
        NaturalOrder

}

/*
 * Orders by each value's own compareTo; reversed returns ReverseOrder, so reversing twice gives
 * back this same object.
 */
package tv.model

internal object NaturalOrder : Comparator<Comparable<Any>> {

    // natural
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> =
        ReverseOrder

}

/*
 * Orders Comparable values opposite to compareTo by swapping the arguments: for 1 and 2 it returns
 * 2.compareTo(1), a positive number.
 */
package util.ordering

object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(c1: Comparable<Any>, c2: Comparable<Any>): Int {
        return c2.compareTo(c1)
    }

    /**
     * Returns NaturalOrderComparator, the singleton it pairs with.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}

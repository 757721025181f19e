/*
 * Orders Comparable values by their own compareTo, and its reversed view is the
 * ReverseOrderComparator singleton.
 */
package util.ordering

object NaturalOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(c1: Comparable<Any>, c2: Comparable<Any>): Int {
        return c1.compareTo(c2)
    }

    /**
     * Returns the shared object rather than a new wrapper, so reversing twice gives this object
     * back.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator
    }
}

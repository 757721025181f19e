/*
 * Orders command entries by ascending version, casting each element to CommandInfo.
 */
package com.heytap.httpdns.command

internal class CommandVersionComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CommandInfo).version,
            (o2 as CommandInfo).version)
    }
}

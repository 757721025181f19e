/*
 * Orders MediaItemInfo items from smallest to largest size; other element types throw
 * ClassCastException.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class SizeAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MediaItemInfo).size, (o2 as MediaItemInfo).size)
    }
}

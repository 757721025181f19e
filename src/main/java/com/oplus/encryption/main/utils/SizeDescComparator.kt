/*
 * Orders MediaItemInfo items from largest to smallest size by swapping the arguments to
 * compareValues.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class SizeDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as MediaItemInfo).size, (o1 as MediaItemInfo).size)
    }
}

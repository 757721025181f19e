/*
 * Orders MediaItemInfo descending by duration, falling back to date modified when duration is not
 * positive, by comparing the second argument against the first.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class PrimaryTimeDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as MediaItemInfo).getDuration().takeIf { it > 0 } ?: o2.getDateModified(),
            (o1 as MediaItemInfo).getDuration().takeIf { it > 0 } ?: o1.getDateModified(),
        )
    }
}

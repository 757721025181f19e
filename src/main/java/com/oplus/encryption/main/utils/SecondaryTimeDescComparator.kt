/*
 * Orders MediaItemInfo descending by date modified, falling back to duration when the date is not
 * positive, by comparing the second argument against the first.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class SecondaryTimeDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as MediaItemInfo).getDateModified().takeIf { it > 0 } ?: o2.getDuration(),
            (o1 as MediaItemInfo).getDateModified().takeIf { it > 0 } ?: o1.getDuration(),
        )
    }
}

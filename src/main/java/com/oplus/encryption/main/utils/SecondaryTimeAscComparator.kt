/*
 * Orders MediaItemInfo ascending by date modified, using duration only when the date is not
 * positive; other element types throw ClassCastException.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class SecondaryTimeAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as MediaItemInfo).getDateModified().takeIf { it > 0 } ?: o1.getDuration(),
        (o2 as MediaItemInfo).getDateModified().takeIf { it > 0 } ?: o2.getDuration(),
    )
}

/*
 * Orders MediaItemInfo ascending by duration, using date modified whenever duration is not
 * positive; elements of any other type throw ClassCastException.
 */
package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class PrimaryTimeAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as MediaItemInfo).getDuration().takeIf { it > 0 } ?: o1.getDateModified(),
        (o2 as MediaItemInfo).getDuration().takeIf { it > 0 } ?: o2.getDateModified(),
    )
}

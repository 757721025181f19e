package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class PrimaryTimeAscComparator<T> : Comparator<T> {
    /**
     * Sorts by duration when it is positive, otherwise by dateModified; a non-MediaItemInfo throws
     * ClassCastException.
     */
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as MediaItemInfo).duration.takeIf { it > 0 } ?: o1.dateModified,
        (o2 as MediaItemInfo).duration.takeIf { it > 0 } ?: o2.dateModified,
    )
}

package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class IndexedDescComparator<T>(private val sortIndex: Int) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // The arguments are swapped, so this gives descending order of the CommonUtils.getExtension2 key for
        // sortIndex.
        return compareValues(
            app.support.CommonUtils.getExtension2(o2 as MediaItemInfo, sortIndex),
            app.support.CommonUtils.getExtension2(o1 as MediaItemInfo, sortIndex)
        )
    }
}

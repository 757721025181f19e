package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class IndexedAscComparator<T>(private val sortIndex: Int) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Ascending by the key CommonUtils.getExtension2 gives for the sortIndex fixed at construction.
        return compareValues(
            app.support.CommonUtils.getExtension2(o1 as MediaItemInfo, sortIndex),
            app.support.CommonUtils.getExtension2(o2 as MediaItemInfo, sortIndex)
        )
    }
}

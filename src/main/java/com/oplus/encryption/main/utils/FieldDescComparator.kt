package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class FieldDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // The arguments are swapped, so this gives descending order of the CommonUtils.getFileSize key.
        return compareValues(app.support.CommonUtils.getFileSize(o2 as MediaItemInfo), app.support.CommonUtils.getFileSize(o1 as MediaItemInfo))
    }
}

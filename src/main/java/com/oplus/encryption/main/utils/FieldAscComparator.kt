package com.oplus.encryption.main.utils

import com.oplus.encryption.common.repository.MediaItemInfo
import java.util.Comparator

class FieldAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Orders ascending by the key that CommonUtils.getFileSize returns for each MediaItemInfo.
        return compareValues(app.support.CommonUtils.getFileSize(o1 as MediaItemInfo), app.support.CommonUtils.getFileSize(o2 as MediaItemInfo))
    }
}

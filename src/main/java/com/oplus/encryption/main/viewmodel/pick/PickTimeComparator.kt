package com.oplus.encryption.main.viewmodel.pick

import com.oplus.encryption.common.repository.MediaDetailInfo

/**
 * Sorts by timestamp, newest first; 16-digit timestamps are reduced by a factor of 1000 before comparing.
 */
class PickTimeComparator<T> : Comparator<Any> {
    override fun compare(info1: Any?, info2: Any?): Int {
        // Both casts throw ClassCastException for anything but MediaDetailInfo.
        val time2 = (info2 as MediaDetailInfo).getTimestamp()
        val time1 = (info1 as MediaDetailInfo).getTimestamp()
        // time2 comes first, so larger timestamps sort earlier; a 16-digit value like
        // 1234567890123456 compares as 1234567890123.
        return compareValues(
            if (time2.toString().length == 16) time2 / 1000 else time2,
            if (time1.toString().length == 16) time1 / 1000 else time1
        )
    }
}

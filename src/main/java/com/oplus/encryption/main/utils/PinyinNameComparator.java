/*
 * Orders MediaItemInfo objects by their path through the shared name-to-pinyin comparator,
 * ascending in mode 0 and descending in any other mode.
 */
package com.oplus.encryption.main.utils;

import com.oplus.encryption.common.NameToPinyinComparatorGenerator;
import com.oplus.encryption.common.repository.MediaItemInfo;

import java.util.Comparator;

public final class PinyinNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Raw Comparator, so every element sorted with it must be a MediaItemInfo or the cast
        // throws.
        MediaItemInfo str1 = (MediaItemInfo) o1;
        MediaItemInfo str2 = (MediaItemInfo) o2;
        String cheHanZi1 = str1.getPath();
        String cheHanZi2 = str2.getPath();
        if (mode == 0) {
            return NameToPinyinComparatorGenerator.Companion.getInstance().compareNames(cheHanZi1, cheHanZi2);
        }
        // Descending order comes from swapping the arguments, not negating the result, which
        // avoids overflow if the comparator returns Integer.MIN_VALUE.
        return NameToPinyinComparatorGenerator.Companion.getInstance().compareNames(cheHanZi2, cheHanZi1);
    }

    public final int mode;

    public PinyinNameComparator(int mode) {
        this.mode = mode;
    }
}

/*
 * Null-safe emptiness checks: each isEmpty overload treats a null reference the same as an empty
 * collection, an empty map or a zero-length array. isNotEmpty is the negated form, and it exists
 * only for collections. EMPTY_BYTE is a shared zero-length byte array.
 */
package com.oplus.encryption.cloud.utils;

import java.util.Collection;
import java.util.Map;

public class ArrayUtils {
    public static final byte[] EMPTY_BYTE = new byte[0];

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(double[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(boolean[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}

/*
 * Maps each StorageType ordinal to a case number, 1 for PHONE_STORAGE and 2 for SDCARD_STORAGE, so
 * switch code can branch on those numbers.
 */
package com.oplus.encryption.common.utils;

/**
 * StorageType 的 switch 映射表
 *
 */
public final class StorageTypeSwitchMap {
    public static final int[] $SwitchMap$com$oplus$encryption$common$utils$StorageType =
            new int[StorageType.values().length];

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0.
        try {
            $SwitchMap$com$oplus$encryption$common$utils$StorageType[StorageType.PHONE_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$oplus$encryption$common$utils$StorageType[StorageType.SDCARD_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Two storage locations: the phone's internal storage or an SD card.
 */
package com.oplus.encryption.common.utils;

public enum StorageType {
    PHONE_STORAGE,
    SDCARD_STORAGE
}

/*
 * Three outcome states for storage: usable, out of space, or broken.
 */
package com.oplus.encryption.common.utils;

public enum StorageState {
    OK,
    NO_SPACE,
    BROKEN
}

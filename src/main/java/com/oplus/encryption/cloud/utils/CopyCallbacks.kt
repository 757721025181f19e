package com.oplus.encryption.cloud.utils

/**
 * Stop checks for a channel copy.
 */
object CopyCallbacks {
    /** Never stops the copy. */
    val DEFAULT: () -> Boolean = { false }
}

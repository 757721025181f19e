/*
 * Closes each given resource in turn, skipping nulls and swallowing any exception, so the
 * resources after it are still closed.
 */
package com.oplus.encryption.common.utils

import java.io.Closeable

fun closeQuietly(vararg closeables: Closeable?) {
    for (closeable in closeables) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}

/*
 * A reusable message supplier that always yields an empty string.
 */
package com.oplus.gallery.olivesdk.util

internal object EmptyMessage : () -> String {
    override fun invoke(): String {
        return ""
    }
}

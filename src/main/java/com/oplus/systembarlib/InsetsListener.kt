/*
 * Declares a callback that receives a window's compat insets when they are applied.
 */
package com.oplus.systembarlib

import androidx.core.view.WindowInsetsCompat

interface InsetsListener {
    fun onApplyWindowInsets(insets: WindowInsetsCompat)
}

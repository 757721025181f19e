/*
 * Refreshes the fragment's system bars whenever insets are applied, and returns the insets
 * unchanged.
 */
package com.oplus.encryption.main.browse.gallery

import android.view.View
import android.view.WindowInsets

class FullImageInsetsListener(private val fragment: EncryptionBrowserFullImageFragment) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        fragment.apply {
            updateSystemBars()
        }
        return insets
    }
}

/*
 * Whenever window insets are applied, posts a padding refresh (FragmentTask action 1) to the
 * view's queue and returns the insets unchanged.
 */
package com.oplus.encryption.recycler.bin

import android.view.View
import android.view.WindowInsets

class InsetsListener(private val view: View, private val fragment: RecyclerBinMainFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view.post(FragmentTask(fragment, 1))
        return insets
    }
}

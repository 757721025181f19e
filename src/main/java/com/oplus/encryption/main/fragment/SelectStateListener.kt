package com.oplus.encryption.main.fragment

import kotlin.jvm.internal.Lambda

/**
 * [kotlin.jvm.functions.Function1] from the initRecycleView of [EncryptionBrowserImageFragment]
 * that forwards the select state to the fragment.
 */
internal class SelectStateListener(private val fragment: EncryptionBrowserImageFragment) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    /**
     * Passes the flag unchanged; the fragment decides what selection mode means for its views.
     */
    override fun invoke(it: Boolean) {
        fragment.updateSelectState(it)
    }
}

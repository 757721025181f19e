/*
 * A bound property reference that reports whether an EncryptionBrowserViewModel is currently in
 * the select state.
 */
package com.oplus.encryption.main.fragment

import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.browser.SelectBrowserState
import kotlin.jvm.internal.PropertyReference0Impl

internal class SelectStateProperty (
    receiver: Any?,
):    PropertyReference0Impl   (receiver, EncryptionBrowserViewModel::class.java, "isInSelectState", "isInSelectState()Z",
    0){
    override fun get(): Any? {
        // The receiver must be an EncryptionBrowserViewModel, otherwise the cast throws.
        return ((receiver as EncryptionBrowserViewModel)).state is SelectBrowserState
    }
}

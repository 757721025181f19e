/*
 * Exposes the select mode of an EncryptionBrowserViewModel as a bound Boolean property reference,
 * with the view model passed to the constructor as its receiver.
 */
package com.oplus.encryption.main.fragment

import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.browser.SelectBrowserState
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Property reference '::isInSelectState' used in the initRecycleView of [EncryptionBrowserImageFragment].
 */
internal class IsInSelectStateReference(obj: Any) :
    PropertyReference0Impl(obj, EncryptionBrowserViewModel::class.java, "isInSelectState", "isInSelectState()Z", 0) {
    /**
     * The receiver must be an EncryptionBrowserViewModel, or the cast throws ClassCastException.
     */
    override fun get() = (receiver as EncryptionBrowserViewModel).state is SelectBrowserState
}

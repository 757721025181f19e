/*
 * Contract each screen state implements; updateFiles and showTitle default to no-ops, the rest
 * must be supplied.
 */
package com.oplus.encryption.main.viewmodel

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

interface ViewState<T : Any> {
    fun setSelectAll(isSelectAll: Boolean)
    fun updateFiles(fileList: List<ICheckBindingData>) {}
    fun showTitle(title: String, z: Boolean) {}
    fun updateState()
    fun onItemChanged(any: Any, z: Boolean)
    fun reset()
}

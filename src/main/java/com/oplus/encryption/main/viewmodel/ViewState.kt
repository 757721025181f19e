package com.oplus.encryption.main.viewmodel

import items.FolderItem2

/**
 * Each state drives its view model's LiveData; updateFiles and showTitle default to doing nothing.
 */
interface ViewState<T : Any> {
    fun setSelectAll(isSelectAll: Boolean)
    fun updateFiles(fileList: List<FolderItem2>) {}
    fun showTitle(title: String, z: Boolean) {}
    fun updateState()
    fun onItemChanged(any: Any, z: Boolean)
    fun reset()
}

/*
 * Sets a loaded folder list on folderItems and only then invokes the callback, both on whichever
 * thread runs it.
 */
package com.oplus.encryption.main.viewmodel.folder

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

class FolderResultRunnable(private val viewModel: EncryptionFolderViewModel, private val result: ArrayList<out ICheckBindingData>, private val callback: () -> Unit) : Runnable {
    override fun run() {
        viewModel.folderItems.value = (this.result)
        this.callback()
    }
}

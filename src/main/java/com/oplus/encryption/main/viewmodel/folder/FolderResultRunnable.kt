package com.oplus.encryption.main.viewmodel.folder

import items.FolderItem2

class FolderResultRunnable(private val viewModel: EncryptionFolderViewModel, private val result: ArrayList<FolderItem2>, private val callback: () -> Unit) : Runnable {
    override fun run() {
        // Items are published before the callback, so the callback sees the new list.
        viewModel.folderItems.value = (this.result)
        this.callback()
    }
}

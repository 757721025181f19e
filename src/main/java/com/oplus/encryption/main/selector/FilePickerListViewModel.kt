/*
 * Lists the sub-folders of a given path off the main thread and publishes them as FileBean rows
 * through LiveData. isLoading goes true when loading starts and false when it ends or fails. Each
 * call to loadData posts a fresh list and does not merge it with earlier results.
 */
package com.oplus.encryption.main.selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oplus.encryption.common.EncryptionLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class FilePickerListViewModel : ViewModel() {
    val folderListLiveData: MutableLiveData<CopyOnWriteArrayList<FileBean>> by lazy {
        MutableLiveData<CopyOnWriteArrayList<FileBean>>()
    }
    val isLoading = MutableLiveData<Boolean>()

    fun loadData(root: String) {
        // The load runs on the IO dispatcher and is cancelled with the ViewModel's scope.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isLoading.postValue(true)
                loadFolders(root)
            } catch (e: Throwable) {
                EncryptionLog.errorWithThrowable(TAG, "loadData", e)
                isLoading.postValue(false)
            }
        }
    }

    private fun loadFolders(path: String) {
        val current = File(path)
        EncryptionLog.debugKeyed(TAG, "loadNoCheck", path)
        // A new list is built on every load, so an earlier posted list is never changed in place.
        val fileList = CopyOnWriteArrayList<FileBean>()
        val name = current.name
        val isDirectory = current.isDirectory
        val lastModified = current.lastModified()
        // A path that is missing or is not a directory still posts an empty list.
        if (current.isDirectory) {
            // listFiles returns null for an unreadable directory, and that also gives no rows.
            val list = current.listFiles()
            list?.forEach {
                if (it.isDirectory) {
                    // Count only the sub-directories of each listed folder
                    val childFiles = it.listFiles()
                    var count = 0
                    // Plain files are skipped. A folder with 2 sub-folders and 5 files gets a
                    // count of 2.
                    childFiles?.forEach { file ->
                        if (file.isDirectory) count++
                    }
                    val bean = FileBean(it.name, count, it.lastModified(), it)
                    fileList.add(bean)
                }
            }
        }
        // isLoading is posted before the list, so both updates reach the main thread through
        // postValue.
        isLoading.postValue(false)
        folderListLiveData.postValue(fileList)
    }

    companion object {
        private const val TAG = "FilePickerListViewModel"
    }
}

/*
 * When a restore completes, checks whether the package com.coloros.filemanager is enabled, and
 * passes 2 to the callback if it is, otherwise 1.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.main.utils.AppRestoreHelper

internal class FileManagerCheckTask(private val context: Context,private val callback:(result:Int)->Unit):
    AppRestoreHelper.RestoreCallback {
    override fun onComplete() {
        val isFileManagerEnable = PackageUtils.isAppEnabled(context,"com.coloros.filemanager")
        if (isFileManagerEnable) {
            callback(2)
            // Set only on the enabled path, and only after the callback has returned.
            AppBackgroundState.isProactive = true
        } else {
            callback(1)
        }
    }
}

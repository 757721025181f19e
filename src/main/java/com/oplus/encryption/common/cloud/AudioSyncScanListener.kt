package com.oplus.encryption.common.cloud

import android.media.MediaScannerConnection
import android.net.Uri
import com.oplus.encryption.common.cloud.SyncBroadCastBean.SyncFileInfo
import com.oplus.encryption.common.utils.AppBackgroundState

/**
 * Once the files decrypted into targetPath are scanned, tells the recorder app about them (type
 * 1001, restored to targetPath).
 */
class AudioSyncScanListener(
    private val targetPath: String,
    private val fileList: ArrayList<SyncFileInfo>
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        sendBroadCastToRecorder(AppBackgroundState.getContext(), 1001, fileList, targetPath)
    }
}

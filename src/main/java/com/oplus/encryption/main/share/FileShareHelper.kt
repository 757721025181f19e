/*
 * Shares decrypted copies of media items through the system chooser. shareFiles runs on an IO
 * coroutine and passes each item to singleShare. singleShare skips items that fail a file format
 * check, merges their MIME types into one shared type and collects content URIs from FileProvider.
 * The collected URIs, the merged type and the running size total then shape a single or multiple
 * send intent, which is launched in a chooser and logged as an event. Only after the launch
 * succeeds does postSyncRecord stamp the shared items with the current time, in the item database
 * and in memory.
 */
package com.oplus.encryption.main.share

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.checkFileProviderRoots
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.AppStrings
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class FileShareHelper {

    companion object {
        private const val TAG = "ShareUtils"
        private const val REQUEST_CODE_SHARE = 99
        private const val DECRYPTED_PATH = "/data/data/com.oplus.encryption/files/decrypted/temp_browser"
    }

    /**
     * URIs and items are appended in matching order, one pair for each file that got a URI, and
     * are read when the intent is built.
     */
    private val selectedUris = ArrayList<Uri>()
    private val fileList = ArrayList<MediaItemInfo>()
    private var mimeType: String? = null
    private var activityRef = WeakReference<FragmentActivity?>(null)

    fun shareFiles(activity: FragmentActivity, fileList: List<MediaItemInfo>) {
        activityRef = WeakReference(activity)
        CoroutineScope(Dispatchers.IO).launch {
            // Running total of item sizes, counted only for files that got a URI, later logged as
            // share_file_size.
            val privateSizeRef = Ref.LongRef()
            for (info in fileList) {
                singleShare(activity, privateSizeRef, info)
            }
            val shareIntent = Intent()
            shareIntent.run {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                when (selectedUris.size) {
                    1 -> {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, selectedUris[0])
                        type = mimeType
                    }

                    0 -> {
                        action = Intent.ACTION_SEND
                        type = "image/*"
                    }

                    else -> {
                        action = Intent.ACTION_SEND_MULTIPLE
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris)
                        type = mimeType
                    }
                }
            }

            try {
                activity.startActivityForResult(
                    Intent.createChooser(
                        shareIntent,
                        AppBackgroundState.getContext().getText(AppStrings.encrypt_share)
                    ), REQUEST_CODE_SHARE
                )
                app.support.CommonUtils.logKvEvent(
                    AppBackgroundState.getContext(), "KVEvent",
                    "file_share",
                    hashMapOf("share_file_type" to shareIntent.type,
                        "share_file_size" to privateSizeRef.element.toString()
                    )
                )
                // Passes the field, not the parameter, so only items that received a URI are
                // recorded.
                postSyncRecord(this@FileShareHelper.fileList)
            } catch (e: Throwable) {
                // Any failure in launching, logging or recording ends up here, and the records are
                // then not updated.
                EncryptionLog.warn(TAG, "share file failed:  ${e.message}")
            }
        }
    }

    private fun singleShare(
        activity: FragmentActivity,
        privateSizeRef: Ref.LongRef,
        info: MediaItemInfo
    ) {
        // The format is checked on the decrypted copy, whose path is the fixed decrypted directory
        // joined with the item title.
        val status = FileTypeUtils.getFileFormat(
            DECRYPTED_PATH.joinPath(info.title)
        )

        // files in these states are left out of the share
        if (status == 2 || status == 0x60000000) {
            return
        }
        if (!"*/*".equals(mimeType, false)) {
            if (info.mimeType == null) {
                mimeType = "*/*"
            } else {
                if (info.mimeType != "*/*") {
                    val current = mimeType
                    if (current != null) {
                        EncryptionLog.verbose(
                            TAG,
                            "mMimeType=" + current + " " + "mimeType=" + info.mimeType
                        )
                        var items1 = mimeType!!.split("/").toTypedArray()
                        var items2 = info.mimeType!!.split("/").toTypedArray()
                        if (items1.size == 2 && items2.size == 2 && items1[0] == items2[0]) {
                            if (items1[1] != items2[1]) {
                                this@FileShareHelper.mimeType = items1[0] + "/*"
                            }
                        } else {
                            this@FileShareHelper.mimeType = "*/*"
                        }
                    } else {
                        // The first file with a concrete type sets the merged type as it is.
                        mimeType = info.mimeType
                    }
                } else {
                    mimeType = info.mimeType
                }
            }
        }

        var uri: Uri? = null
        try {
            uri = FileProvider.getUriForFile(
                activity,
                "com.oplus.encryption",
                File(
                    DECRYPTED_PATH.joinPath(info.title)
                )
            )
        } catch (th: Throwable) {
            EncryptionLog.error(TAG, "getUriForFile error:" + th.message)
            // On failure the file is skipped: uri stays null, so nothing is added to the lists or
            // to the size.
            checkFileProviderRoots(activity)
        }

        if (uri != null) {
            this.fileList.add(info)
            selectedUris.add(uri)
            // lets the system share sheet read the file
            activity.grantUriPermission(
                "com.android.intentresolver",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            privateSizeRef.element += info.getSize()
        }
    }

    /**
     * Every item gets the new time and the decrypted path in memory, but only items with an
     * ownerPackage also get a database update.
     */
    private fun postSyncRecord(fileList: List<MediaItemInfo>) {
        val time = System.currentTimeMillis()
        for (mediaItemInfo in fileList) {
            mediaItemInfo.ownerPackage?.let {
                AppDataBase.itemDao.updateItemMeta(
                    it, time, DECRYPTED_PATH.joinPath(mediaItemInfo.title)
                )
            }
            mediaItemInfo.durationMs = time
            mediaItemInfo.thumbnailPath = DECRYPTED_PATH.joinPath(mediaItemInfo.title)
        }
    }
}

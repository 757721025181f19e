/*
 * Builds file records and sends them as JSON broadcasts to the recording package and the gallery
 * package. createSyncFileInfo turns an absolute path into a display name, a volume name and a
 * relative path. scanMediaFiles makes one record per media item and asks the media scanner to scan
 * the affected directories. It hands the records to AudioSyncScanListener only after the last
 * directory reports. sendBroadCastToRecorder splits a record list into batches of 500 and sends
 * each batch as its own explicit broadcast.
 */
package com.oplus.encryption.common.cloud

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import encryptpath.EncryptionPathUtils
import com.google.gson.Gson
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.SyncBroadCastBean.SyncFileInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PackageUtils
import java.io.File

private const val RECORDING_PACKAGE_NAME = "com.coloros.soundrecorder"
private const val RECORDING_BROADCAST_ACTION = "com.oplus.encryption.action.AUDIO_DATA_CHANGED"
private const val ALBUM_MEDIA_CHANGED_ACTION = "oplus.intent.action.gallery3d.ALBUM_DATA_CHANGED"

/**
 * The display name is the text after the last separator, e.g. "/storage/emulated/0/Music/a.mp3"
 * gives "a.mp3". A null path, or one with no separator, leaves the name null, but the relative
 * path is still computed.
 */
fun createSyncFileInfo(
    absPath: String?,
    md5: String?,
    volumeName: String?
): SyncFileInfo {
    var displayName: String? = null
    if (absPath != null && absPath.contains(File.separator)) {
        displayName = absPath.substring(absPath.lastIndexOf(File.separator) + 1)
    }
    val result = SyncFileInfo()
    result.displayName = displayName
    result.md5 = md5
    result.volumeName = volumeName
    result.relativePath = EncryptionPathUtils.getRelativePath(volumeName, absPath)
    return result
}

fun sendBroadCastToRecorder(
    context: Context,
    type: Int,
    audioFileInfoList: ArrayList<SyncFileInfo>,
    targetPath: String?
) {
    EncryptionLog.debugKeyed(
        "SendBroadCastUtil",
        "[sendBroadCastToRecorder] type = " + type + " targetPath = ",
        targetPath
    )
    // An empty list, or a device without the recording package, means nothing is sent.
    if (audioFileInfoList.isEmpty()) {
        EncryptionLog.debug(
            "SendBroadCastUtil",
            "[sendBroadCastToRecorder] audioFileInfoList is empty"
        )
        return
    }
    if (!PackageUtils.isPackageExist(context, RECORDING_PACKAGE_NAME)) {
        EncryptionLog.debug(
            "SendBroadCastUtil",
            "[sendBroadCastToRecorder] RECORDING_PACKAGE_NAME is illegal"
        )
        return
    }
    // startIndex and endIndex form a half-open window over the list, e.g. 1203 entries give
    // [0,500), [500,1000) and [1000,1203), so three broadcasts are sent.
    var startIndex = 0

    val audioFileInfoListLength = audioFileInfoList.size
    var endIndex = 500

    val gson = Gson()
    val bundle = Bundle()
    // One Intent and one Bundle are reused for every batch, and the "ENCRYPTION_SYNC_DATA" key is
    // overwritten each time, so each broadcast carries only its own batch.
    val intent = Intent()
    intent.setAction(RECORDING_BROADCAST_ACTION)
    intent.setPackage(RECORDING_PACKAGE_NAME)

    // The file list is sent in batches of 500 entries per broadcast
    while (startIndex < audioFileInfoListLength) {
        endIndex = Integer.min(endIndex, audioFileInfoListLength)

        EncryptionLog.debug(
            "SendBroadCastUtil",
            "[sendBroadCastToRecorder] startIndex = " + startIndex + " endIndex = " + endIndex
        )
        val syncBroadCastBean = SyncBroadCastBean()
        syncBroadCastBean.setSyncType(type)
        // Only sync type 1001 carries a target path, and only when that path is non-empty.
        if (1001 == type && targetPath != null && targetPath.length != 0) {
            syncBroadCastBean.setTargetPath(targetPath)
        }
        syncBroadCastBean.setFileInfoList(audioFileInfoList.subList(startIndex, endIndex))
        val jsonString = gson.toJson(syncBroadCastBean)
        bundle.putString("ENCRYPTION_SYNC_DATA", jsonString)
        EncryptionLog.debug(
            "SendBroadCastUtil",
            "[sendBroadCastToRecorder] jsonString.length = " + jsonString.length
        )
        // A failed send is logged and the loop still moves on, so later batches are still sent.
        try {
            intent.putExtras(bundle)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            EncryptionLog.error(
                "SendBroadCastUtil",
                "[sendBroadCastToRecorder] error " + e.message
            )
        }
        startIndex = endIndex
        endIndex += 500
    }
}

/**
 * When targetDirPath is empty, each item's directory is its bucketId with the leading separator
 * stripped, and the volume is looked up per item. Otherwise every item shares targetDirPath and
 * its volume. The LinkedHashSet keeps each directory once, in first-seen order.
 */
fun scanMediaFiles(context: Context, mediaList: List<MediaItemInfo>, targetDirPath: String) {
    val scanPackageList = ArrayList<SyncFileInfo>()
    val scanDirList = LinkedHashSet<String>()
    var newTargetDir = targetDirPath
    var volumeName: String? = EncryptionPathUtils.getVolumeName(context, targetDirPath)
    for (mediaItemInfo in mediaList) {
        if (targetDirPath.isEmpty()) {
            newTargetDir = mediaItemInfo.bucketId?.removePrefix(File.separator) ?: ""
            volumeName = EncryptionPathUtils.getVolumeName(context, newTargetDir)
        }
        scanDirList.add(newTargetDir)
        scanPackageList.add(
            createSyncFileInfo(
                newTargetDir + File.separator + mediaItemInfo.path,
                mediaItemInfo.ownerPackage,
                volumeName
            )
        )
    }

    // An empty mediaList leaves both collections empty, so no scan starts and the listener never
    // runs.
    if (!scanPackageList.isEmpty()) {
        // One callback comes per directory (scanned one after another); the recorder is told once.
        // An empty targetDirPath stays empty, so the broadcast carries no target path.
        val listener = AudioSyncScanListener(targetDirPath, scanPackageList)
        var pending = scanDirList.size
        MediaScannerConnection.scanFile(
            AppBackgroundState.getContext(),
            scanDirList.toTypedArray(),
            null,
            MediaScannerConnection.OnScanCompletedListener { path, uri -> if (--pending == 0) listener.onScanCompleted(path, uri) }
        )
    }
}

/**
 * Sends a fixed "ALL" change broadcast through the context from AppBackgroundState, so callers
 * pass no context.
 */
fun sendEncryptGalleryBroadCast() {
    EncryptionLog.info("SendBroadCastUtil", "[sendEncryptGalleryBroadCast]")
    val intent = Intent()
    intent.setAction(ALBUM_MEDIA_CHANGED_ACTION)
    intent.putExtra("DATA", "ALL")
    intent.putExtra("TYPE", "sync_type_start_file_safe")
    intent.setPackage("com.coloros.gallery3d")
    AppBackgroundState.getContext().sendBroadcast(intent)
}

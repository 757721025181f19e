/*
 * Encrypts a batch of media files one at a time and records each result in the app database.
 * createOperation first loads every MediaStore image and video row into a map keyed by file path.
 * It then checks each file for a stop request, free space and size, hands it to encryptOneFile,
 * and afterwards sends stats and broadcasts. encryptOneFile computes the file's MD5, encrypts it
 * into a temp folder, renames the result into the encrypted-files directory, inserts a DataInfo
 * row, builds a thumbnail and deletes the source. When a fileRecord is supplied, moveOriginalFile
 * also restores or cleans up the edit original, and an edit event is posted on the coroutine scope
 * that onStop cancels.
 */
package com.oplus.encryption.main.model.tasks

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.res.AppStrings
import com.oplus.encryption.common.cloud.createSyncFileInfo
import com.oplus.encryption.common.cloud.sendBroadCastToRecorder
import com.oplus.encryption.common.cloud.sendEncryptGalleryBroadCast
import com.oplus.encryption.common.cloud.SyncBroadCastBean.SyncFileInfo
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.thumbnail.ThumbnailCallback
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.freq.PerformanceManager
import com.oplus.encryption.common.utils.getVideoDuration
import com.oplus.encryption.common.utils.getOliveType
import com.oplus.encryption.common.utils.normalizeToMillis
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask.OperationResult
import encryptpath.EncryptionPathUtils
import app.file.FileNameUtils
import app.dbutil.EncryptionUtils
import imageevent.ImageEditEventHolder
import java.io.File
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import media.image.CshotUtils
import mediafile.MediaFileUtils
import mediainfo.MediaInfo

/**
 * @Description: 加密任务，串行加密文件并写入加密记录
 */
class EncryptionTask(
    context: Context,
    fileInfoList: ArrayList<MediaFileInfo>?,
    mediaTypes: List<Int>,
    private val fileRecord: DataInfo?,
) : AbsOperationTask<MediaFileInfo>(
    context,
    fileInfoList ?: emptyList(),
    emptyList(),
    mediaTypes,
    false
) {

    companion object {
        private const val TAG = "EncryptionTask"
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Chosen once in init and returned by getLoadingMessage, so it stays fixed for the life of the
     * task.
     */
    private val progressText: String
    /**
     * Encrypted output is written here first and only renamed into the encrypted files directory
     * after encryptFile succeeds, so a half-written file never sits under its final name.
     */
    private val encryptTempFolder by lazy { "/data/data/com.oplus.encryption/files/encrypted${File.separator}encryption_temp" }
    /**
     * Reset to zero at the start of each createOperation run and counts files skipped for
     * exceeding the size limit; the result code and the transfer-failure logs read it.
     */
    var oversizeCount = 0
    /**
     * Runs on the IO dispatcher with a SupervisorJob, so a failing child does not cancel its
     * siblings; onStop cancels the whole scope, and any later launch on it will not run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 文件操作工具类实例 */
    private val fileHelper = EncryptionUtils

    /**
     * Invoked by onStop if set; encryptOneFile clears it after each thumbnail is created.
     */
    private var thumbnailTask: ThumbnailCallback? = null

    init {
        // The chip title is used when any one of the three secret-key hardware checks returns
        // true; otherwise the generic encrypt progress text is used.
        progressText = if (SecretKeyManager.isUsingSeChip() || SecretKeyManager.isNfcChipSupported() || SecretKeyManager.isStrongBoxSupported()) {
            context.getString(StringRes.bottom_chip_title)
        } else {
            context.getString(AppStrings.encrypt_progress_text)
        }
    }

    override fun getLoadingMessage(): String {
        return progressText
    }

    /**
     * Cancelling the scope drops any edit-event coroutine that has not run yet, so stopping
     * mid-batch can leave that event unpublished.
     */
    override fun onStop() {
        // 取消所有协程
        scope.cancel()
        thumbnailTask?.run()
        EncryptionLog.debug(TAG, "[onStop]")
    }

    /**
     * Returns OperationResult(false, 102) or (false, 101) before touching any file if either
     * directory cannot be ensured; otherwise it processes every file in order and then builds the
     * final result.
     */
    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaFileInfo>,
        folderInfoList: List<FolderInfo>,
        progress: (Long) -> Unit
    ): OperationResult<MediaFileInfo> {
        EncryptionLog.debug(TAG, "[operateFiles] start all = ${fileInfoList.size}")
        if (!FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false)) {
            EncryptionLog.error(TAG, "[operateFiles] checkDirectory ENCRYPTION_FILE_PATH false")
            return OperationResult(false, 102)
        }

        if (!FileUtil.ensureDirectory(encryptTempFolder, true)) {
            EncryptionLog.error(TAG, "[operateFiles] failed! tempPrivateFold not exists!")
            return OperationResult(false, 101)
        }
        // 获取所有媒体文件信息
        EncryptionLog.debug("MediaFileUtils", "[getMediaInfo]:get media information for all images and videos")
        // Keyed by the absolute _data path so that encryptOneFile can look up metadata by
        // one.getPath() without running a query per file; video entries are added after images and
        // would overwrite an image entry with the same path.
        val mediaInfoMap = HashMap<String, MediaInfo>()
        val imageInfoMap = HashMap<String, MediaInfo>()
        // The query has no selection, so the whole external image library is read once per run.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaFileUtils.IMAGE_PROJECTION, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val mediaInfo = MediaInfo()
                val data = cursor.getString(cursor.getColumnIndex("_data"))
                mediaInfo.id = cursor.getInt(cursor.getColumnIndex("_id"))
                mediaInfo.title = cursor.getString(cursor.getColumnIndex("title"))
                mediaInfo.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"))
                mediaInfo.dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"))
                // dateAdded is the time of this query, not a MediaStore column, so every image in
                // the run gets about the same value.
                mediaInfo.dateAdded = System.currentTimeMillis()
                val dateModifiedIndex = cursor.getColumnIndex("date_modified")
                // If date_modified is unavailable the value stays 0, and encryptOneFile later
                // replaces it with the file's lastModified time or the current time.
                if (dateModifiedIndex > 0) {
                    mediaInfo.dateModified = cursor.getLong(dateModifiedIndex)
                } else {
                    mediaInfo.dateModified = 0L
                }
                mediaInfo.data = data
                mediaInfo.orientation = cursor.getInt(cursor.getColumnIndex("orientation"))
                mediaInfo.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"))
                cursor.getLong(cursor.getColumnIndex("_size"))
                mediaInfo.width = cursor.getInt(cursor.getColumnIndex("width"))
                mediaInfo.height = cursor.getInt(cursor.getColumnIndex("height"))
                cursor.getString(cursor.getColumnIndex("_display_name"))
                mediaInfo.bucketDisplayName = cursor.getString(cursor.getColumnIndex("bucket_display_name"))
                // The cshot id is parsed from relative_path and later stored as cshot_id.
                mediaInfo.cshotId = CshotUtils.parseCshotId(cursor.getString(cursor.getColumnIndex("relative_path")))
                // Rows with a null or empty path are dropped because they could never match a file
                // path.
                if (!data.isNullOrEmpty()) {
                    imageInfoMap[data] = mediaInfo
                }
            }
        }
        mediaInfoMap.putAll(imageInfoMap)
        val videoInfoMap = HashMap<String, MediaInfo>()
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaFileUtils.VIDEO_PROJECTION, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val mediaInfo = MediaInfo()
                val data = cursor.getString(cursor.getColumnIndex("_data"))
                mediaInfo.id = cursor.getInt(cursor.getColumnIndex("_id"))
                mediaInfo.title = cursor.getString(cursor.getColumnIndex("title"))
                mediaInfo.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"))
                mediaInfo.dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"))
                mediaInfo.dateAdded = System.currentTimeMillis()
                val dateModifiedIndex = cursor.getColumnIndex("date_modified")
                if (dateModifiedIndex > 0) {
                    mediaInfo.dateModified = cursor.getLong(dateModifiedIndex)
                } else {
                    mediaInfo.dateModified = 0L
                }
                mediaInfo.data = data
                mediaInfo.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"))
                cursor.getLong(cursor.getColumnIndex("_size"))
                mediaInfo.width = cursor.getInt(cursor.getColumnIndex("width"))
                mediaInfo.height = cursor.getInt(cursor.getColumnIndex("height"))
                // Duration is read as an int and widened; a 0 here makes encryptOneFile re-read
                // the duration for type 1 files.
                mediaInfo.duration = cursor.getInt(cursor.getColumnIndex("duration")).toLong()
                cursor.getString(cursor.getColumnIndex("_display_name"))
                mediaInfo.resolution = cursor.getString(cursor.getColumnIndex("resolution"))
                if (!data.isNullOrEmpty()) {
                    videoInfoMap[data] = mediaInfo
                }
            }
        }
        mediaInfoMap.putAll(videoInfoMap)

        val successList = mutableListOf<MediaFileInfo>()
        val failedList = mutableListOf<MediaFileInfo>()

        // Released in the finally block below, so the CPU scene ends even on an early return or an
        // exception.
        oversizeCount = 0
        // 执行加密操作时，请求设置CPU频点
        PerformanceManager.setSceneAction(PerformanceManager.copyCutActionLazy.value)
        // Each file's bytes pass through progress twice, once while md5OfFile hashes them and once
        // inside encryptFile, so the total is doubled to keep the progress fraction in range.
        totalSize *= 2

        // After the increment, index is 1-based, so subList(index - 1, size) starts at the current
        // file; with 5 files and a stop seen on the 3rd, files 3 to 5 go to failedList.
        var index = 0
        try {
            for (one in fileInfoList) {
                index++
                if (isStopped) {
                    EncryptionLog.error(TAG, "[operateFiles] canceled! isStopped=$isStopped success count = ${successList.size}")
                    failedList.addAll(fileInfoList.subList(index - 1, fileInfoList.size))
                    CommonUtils.logTransferFailed(context, "0", failedList.size.toString(), "2")
                    return OperationResult(false, 1, successList, failedList)
                }
                val hasSpace = FileUtil.hasEnoughSpace(context, one.size)
                if (hasSpace){
                    EncryptionLog.error(TAG, "[operateFiles] has no space! success count = ${successList.size}")
                    failedList.addAll(fileInfoList.subList(index - 1, fileInfoList.size))
                    CommonUtils.logTransferFailed(context, "0", failedList.size.toString(), "0")
                    return OperationResult(false, 3, successList, failedList)
                }
                // Files over 21474836480 bytes (20 GiB) are not encrypted; they count as failures,
                // but the loop goes on with the next file.
                if (one.size > 21474836480L) {
                    EncryptionLog.errorKeyed(TAG,"[operateFiles] oversize size：${one.size}, file name: ", one.getPath())
                    oversizeCount++
                    CommonUtils.logKvEvent(context, "KVEvent", "event_limit_info", hashMapOf("size" to StorageUtils.formatFileSize(one.size)))
                    failedList.add(one)
                } else {
                    if (!encryptOneFile(context, one, mediaInfoMap, progress)) {
                        failedList.add(one)
                    } else {
                        successList.add(one)
                    }
                }
            }
        } finally {
            // Runs on every exit path, including the early returns inside the loop, so stats are
            // reported for the full input list.
            PerformanceManager.release()
            reportEncryptStats(fileInfoList)
        }

        EncryptionLog.debug(TAG, "[operateFiles] finish. failedSize=${failedList.size}")
        // All succeeded gives code 0 with the whole input as successList; a single failure that
        // was the oversize file gives code 6; anything else gives code 0 with success false.
        // Example: 5 files with 2 oversize and 1 encrypt failure logs 1 with type "3" and 2 with
        // type "1".
        val result = if (failedList.isEmpty()) {
            OperationResult(true, 0, fileInfoList)
        } else if (failedList.size == 1 && oversizeCount == 1) {
            OperationResult(false, 6, successList, failedList)
        } else {
            CommonUtils.logTransferFailed(context, "0", (failedList.size - oversizeCount).toString(), "3")
            OperationResult(false, 0, successList, failedList)
        }
        if (oversizeCount > 0) {
            CommonUtils.logTransferFailed(context, "0", oversizeCount.toString(), "1")
        }

        // 有文件加密成功后，发送广播
        if (result.successList?.isNotEmpty() == true) {
            // Media types 1 or 2 in the requested types trigger the gallery broadcast, even if the
            // files that succeeded were of another type.
            if (mediaTypes.contains(2) || mediaTypes.contains(1)) {
                sendEncryptGalleryBroadCast()
            }
            if (mediaTypes.contains(0)) {
                val syncBeans = ArrayList<SyncFileInfo>()
                result.successList?.forEach { fileInfo ->
                    if (fileInfo.encryptionType == 0) {
                        val cloudSyncFileInfo =
                            createSyncFileInfo(fileInfo.getPath(), fileInfo.title, fileInfo.alias)
                        syncBeans.add(cloudSyncFileInfo)
                    }
                }

                if (syncBeans.isNotEmpty()) { sendBroadCastToRecorder(AppBackgroundState.getContext(), 1000, syncBeans, null) }
            }
            //所有类型调用
            EncryptionLog.info("SendBroadCastUtil", "[sendEncryptFileBroadCast]")
            // Sent for every media type, targeting only the named package.
            val intent = Intent()
            intent.action = "com.oplus.encryption.action.ENCRYPT_FILE_CHANGED"
            intent.setPackage("com.coloros.filemanager")
            AppBackgroundState.getContext().sendBroadcast(intent)
        }

        return result
    }

    /**
     * 加密单个文件
     * @param context 上下文环境
     * @param one 待加密的媒体文件
     * @param mediaInfoMap 媒体文件信息Map
     * @param progress 进度回调
     * @return 加密是否成功
     */
    private fun encryptOneFile(
        context: Context,
        one: MediaFileInfo,
        mediaInfoMap: Map<String, MediaInfo>,
        progress: ((Long) -> Unit)?,
    ): Boolean {
        val path = one.getPath()
        val originalFile = File(path)
        val baseName = FileNameUtils.getName(one.getPath())
        // The name is the MD5 of the path string plus the original extension, e.g.
        // "/sdcard/DCIM/a.jpg" becomes "<md5>.jpg", so the same source path always yields the same
        // name.
        val encryptionName = Md5Utils.run { one.getPath().md5OfString() } + FileNameUtils.getExtensionWithDot(baseName)
        var encryptionPath = "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(encryptionName)
        // Empty name or path clears both so the file fails below. If the database is unusable, the
        // generated name is used. If a row already holds this path, fetchEncryptionFileName
        // supplies the path, and the name becomes that path's last segment.
        val encryptionInfo = if (encryptionName.isEmpty() || encryptionPath.isEmpty()) {
            encryptionPath = ""
            ""
        } else if(!FileUtil.canUseDatabase()){
            encryptionName
        } else if(AppDataBase.instance.getFolderQueryDao().countByName(encryptionPath) > 0){
            val name = EncryptionPathUtils.fetchEncryptionFileName(encryptionPath)
            if (name.isEmpty()) {
                encryptionPath = ""
                ""
            } else {
                if (name != encryptionPath) {
                    encryptionPath = name
                    File(encryptionPath).name
                } else {
                    File(encryptionPath).name
                }
            }
        } else {
            encryptionName
        }
        // The checks run in order: the source must exist, the name must be resolved, and the
        // source must not be empty; each failure returns false, and the caller marks the file
        // failed.
        if (!originalFile.exists()) {
            EncryptionLog.errorKeyed(TAG, "[checkedFileExists] file not exist originalFile:", originalFile.absolutePath)
            EncryptionLog.debug(TAG, "encryptOneFile checkedOriginalFileExists false")
            return false
        }
        if (encryptionInfo.isEmpty() || encryptionPath.isEmpty()) {
            EncryptionLog.error(TAG,"[checkedEncryptionInfo] encryptionInfo is empty encryptionName=$encryptionInfo")
            EncryptionLog.debug(TAG, "encryptOneFile checkedEncryptionInfo false")
            return false
        }
        if (originalFile.length() <= 0L) {
            EncryptionLog.debugKeyed(TAG, "[encryptOneFile] isFileInvalid ", one.getPath())
            return false
        }

        // The temp file carries the final name, so the rename below only changes the directory.
        val encryptTempFilePath = "$encryptTempFolder${File.separator}$encryptionInfo"
        // 记录文件加密信息
        // 设置部分加密标志位
        one.partialEncrypt = 1
        val copyFileValues = ContentValues()
        val rootPath = EncryptionPathUtils.resolveRootPath(this.context, one.getPath())
        val volumName: String = EncryptionPathUtils.getVolumeName(this.context, one.getPath())
        val relativePath = EncryptionPathUtils.getRelativePath(rootPath, one.getPath())
        val displayName: String = EncryptionPathUtils.getDisplayName(one.getPath())
        // With a fileRecord, the path columns use the record's originPath directory and the
        // current file's name, e.g. originPath "/sdcard/DCIM/a.jpg" with source "b.jpg" gives
        // "/sdcard/DCIM/b.jpg"; without one, the source path is used as is.
        fileRecord?.also {
            val originPath = it.originPath ?: one.getPath()
            val path = originPath.substringBeforeLast('/') + '/' + originalFile.name
            val rootPath1 = EncryptionPathUtils.resolveRootPath(this.context, path)
            val volumName1: String = EncryptionPathUtils.getVolumeName(this.context, path)
            val relativePath1 = EncryptionPathUtils.getRelativePath(rootPath1, path)
            val displayName1: String = EncryptionPathUtils.getDisplayName(path)
            copyFileValues.put("orignal_path", path)
            copyFileValues.put("root_path", rootPath1)
            copyFileValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName1)
            copyFileValues.put(MediaStore.MediaColumns.VOLUME_NAME, volumName1)
            copyFileValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath1)
        } ?: run {
            copyFileValues.put("orignal_path", one.getPath())
            copyFileValues.put("root_path", rootPath)
            copyFileValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            copyFileValues.put(MediaStore.MediaColumns.VOLUME_NAME, volumName)
            copyFileValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
        copyFileValues.put("orignal_size", originalFile.length())
        copyFileValues.put("_size", originalFile.length())
        copyFileValues.put("original_type", FileTypeUtils.getFileFormat(originalFile.absolutePath) )
        copyFileValues.put("original_count", 1)
        copyFileValues.put("encryption_name", encryptionInfo)
        copyFileValues.put("encryption_path", encryptionPath)
        copyFileValues.put("dirty", 1000)
        copyFileValues.put("syncStatus", 1000)
        copyFileValues.put("syncType", 0)
        // For types 1 and 2 with a snapshot entry, this is overwritten by the query-time dateAdded
        // below.
        copyFileValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
        copyFileValues.put("last_open_time", System.currentTimeMillis())
        // Types 1 and 2 take metadata from the MediaStore snapshot; if the path was not in it,
        // MediaFileUtils.putMediaInfo fills the values instead.
        if (one.encryptionType == 2 || one.encryptionType == 1 ) {
            // 图片视频内外版本相同
            val mediaType = one.encryptionType
            val mediaInfoItem = mediaInfoMap[one.getPath()]
            mediaInfoItem?.let {
                copyFileValues.put("image_id", it.id)
                copyFileValues.put(MediaStore.MediaColumns.TITLE, it.title)
                copyFileValues.put(MediaStore.MediaColumns.MIME_TYPE, it.mimeType)
                // A missing date taken falls back to the EXIF time; both sources pass through
                // normalizeToMillis.
                if(it.dateTaken <= 0L){
                    val dateTaken = ExifUtils.getImageDateTakenTime(originalFile)
                    EncryptionLog.warn(TAG, "[putMediaInfo] media dateTaken is 0, exif is $dateTaken")
                    copyFileValues.put("datetaken", normalizeToMillis(dateTaken))
                }else{
                    copyFileValues.put("datetaken", normalizeToMillis(it.dateTaken))
                }
                copyFileValues.put(MediaStore.MediaColumns.DATE_ADDED, it.dateAdded)
                copyFileValues.put(MediaStore.MediaColumns.DATE_MODIFIED, it.dateModified)
                copyFileValues.put(MediaStore.MediaColumns.DATA, it.data)
                copyFileValues.put("orientation", it.orientation)
                copyFileValues.put("bucket_id", it.bucketId)
                copyFileValues.put(MediaStore.MediaColumns.WIDTH, it.width)
                copyFileValues.put(MediaStore.MediaColumns.HEIGHT, it.height)
                copyFileValues.put("cshot_id", it.cshotId)
                if (mediaType == 1 && it.duration == 0L) {
                    val newDuration = getVideoDuration(originalFile.absolutePath)
                    EncryptionLog.warn(TAG, "[putMediaInfo] media duration is 0, reacquire duration=$newDuration")
                    copyFileValues.put("duration", newDuration)
                } else {
                    copyFileValues.put("duration", it.duration)
                }
                copyFileValues.put("tagflags", 0)
                copyFileValues.put("bucket_display_name", it.bucketDisplayName)
                // Only video rows set resolution, so for images this puts whatever MediaInfo holds
                // by default.
                copyFileValues.put("resolution", it.resolution)
                copyFileValues.put("image_type", originalFile.path.getOliveType())
            } ?: MediaFileUtils.putMediaInfo(this.context, copyFileValues, one.getPath(), mediaType)

            // date_modified 无效时，使用文件修改时间，文件修改时间也无效时使用当前时间
            val dateModified = copyFileValues.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED) ?: 0L
            val validDateModified = dateModified > 0L

            if (validDateModified) {
                copyFileValues.put(MediaStore.MediaColumns.DATE_MODIFIED, normalizeToMillis(dateModified))
            } else {
                copyFileValues.put(MediaStore.MediaColumns.DATE_MODIFIED, if(originalFile.lastModified()<=0L) System.currentTimeMillis() else originalFile.lastModified())
            }
        } else {
            // Other types store the file's lastModified time without normalization.
            copyFileValues.put(MediaStore.MediaColumns.DATE_MODIFIED, originalFile.lastModified())
        }
        copyFileValues.put("media_type", one.encryptionType)
        // This hash is the first of the two progress passes and stops early when isStopped turns
        // true.
        val fileMD5 = Md5Utils.run { originalFile.md5OfFile(::isStopped, progress) }
        copyFileValues.put("fileMD5", fileMD5)
        // The MD5 and root path are kept on the MediaFileInfo because createOperation reads them
        // to build cloud sync entries.
        one.title = fileMD5
        one.alias = rootPath
        copyFileValues.put("folder_id", one.folderId)
        copyFileValues.put("partial_encode", one.partialEncrypt ?: 0)
        // For type 2 with a fileRecord, the edit-original path is the record's stored path, or
        // else the edit directory joined with the record's encryptionName.
        if (fileRecord != null && one.encryptionType == 2) {
            copyFileValues.put("encryption_path_original_edit", fileRecord.fileEditOriginalPath?.takeIf { it.isNotEmpty() } ?: "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(fileRecord.encryptionName))
        }
        // The second progress pass; a stop request makes encryptFile return false, which marks the
        // file failed.
        val encryptResult = encryptFile(File(one.getPath()), File(encryptTempFilePath), ::isStopped, null, progress)

        if(encryptResult) {
            val encryptTempFile = File(encryptTempFilePath)
            var result = false
            try {
                // The database row is written only after the ciphertext has reached its final
                // path.
                if (encryptTempFile.renameTo(File(encryptionPath))) {
                    // 加密记录入库
                    val itemDao = AppDataBase.instance.getItemDao()
                    val dataInfo = DataInfo()
                    EncryptionUtils.copyMediaValues(copyFileValues, dataInfo)
                    itemDao.insertItemOrReplace(dataInfo)

                    // 获取原文件的宽、高
                    val height = copyFileValues.getAsInteger(MediaStore.MediaColumns.HEIGHT)
                    val width = copyFileValues.getAsInteger(MediaStore.MediaColumns.WIDTH)
                    //创建缩略图
                    EncryptThumbnailUtils.createThumbnailFile(
                        File(one.getPath()),
                        encryptionInfo,
                        one.encryptionType,
                        width,
                        height
                    )
                    thumbnailTask = null

                    // 发送编辑事件
                    if (fileRecord != null) {
                        // The edit event is published asynchronously and carries the new
                        // encryption_name; if onStop cancels the scope first, it is not sent.
                        scope.launch(Dispatchers.IO) {
                            ImageEditEventHolder.pendingEvent.set(
                                ImageEditEventHolder.ImageEditEvent(
                                    copyFileValues.getAsString("encryption_name"),
                                    null
                                )
                            )
                            EncryptionLog.debug(TAG, "[encryptOneFile] send edit event")
                        }
                    }
                    // 处理编辑场景下的原始文件
                    moveOriginalFile(copyFileValues)
                    result = fileHelper.deleteMediaDbFile(originalFile, context)
                }else{
                    EncryptionLog.errorKeyed(TAG,"[encryptOneFile] renameTo failed! tempFile:", encryptTempFile.path)
                }
            } finally {
                // Removes the temp file whenever it is still there, for example after a failed
                // rename or an exception thrown after encryption.
                if (encryptTempFile.exists()) {
                    encryptTempFile.delete()
                }
            }
            return result
        }else{
            EncryptionLog.errorKeyed(TAG,"[encryptOneFile] copyFile failed! sourceFilePath:", one.getPath())
            EncryptionLog.errorKeyed(TAG,"[encryptOneFile] copyFile failed! $isStopped targetFilePath:", encryptTempFilePath)
            return false
        }
    }

    @SuppressLint("VisibleForTests")
    private fun moveOriginalFile(copyFileValues: ContentValues) {
        // Returns without doing anything if the edit directory cannot be ensured.
        if (!FileUtil.ensureDirectory("/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(null), false)) {
            EncryptionLog.error(TAG, "[moveOriginalFile] Failed: Encrypted directory not exists")
            return
        }
        // Acts only when a fileRecord was supplied and its mediaType is not 1.
        fileRecord?.takeIf { it.mediaType != 1 }?.apply {
            val originalFilePath = fileEditOriginalPath
                ?.takeIf { it.isNotEmpty() }
                ?: "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(encryptionName ?: "")
            val originalFile = File(originalFilePath)
            // 编辑原始文件已存在
            if (originalFile.exists()){
                if(AppDataBase.instance.getOriginalDataDao().queryByDisplayName(originalFile.path).getOrNull(0) == null){
                    val findOrigional = AppDataBase.instance.getFolderQueryDao().getByName(originalFile.name).getOrNull(0)
                    if (findOrigional == null || AppDataBase.instance.getOriginalDataDao().update(EncryptionUtils.toEncryptRecord(findOrigional)).toInt() <= 0) {
                        deleteOriginalRecord(copyFileValues, originalFile.path)
                    }
                }
                return
            }
            // If the original is absent and no folder row matches its name, nothing more is done.
            val projection = AppDataBase.instance.getFolderQueryDao().getByName(originalFile.name).getOrNull(0) ?: return
            val filePath = projection.encryptionPath ?: ""
            val targetLocation = File(filePath)
            // If the stored encrypted file is gone, there is nothing to copy back, so the record
            // and path are removed.
            if (!targetLocation.exists()) {
                // 不存在原始文件，删除记录
                deleteOriginalRecord(copyFileValues, originalFile.path)
                return
            }
            // Copies the stored encrypted file to the original path and inserts an original-data
            // record; an exception from either step triggers the same cleanup.
            runCatching {
                targetLocation.copyTo(originalFile)
                AppDataBase.instance.getOriginalDataDao().insert(EncryptionUtils.toEncryptRecord(projection))
                EncryptionLog.debug(TAG, "moveOriginalFile: Successfully copied and updated record")
            }.onFailure { exception ->
                EncryptionLog.error(TAG, "moveOriginalFile: Failed to copy file: ${exception.message}")
                deleteOriginalRecord(copyFileValues, originalFile.path)
            }
        }
    }

    // 封装删除原始记录的操作
    private fun deleteOriginalRecord(copyFileValues: ContentValues, path: String) {
        // Removes the item row whose id is the current file's encryption_name, the row
        // encryptOneFile just inserted, and then deletes the file at path.
        EncryptionLog.debug(TAG, "Deleting original file record")
        AppDataBase.instance.getItemDao().deleteItemById(copyFileValues.getAsString("encryption_name"))
        File(path).delete()
    }

    // 统计加密的个数和大小
    private fun reportEncryptStats(fileInfoList: List<MediaFileInfo>) {
        // An empty input list sends no event; otherwise processedSize from the base task is
        // reported with the file count and a cloud-sync flag of "2" or "0".
        if (fileInfoList.isEmpty()) return
        val stats = hashMapOf<String, String?>(
            "encrypt_file_size" to processedSize.toString(),
            "encrypt_file_count" to fileInfoList.size.toString(),
            "encrypt_cloud_switch" to if (CloudSyncSupportUtils.isCloudSyncEnabled()) "2" else "0"
        )
        CommonUtils.logEvent(context, "encrypt_file_size_and_count", stats)
    }
}

/*
 * Serves the binder interface of an encryption service, where each call either answers from the
 * database, blocks on an IO coroutine until a result code is ready, or hands work to
 * TransferTaskManager. Encryption requests go through encryptionTaskInThread, which checks the key
 * state, lock mode, consent and password, resolves paths through MediaStoreRepository and queues
 * an EncryptionTask, reporting to the caller's IEncryptProgressListener. Restores of edited media
 * run restoreFileAndFileInfo and then processRestoreResult, which queues a FileOperationTask and
 * waits on a channel that a DeleteResultListener in service.deleteListeners completes. Additions
 * to both service listener lists take service.lock. Several legacy methods only log and return a
 * fixed value.
 */
package com.oplus.encryption.service

import android.content.Intent
import android.graphics.Bitmap
import com.oplus.encryption.CallbackInterface
import com.oplus.encryption.EncryptionFolderInfo
import com.oplus.encryption.EncyptionInterface
import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.ImageInfo
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cts.RuntimePermissionHelper
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.repository.MediaStoreRepository
import com.oplus.encryption.common.utils.PermissionStatusUtil
import com.oplus.encryption.common.utils.SettingsPasswordUtil
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.getFile
import com.oplus.encryption.common.utils.file.getFileMd5WithDecryption
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.isInLockMode
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.db.OriginalDataInfo
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.main.model.tasks.FileOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import utils.toRepositoryInfo

/**
 * Holds the owning EncryptionService, which supplies the context, the lock and the listener lists
 * used by the calls below.
 */
class EncryptionBinder(internal val service: EncryptionService) : EncyptionInterface.Stub() {

    companion object {
        /**
         * Passed as the file count to onFinished when no sources were supplied.
         */
        const val ZERO = 0
    }


    /**
     * Legacy entry that logs an error and reports false without touching any data.
     */
    override fun deleteBackupRestoreData(): Boolean {
        EncryptionLog.error("EncryptionService", "[deleteBackupRestoreData] is deprecated!")
        return false
    }

    override fun mergeBackupRestoreData(): Boolean {
        EncryptionLog.error("EncryptionService", "[mergeBackupRestoreData] is deprecated!")
        return false
    }

    /**
     * Processing encryption tasks asynchronously
     * @param sources Pending Files
     * */
    override fun encryptionTasks(
        sources: List<String>?,
        imageTypes: IntArray,
        encryptForcibly: Boolean,
        listener: IEncryptProgressListener?
    ): Int {
        // Returns 0 at once, so the value says nothing about success; results reach the caller
        // only through the listener, from the launched coroutine.
        EncryptionLog.debug("EncryptionService", "[encryptionTasks] start")
        // GlobalScope ties the job to no lifecycle, so it keeps running after this binder call has
        // returned.
        GlobalScope.launch {
            encryptionTasksCoroutine(sources, listener)
        }
        return 0
    }

    override fun encryptionFoldersTasks(
        sources: List<EncryptionFolderInfo>?,
        encryptForcibly: Boolean, listener: IEncryptProgressListener?
    ): Int {
        // Same pattern as encryptionTasks, but for folder descriptions; the immediate 0 is not a
        // result.
        EncryptionLog.debug("EncryptionService", "[encryptionFoldersTasks] start")
        GlobalScope.launch {
            encryptionFoldersTasksCoroutine(sources, listener)
        }
        return 0
    }

    /**
     * Common encryption task admission method
     * @param map <SystemPath, FileList>
     * @param folders <SystemPath, FolderDataInfo>
     * @param backupInfo backup info for restore
     * @param transferMode unused
     * */
    internal fun encryptionTaskInThread(
        map: HashMap<String, List<String>?>,
        folders: ArrayList<FolderDataInfo>? = null,
        backupInfo: DataInfo? = null,
        transferMode: Int? = null,
        listener: IEncryptProgressListener?
    ) {
        // The whole body sits inside this check, so a null listener or one whose process has died
        // gets nothing, not even onFinished. Codes sent to onFinished here are 0 for empty input,
        // 1 for a failed permission check, 2 for other failures and 3 when a setup screen was
        // opened.
        listener?.asBinder()?.let {
            if (it.isBinderAlive) {
                // Both tests reduce to map emptiness, so a map like {"/DCIM": null} passes. It
                // then yields targetSize 0 and an empty query result, which ends as onFinished(2,
                // 0).
                if (map.isNullOrEmpty() || map.values.isEmpty()) {
                    EncryptionLog.warn("EncryptionService", "[encryptionTaskInThread] sources isNullOrEmpty!")
                    listener?.onFinished(0, ZERO)
                    service.progressListeners.remove(listener)
                    return
                }

                // onStarted runs before the listener joins progressListeners; both happen under
                // service.lock with the other list mutations.
                synchronized(service.lock) {
                    listener?.run {
                        onStarted()
                        service.progressListeners.add(listener)
                    }
                }

                // Calculate the total number of files to be encrypted
                val targetSize = map.values.sumOf { it?.size ?: 0 }
                // Either of these key-manager states ends the request with code 2 before any file
                // is looked up.
                if (SecretKeyManager.initState == 14 ||
                    SecretKeyManager.initState == 15
                ) {
                    EncryptionLog.warn("EncryptionService", "[encryptionTaskInThread] isChipBrokenNoBackup!")
                    listener?.onFinished(2, targetSize)
                    service.progressListeners.remove(listener)
                    return
                }

                // Lock mode also ends with code 2. Each early exit drops the listener from
                // progressListeners so it is not kept after onFinished.
                if (isInLockMode(service)) {
                    EncryptionLog.warn("EncryptionService", "[encryptionTaskInThread] isInLockTaskMode!")
                    listener?.onFinished(2, targetSize)
                    service.progressListeners.remove(listener)
                    return
                }

                // Four outcomes follow: consent with a password queues the task, consent without a
                // password opens one activity, and no consent opens another. Both activity paths
                // fall through to code 3.
                val hasPassword = SettingsPasswordUtil.hasSettingsPassword(service)
                val permissionOK = PermissionStatusUtil.isPermissionGranted(service)

                if (permissionOK) {
                    if (hasPassword) {
                        // A failed settings-password permission check is the only path that
                        // reports code 1.
                        if (!SettingsPasswordUtil.checkPermissions(service)) {
                            EncryptionLog.warn("EncryptionService", "[encryptionTaskInThread] checkPermissions!")
                            listener?.onFinished(1, targetSize)
                            service.progressListeners.remove(listener)
                            return
                        }

                        // Each key is the folder passed to the media store query, and its path
                        // list is matched against the "_data" column; entries with a null list add
                        // nothing.
                        val originalFileInfo = ArrayList<MediaFileInfo>()
                        // The loop variable shadows the parameter, so inside the loop map is a
                        // single entry.
                        for (map in map) {
                            val folderName = map.key
                            val filePaths = map.value
                            filePaths?.let {
                                originalFileInfo.addAll(
                                    MediaStoreRepository.queryOriginalFileInfoList(
                                        folderName,
                                        "_data",
                                        filePaths
                                    ))
                            }
                        }
                        // Empty when no supplied path matched a media store row; reported as code
                        // 2 before any folder or task is created.
                        if (originalFileInfo.isEmpty()) {
                            EncryptionLog.error("EncryptionService", "[encryptionTaskInThread] queryOriginalFileInfoList error!")
                            listener?.onFinished(2, targetSize)
                            service.progressListeners.remove(listener)
                            return
                        }

                        // Folders are inserted before the task is queued. When an insert returns 0
                        // or less, files whose folderId equals that folder's id are moved to
                        // "all", so no file points at a folder row that was not written.
                        folders?.forEach {
                            if (AppDataBase.instance.getFolderDao().insertFolder(it) <= 0) {
                                EncryptionLog.error("EncryptionService", "[encryptionTaskInThread] insert folder fail! ${it.folderName}")
                                originalFileInfo.forEach { originalFile ->
                                    if (originalFile.folderId == it.id) {
                                        originalFile.folderId = "all"
                                    }
                                }
                            }
                        }

                        val types = listOf(2, 1, 0, 3, 4)
                        // On success this returns without calling onFinished and leaves the
                        // listener registered; only a rejected task reports code 2 and removes it.
                        val added = TransferTaskManager.instance.addImmediateTask(
                            EncryptionTask(
                                context = service.applicationContext,
                                fileInfoList = originalFileInfo,
                                mediaTypes = types,
                                fileRecord = backupInfo
                            )
                        )
                        if (!added) {
                            EncryptionLog.warn("EncryptionService", "[encryptionTaskInThread]  addTask error")
                            listener?.onFinished(2, targetSize)
                            service.progressListeners.remove(listener)
                        }
                        EncryptionLog.debug("EncryptionService", "[encryptionTaskInThread] end")
                        // Returning here keeps the queued path away from the code-3 report below.
                        return
                    } else {
                        // Consent given but no settings password: starts an activity in this
                        // service's own package. FLAG_ACTIVITY_NEW_TASK is required because a
                        // Service has no activity task of its own.
                        val intent = Intent("com.oplus.filemanager.FILE_SAFE")
                        intent.setPackage(service.packageName)
                        intent.putExtra("from_external_app", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        service.startActivity(intent)
                    }
                } else {
                    // No consent: same kind of launch, with an extra telling the activity it was
                    // started from the service.
                    val intent = Intent("local.encryption.intent.action.PRIVATE_USAGE_METHOD")
                    intent.setPackage(service.packageName)
                    intent.putExtra("from_external_app", true)
                    intent.putExtra("from_service_start", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    service.startActivity(intent)
                }

                // Both launch branches end here and report code 3 with the total file count.
                EncryptionLog.warn("EncryptionService", "[encryptionTasks] checkShowPrivacyGuide!")
                listener?.onFinished(3, targetSize) // 开启隐私弹全屏框
                service.progressListeners.remove(listener)
            }
        }
    }


    /**
     * Legacy entry that returns 2 without doing any work.
     */
    @Deprecated("对应于场景化 已废弃")
    override fun encryptionTask(source: String, mode: Int, usePassword: Boolean): Int {
        EncryptionLog.error("EncryptionService", "[encryptionTask] is deprecated!")
        return 2
    }

    @Deprecated("废弃")
    override fun deleteTask(source: String) {
        EncryptionLog.error("EncryptionService", "[deleteTask] is deprecated!")
    }

    @Deprecated("废弃")
    override fun viewTask(source: String): String? {
        EncryptionLog.error("EncryptionService", "[viewTask] is deprecated!")
        return null
    }

    @Deprecated("对应于场景化 已废弃")
    override fun dencryptionTask(
        rootPath: String,
        targetRootPath: String,
        targetPath: String,
        encrypName: String,
        originalPath: String,
        resultFlag: Int,
        password: String,
        usePassword: Boolean
    ): Int {
        EncryptionLog.error("EncryptionService", "[dencryptionTask] is deprecated!")
        return 2
    }

    @Deprecated("废弃")
    override fun getBitmap(source: String, password: String): Bitmap? {
        EncryptionLog.error("EncryptionService", "[getBitmap]  is deprecated!")
        return null
    }

    override fun getSafeFile(
        path: String?,
        fileLength: Long,
        lastModified: Long,
        md5: String?,
        gid: String?
    ): ImageInfo {
        // Finds the stored record for a shared original in three stages, stopping at the first
        // hit: an exact match on path, length and modified time, then a match on md5 and gid, then
        // a full rescan that recomputes md5 and gid for stored files and repeats the second query.
        // An ImageInfo left unfilled means no record matched.
        EncryptionLog.debug("EncryptionService", "[getSafeFile]")
        val imageInfo = ImageInfo()
        // Missing path, md5 or gid returns the unfilled ImageInfo without any database access.
        if (path.isNullOrEmpty() || md5.isNullOrEmpty() || gid.isNullOrEmpty()) {
            EncryptionLog.warnKeyed("EncryptionService", "[getSafeFile] filePath or md5 or gid is empty md5=$md5 gid=$gid name=", path)
            return imageInfo
        }

        val witness = AppDataBase.instance.getShareDao().queryByTimeRange(path, fileLength, lastModified)
        if (witness.isNotEmpty()) {
            fillImageInfo(imageInfo, witness[0])
            return imageInfo
        } else {
            // 检索gid和md5, 从而匹配
            val hashSearch = AppDataBase.instance.getShareDao().queryByScene(md5, gid)
            if (hashSearch.isNotEmpty()) {
                fillImageInfo(imageInfo, hashSearch[0])
                return imageInfo
            } else {
                // 如果本地库里没有对应信息，执行遍历所有的加密文件
                val originInfos = AppDataBase.instance.getShareDao().queryAll()
                val changedInfos = ArrayList<DataInfo>()
                originInfos.forEach {
                    val encryptionPath = it.encryptionPath
                    val file = encryptionPath?.let { it1 -> getFile(it1) }
                    if (file != null && file.exists()) {
                        val matchedFileMd5 = file.getFileMd5WithDecryption()
                        // A record is updated only when both md5 and gid come back non-empty; any
                        // other record keeps its old values and cannot match the second query.
                        if (matchedFileMd5.isNotEmpty()) {
                            val matchedFileGid = ExifUtils.getImageGlobalId(encryptionPath)
                            if (matchedFileGid.isNotEmpty()) {
                                it.imageMd5 = matchedFileMd5
                                it.imageGid = matchedFileGid
                                changedInfos.add(it)
                            }
                        }
                    }
                }
                // 批量更新所有的元数据
                AppDataBase.instance.getItemDao().insertItems(changedInfos)
                // 再次检索 gid 和 md5 的匹配情况
                val secondWitness = AppDataBase.instance.getShareDao().queryByScene(md5, gid)
                // Still no match leaves the ImageInfo unfilled.
                if (secondWitness.isNotEmpty()) {
                    fillImageInfo(imageInfo, secondWitness[0])
                }
                return imageInfo
            }
        }
    }

    /**
     * The only place match is set to 1. path receives the origin path and source the encrypted
     * name, so callers get both sides of the pair.
     */
    private fun fillImageInfo(imageInfo: ImageInfo, info: DataInfo) {
        imageInfo.delete = info.fileDelete
        imageInfo.fileLength = info.originSize
        imageInfo.match = 1
        imageInfo.md5 = info.imageMd5
        imageInfo.gid = info.imageGid
        imageInfo.path = info.originPath
        imageInfo.source = info.encryptionName
        return
    }

    @Deprecated("对应于场景化 已废弃")
    override fun savePasswordAndMode(usePassword: Int, password: String) {
        EncryptionLog.error("EncryptionService", "[savePasswordAndMode] is deprecated!")
    }

    @Deprecated("对应于场景化 已废弃")
    override fun registerCallback(callback: CallbackInterface) {
        EncryptionLog.error("EncryptionService", "[registerCallback] is deprecated!")
    }

    override fun saveEditVideo(dencryptPath: String?, encryptPath: String?): Int {
        EncryptionLog.debug("EncryptionService", "[saveEditVideo] start")
        // A null or empty path on either side returns 2 without starting the save.
        if (dencryptPath.isNullOrEmpty() || encryptPath.isNullOrEmpty()) {
            EncryptionLog.warn("EncryptionService", "[saveEditVideo] invalid params")
            return 2
        }

        // 直接阻塞式调用，让各分支自行 return
        val result = runBlocking(Dispatchers.IO) {
            saveEditVideoResult(editPath = dencryptPath, srcFileUri = encryptPath)
        }
        EncryptionLog.warn("EncryptionService", "[saveEditVideo] completed with result: $result")
        return result
    }

    override fun setStopEncryption(stopEncryption: Boolean) {
        // Only true acts; false is logged and nothing resumes.
        EncryptionLog.warn("EncryptionService", "[setStopEncryption] state=$stopEncryption")
        if (stopEncryption) {
            TransferTaskManager.instance.stopCurrentTask()
        }
    }

    override fun restoreEditPhoto(encryName: String?): Int {
        // Blocks the binder thread on IO until the helper returns its code; this binder is passed
        // so the helper can reach the service.
        return runBlocking(Dispatchers.IO) {
            restoreEditPhotoCoroutine(encryName, this@EncryptionBinder)
        }
    }

    override fun saveEditPhoto(encryName: String?, decryName: String?, usePassword: Int): Int {
        // Same blocking pattern as restoreEditPhoto, forwarding both names and usePassword.
        return runBlocking(Dispatchers.IO) {
            saveEditPhotoCoroutine(encryName, decryName, this@EncryptionBinder, usePassword)
        }
    }

    @Deprecated("废弃")
    override fun getBitmapForExternal(source: String, width: Int, height: Int, rotate: Int): Bitmap? {
        return null
    }

    override fun isConfigurationComplete(): Boolean {
        EncryptionLog.debug("EncryptionService", "isConfigurationComplete")
        // Checks run in this order and the first failure returns false; true requires no lock
        // mode, a settings password, all-files access and consent.
        if (isInLockMode(service)) {
            EncryptionLog.debug("EncryptionService", "InLockTaskMode")
            return false
        }

        if (!SettingsPasswordUtil.hasSettingsPassword(service)) {
            EncryptionLog.debug("EncryptionService", "without Settings password")
            return false
        }

        if (!RuntimePermissionHelper.hasAllFilesAccess()) {
            EncryptionLog.debug("EncryptionService", "without ExternalStoragePermission")
            return false
        }

        // 已授权，查看用户是否同意用户协议和隐私政策
        if (!PermissionStatusUtil.isPermissionGranted(service)) {
            EncryptionLog.debug("EncryptionService", "without PermissionAgreed")
            return false
        }

        return true
    }

    // 恢复原图和原始信息
    internal suspend fun restoreFileAndFileInfo(
        dataBaseRecord: OriginalDataInfo,
        originFile: File,
        backUpOriginalInfo: DataInfo?,
        encrypFile: File,
        targetDataInfo: DataInfo,
        channel: Channel<Int>
    ) {
        // Results go out on channel, not as a return value: 2 for failures here, or whatever
        // processRestoreResult forwards. The name defaults to the backup record's encryptionName,
        // or to the original file's name when there is no backup record.
        var newFileName = backUpOriginalInfo?.encryptionName ?: originFile.name
        // 已存在原图则重命名
        if (backUpOriginalInfo != null && backUpOriginalInfo.fileDelete == 0) {
            EncryptionLog.debug("EncryptionService", "[restoreFileAndFileInfo] original file name exit, need rename")
            val uniqueEncryName = FileUtil.renameEncryptionName(
                AppDataBase.instance.getItemDao().getItemsByParent(encrypFile.nameWithoutExtension),
                backUpOriginalInfo
            )

            // No unique name can be produced, so 2 is sent and nothing is written.
            if (uniqueEncryName == null) {
                EncryptionLog.error("EncryptionService", "[restoreFileAndFileInfo] Rename failed")
                channel.trySend(2)
                return
            } else {
                newFileName = uniqueEncryName
            }
        }

        // 1. 还原区间 数据库数据
        val result = withContext(Dispatchers.IO) {
            restoreOriginalInfo(backUpOriginalInfo, dataBaseRecord, newFileName, service, targetDataInfo)
        }
        if (result <= 0) {
            EncryptionLog.error("EncryptionService", "[restoreFileAndFileInfo] restoreOriginalInfo failed")
            channel.trySend(2)
            return
        }

        // 获取加密后的文件
        val copiedEncrypFile = File("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(newFileName))
        processRestoreResult(targetDataInfo, originFile, dataBaseRecord, copiedEncrypFile, channel)
        return
    }

    // 处理还原结果：复制原图、删除加密记录、等待删除任务的结果
    private suspend fun processRestoreResult(
        targetDataInfo: DataInfo,
        originFile: File,
        dataBaseRecord: OriginalDataInfo,
        copiedEncrypFile: File,
        resultChannel: Channel<Int>
    ) {
        // Counts folder records that still refer to the same encrypted path and name. When none
        // remain, the encrypted file and its OriginalDataInfo row are removed after the copy.
        val recordCount = AppDataBase.instance.getFolderQueryDao().countByPath(
            dataBaseRecord.encryptionPath ?: "",
            targetDataInfo.encryptionName ?: ""
        )

        // An existing target file is reused. Otherwise copyTo runs without overwrite, and a
        // failure sends 2 and deletes the item row named after the copy.
        if (!copiedEncrypFile.exists()) {
            val copyError = runCatching { originFile.copyTo(copiedEncrypFile) }.exceptionOrNull()
            if (copyError != null) {
                resultChannel.trySend(2)
                AppDataBase.instance.getItemDao().deleteItem(copiedEncrypFile.name)
                EncryptionLog.error("EncryptionService", "[processRestoreResult] Copy failed $copyError")
                return
            }
        }

        if (recordCount <= 0) {
            val f = File(dataBaseRecord.encryptionPath)
            f.delete()
            AppDataBase.instance.getOriginalDataDao().delete(dataBaseRecord)
        }

        // CONFLATED keeps only the latest value. The listener is registered before the task is
        // queued so a fast completion is not lost.
        val channel = Channel<Int>(Channel.CONFLATED)
        val restoredItemInfo = targetDataInfo.toRepositoryInfo()
        val deleteListener = DeleteResultListener(
            file = copiedEncrypFile,
            repositoryItem = restoredItemInfo,
            channel = channel
        )
        synchronized(service.lock) {
            service.deleteListeners.add(deleteListener)
        }
        val added =
            TransferTaskManager.instance.addImmediateTask(
                FileOperationTask(
                    service.applicationContext,
                    listOf(restoredItemInfo),
                    listOf(2),
                    true
                )
            )
        // A rejected task removes the listener and sends 2 to the local channel, so the receive
        // below returns instead of suspending forever.
        if (!added) {
            synchronized(service.lock) {
                service.deleteListeners.remove(deleteListener)
            }
            EncryptionLog.debug("EncryptionService", "[processRestoreResult] deleteTask add failed")
            channel.trySend(2)
        }

        // Suspends until the delete listener or the failure path sends, forwards that value to the
        // caller's channel, then unregisters the listener under service.lock.
        val mergeResult = channel.receive()
        resultChannel.trySend(mergeResult)
        synchronized(service.lock) {
            service.deleteListeners.remove(deleteListener)
        }
        return
    }

}

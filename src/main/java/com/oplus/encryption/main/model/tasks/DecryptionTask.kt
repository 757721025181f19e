/*
 * Decrypts a list of encrypted media items into a target folder, or into each item's recorded
 * original folder, and then removes the encrypted copies. createOperation checks targetDir and
 * runs decryptFiles inside a performance scene. It then turns the filled success and failure lists
 * into an OperationResult and refreshes the gallery or media scanner. decryptFiles walks the items
 * in order and stops on cancel. For each item it calls decryptOneFile, which checks the source
 * through checkFileInfo, chooses the folder through configOriginalPath, picks a free file name and
 * runs decryptFile. When needRecord is set, output goes to temp_browser under the item title and
 * the encrypted source and its related files are kept.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import app.file.FileNameUtils
import app.res.AppStrings
import app.task.BaseTask
import com.oplus.encryption.common.cloud.scanMediaFiles
import com.oplus.encryption.common.cloud.sendEncryptGalleryBroadCast
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getCloudUploadPath
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.freq.PerformanceManager
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.os.OplusUsbEnvironment
import java.io.File
import kotlin.math.max
import app.support.CommonUtils

/**
 * func: 解密任务
 *  */
open class DecryptionTask(
    context: Context,
    fileInfoList: List<MediaItemInfo>,
    folderInfoList: List<FolderInfo> = emptyList(),
    mediaTypes: List<Int>,
    isFolderOperation: Boolean = false,
    val targetDir: String,
    taskName: String = TAG,
    needRecord: Boolean = false,
    // A share's decrypt (finishedOnly) is a recorded one: a copy under temp_browser named by title, the source kept.
    val finishedOnly: Boolean = false,
    var callback: ((BaseTask) -> Unit)? = null
) : AbsOperationTask<MediaItemInfo>(context, fileInfoList, folderInfoList, mediaTypes, isFolderOperation, taskName, needRecord || finishedOnly) {

    companion object {
        private const val TAG = "DecryptionTask"
    }

    init {
        listOf(2, 1).containsAll(mediaTypes)
    }

    /**
     * Subclasses may override this; it is the second argument of every CommonUtils.logTransferFailed call this task
     * makes.
     */
    open val categoryCode = "1"

    /**
     * Uses the chip-specific loading text when any of the three hardware key checks reports
     * support, and the generic decrypt progress text otherwise.
     */
    final override fun getLoadingMessage(): String = if (SecretKeyManager.isUsingSeChip() || SecretKeyManager.isNfcChipSupported() || SecretKeyManager.isStrongBoxSupported()) {
        context.getString(StringRes.bottom_chip_title)
    } else {
        context.getString(AppStrings.decrypt_progress_text)
    }


    /**
     * An empty targetDir is allowed and means each file goes to its own original folder, chosen
     * later by configOriginalPath. A non-empty one that cannot be ensured as a directory ends the
     * whole task with code 4 before any file is touched.
     */
    override fun createOperation(
        context: Context, fileInfoList: List<MediaItemInfo>, folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit,
    ): OperationResult<MediaItemInfo> {
        EncryptionLog.debug(TAG, "[operateFiles] start all = ${fileInfoList.size}")
        //检查解密路径
        if (targetDir.isNotEmpty() && !FileUtil.ensureDirectory(targetDir, false)) {
            EncryptionLog.errorKeyed(TAG, "[operateFiles] targetDir not exist or is not a folder. targetDir = ", targetDir)
            return OperationResult(false, 4)
        }

        val failedList = arrayListOf<MediaItemInfo>()
        val successList = arrayListOf<MediaItemInfo>()
        val scanPathList = arrayListOf<String>()
        // The scene is set before the loop and released in finally, so it is dropped even if
        // decryptFiles throws.
        PerformanceManager.setSceneAction(PerformanceManager.copyCutActionLazy.value)
        val decryptResult = try {
            decryptFiles(fileInfoList, failedList, successList, scanPathList, onProgress)
        } finally {
            PerformanceManager.release()
        }
        // On cancel (code 1) or in the space case (code 3), decryptFiles' own result is returned
        // unchanged, so the broadcasts below are skipped for that partial run even if some files
        // were already decrypted.
        if (!decryptResult.isSuccess) return decryptResult

        EncryptionLog.debug(TAG, "[operateFiles] finish. failedSize=${failedList.size}")
        val result: OperationResult<MediaItemInfo>
        if (failedList.isEmpty()) {
            // With no failures, the reported success list is the full input list; it matches
            // successList here because every item went to one of the two lists.
            result = OperationResult(true, 0, fileInfoList)
        } else {
            // The last argument marks the failure kind: 3 here for per-file failures, while
            // decryptFiles passes 2 for cancel and 0 for the space case.
            CommonUtils.logTransferFailed(context, categoryCode, "${failedList.size}", "3")
            result = OperationResult(false, 0, successList, failedList)
        }

        val successFiles = result.successList
        if (!successFiles.isNullOrEmpty()) {
            // 发送加密图库的广播，数据解密结束，通知加密图库刷新
            if (mediaTypes.contains(2) || mediaTypes.contains(1)) {
                // Types 1 and 2 refresh the encrypted gallery, while type 0 scans the decrypted
                // files under targetDir; a list holding both kinds does both.
                sendEncryptGalleryBroadCast()
            }
            if (mediaTypes.contains(0)) {
                scanMediaFiles(context, successFiles, targetDir)
            }
        }
        return result
    }


    /**
     * 解密文件列表的私密数据
     *
     * @return 解密结果，success为false表示被取消或空间不足，需要中断解密直接返回
     */
    fun decryptFiles(
        fileInfoList: List<MediaItemInfo>,
        failedList: ArrayList<MediaItemInfo>,
        successList: ArrayList<MediaItemInfo>,
        scanPathList: ArrayList<String>,
        onProgress: (Long) -> Unit,
    ): OperationResult<MediaItemInfo> {
        // failedList, successList and scanPathList are filled in place, so the caller keeps
        // partial progress; an early return also passes the same lists inside its result.
        fileInfoList.forEachIndexed { index, fileInfo ->
            //解密过程可能会很长，需要实时判断是否已经被取消了
            if (isStopped) {
                EncryptionLog.error(TAG, "[decryptionFileList] canceled! isStopped=$isStopped success count = ${successList.size}")
                // Every item from the current index to the end, including the one not yet started,
                // is marked failed; e.g. 10 items cancelled at index 4 add items 4 to 9, six
                // entries.
                failedList.addAll(fileInfoList.subList(index, fileInfoList.size))
                // Paths collected but not yet flushed are scanned before returning, so files
                // decrypted before the cancel still reach the media store.
                if (scanPathList.size > 0) {
                    StorageUtils.sendMultiDirMediaScanner(scanPathList)
                    scanPathList.clear()
                }
                CommonUtils.logTransferFailed(context, categoryCode, "${failedList.size}", "2")
                return OperationResult(false, 1, successList, failedList)
            }
            if (FileUtil.hasEnoughSpace(context, fileInfo.getSize())) {
                EncryptionLog.error(TAG, "[decryptionFileList] has no space! success count = ${successList.size}")
                failedList.addAll(fileInfoList.subList(index, fileInfoList.size))
                CommonUtils.logTransferFailed(context, categoryCode, "${failedList.size}", "0")
                return OperationResult(false, 3, successList, failedList)
            }

            val decryptionPath: String? = decryptOneFile(fileInfo, onProgress)
            if (decryptionPath.isNullOrEmpty()) {
                //解密失败，追加到失败文件列表
                failedList.add(fileInfo)
            } else {
                //解密成功的计数，分两类的，一个是进度条计数成功的，一个是解密成功的文件列表的，这两个不一样，都要加，
                //因为进度条计算的是文件总数量，解密成功列表记录的是成功数量
                taskState++
                successList.add(fileInfo)
                scanPathList.add(decryptionPath)
            }

            // Scan requests go out in batches of 100 paths, and the remainder is flushed at the
            // last index; e.g. 250 successes give scans of 100, 100 and 50. A failed last item
            // still flushes what is pending.
            if (scanPathList.size >= 100 || index == fileInfoList.size - 1) {
                StorageUtils.sendMultiDirMediaScanner(scanPathList)
                scanPathList.clear()
            }
        }
        // Folder covers are updated only for a normal decrypt; a recorded decrypt keeps its
        // sources, so it skips this step.
        if (successList.isNotEmpty() && !needRecord) {
            updateFolderCover(successList, false)
        }
        // A plain success carries no lists; createOperation builds the final result from the lists
        // it passed in.
        return OperationResult(true)
    }

    /**
     * 解密单个文件
     *
     * @return 成功返回解密路径，失败或中断返回null
     */
    private fun decryptOneFile(fileInfo: MediaItemInfo, onProgress: (Long) -> Unit): String? = with(fileInfo) {
        //检查源文件
        if (!checkFileInfo(fileInfo)) {
            EncryptionLog.error(TAG, "[decryptOneFile]: fileInfo data exception!")
            return null
        }
        //检查解密路径并确定解密目录
        val targetDecryptionDir = configOriginalPath(fileInfo, targetDir, needRecord, context)
        // An empty directory means configOriginalPath could not create the folder, so this item
        // fails without touching the source.
        if (targetDecryptionDir.isEmpty()) {
            EncryptionLog.error(TAG, "[decryptOneFile]:targetDecryptionDir is empty")
            return null
        }
        //检查解密路径并确定解密文件名
        var decryptionPath: String? = ""
        if (needRecord) {
            // A recorded decrypt writes straight to temp_browser under the item title, without the
            // free-name search below.
            decryptionPath = "/data/data/com.oplus.encryption/files/decrypted/temp_browser".joinPath(fileInfo.title)
        } else {
            // The output name is the last path segment of bucketId, which holds the original full
            // path; e.g. /sdcard/DCIM/a.jpg gives a.jpg.
            val originalName = bucketId?.takeIf { it.contains(File.separator) }?.let { it.substring(it.lastIndexOf(File.separator) + 1) }!!
            val decryptionFile = File(targetDecryptionDir + File.separator + originalName)
            decryptionPath = if (decryptionFile.exists()) {
                if (needRecord) {
                    decryptionFile.path
                } else {
                    //查找一个不存在的文件名,上限为10000个
                    var newPath = ""
                    // Suffixes _1 through _10000 are tried in order and the first name not on disk
                    // is taken; e.g. with a.jpg and a_1.jpg present, a_2.jpg is chosen. If all are
                    // taken, newPath stays empty and the item fails below.
                    for (i in 1 until 10001) {
                        // 去掉扩展名得到文件基础名
                        var baseName: String? = FileNameUtils.getName(originalName)
                        if (baseName != null) {
                            var extensionIndex = baseName.lastIndexOf('.')
                            // A dot that comes before the last slash or backslash belongs to a
                            // folder name, not an extension, so it is not stripped.
                            if (max(baseName.lastIndexOf('/'), baseName.lastIndexOf('\\')) > extensionIndex) {
                                extensionIndex = -1
                            }
                            if (extensionIndex != -1) {
                                baseName = baseName.substring(0, extensionIndex)
                            }
                        }
                        // The numeric suffix goes between the stripped base name and the extension
                        // taken from originalName.
                        val newName = baseName + "_${i}" + FileNameUtils.getExtensionWithDot(originalName)
                        val file = File(targetDecryptionDir + File.separator + newName)
                        if (!file.exists()) {
                            newPath = file.path                        //找到了不存在的文件名
                            break
                        }
                    }
                    newPath
                }
            } else {
                decryptionFile.path
            }
        }
        if (decryptionPath.isNullOrEmpty()) {
            EncryptionLog.error(TAG, "[decryptOneFile]:More than 10000 files with the same name!")
            return null
        }
        // The stop check is passed as a lambda so a long decryption can abort midway, and
        // onProgress is handed on to receive progress from inside decryptFile.
        val isDecrypted = decryptFile(File(fileInfo.name), File(decryptionPath), { this@DecryptionTask.isStopped }, onProgress, needRecord)

        if (isDecrypted) {
            val decryptedFile = File(decryptionPath)
            //二次判断,文件不存在为正常,存在则长度必须大于0,否则将被判定文件异常
            val isSuccess = if (decryptedFile.exists()) decryptedFile.length() > 0 else true
            return if (isSuccess) {
                if (!needRecord) {
                    //删除加密目录下的源文件, 并且删除缩略图以及云同步文件
                    File(fileInfo.name).delete()
                    File("/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(fileInfo.title)).delete()
                    File(getCloudUploadPath(context, fileInfo.getTitle())).delete()

                    File(thumbnailPath ?: "").delete()
                    if (!checksum.isNullOrEmpty()) {
                        val dataBase = AppDataBase.instance
                        // The checksum file and its original-data row are removed only when
                        // countByPath, given the checksum path and this title, returns zero or
                        // less.
                        val matchCount = dataBase.getFolderQueryDao().countByPath(checksum ?: "", fileInfo.title)
                        if (matchCount <= 0) {
                            dataBase.getOriginalDataDao().deleteByPath(checksum ?: "")
                            File(checksum).delete()
                        }
                    }
                    // The database row for the encrypted path is flushed after the files it
                    // describes are gone.
                    deleteOrDecryptFlushDB(fileInfo.getName())
                }
                decryptionPath
            } else {
                decryptedFile.delete()
                EncryptionLog.warn(TAG, "[decryptOneFile] fail: fileInfoSize:${fileInfo.size} targetLength:${decryptedFile.length()}")
                null
            }
        } else {
            EncryptionLog.errorKeyed(TAG, "[decryptOneFile] copyFile failed! sourceFilePath:", fileInfo.name)
            // The stop flag is logged with the target path, so a failure caused by a cancel can be
            // told apart from another failure.
            EncryptionLog.errorKeyed(TAG, "[decryptOneFile] copyFile failed! ${this@DecryptionTask.isStopped} decryptionPath=", decryptionPath)
            return null
        }
    }

    /**
     * 检查源文件与原始路径，源文件不存在时清理其编辑文件及数据库记录
     */
    private fun checkFileInfo(fileInfo: MediaItemInfo): Boolean {
        if (fileInfo.getName().isEmpty()) {
            EncryptionLog.error(TAG, "[checkFileInfo] encryption path is empty")
            return false
        }
        // A source missing on disk is treated as stale: its edit copy, named after the checksum
        // file, and its database row are removed before the item is reported as failed.
        if (!File(fileInfo.name).exists()) {
            EncryptionLog.errorKeyed(TAG, "[checkFileInfo] encryptionFile not exist! path = ", fileInfo.name)
            val checksumPath = fileInfo.checksum
            if (checksumPath != null) {
                val editFile = File("/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(File(checksumPath).name))
                if (editFile.exists()) {
                    editFile.delete()
                }
            }
            deleteOrDecryptFlushDB(fileInfo.getName())
            return false
        }
        // bucketId holds the original path that decryptOneFile uses for the output name, so an
        // item without it cannot be decrypted.
        if (fileInfo.bucketId.isNullOrEmpty()) {
            EncryptionLog.errorKeyed(TAG, "[checkFileInfo] originalPath not exist! originalPath = ", fileInfo.bucketId)
            return false
        }
        return true
    }

    /**
     * 确定解密目录，未指定目录时使用原始目录，原始目录不可用时使用默认私密目录
     *
     * @return 解密目录，创建失败返回空字符串
     */
    private fun configOriginalPath(fileInfo: MediaItemInfo, targetDir: String, needRecord: Boolean, context: Context): String {
        // A given targetDir is returned unchanged; only an empty one goes through the fallback
        // below.
        var targetDecryptionDir = targetDir
        if (targetDecryptionDir.isEmpty()) {
            EncryptionLog.debug(TAG, "[decryptOneFile]: targetDir is null")
            var originalDir: String? = fileInfo.bucketId?.substringBeforeLast(File.separator)
            val internalPath = OplusUsbEnvironment.getInternalPath(context)
            val externalPath = OplusUsbEnvironment.getExternalPath(context)
            // Cases are checked in order. A recorded decrypt always uses temp_browser. Otherwise,
            // a missing original folder, or one outside both the internal and external storage
            // roots, falls back to /sdcard/Documents/Private.
            if (needRecord) {
                originalDir = "/data/data/com.oplus.encryption/files/decrypted/temp_browser"
            } else if (originalDir == null) {
                // bucketId is rewritten to the fallback folder plus getPath(), because
                // decryptOneFile reads the output name from bucketId right after this call.
                fileInfo.bucketId = "/sdcard/Documents/Private" + File.separator + fileInfo.getPath()
                originalDir = "/sdcard/Documents/Private"
            } else if ((internalPath == null || !originalDir.startsWith(internalPath))
                && (externalPath == null || !originalDir.startsWith(externalPath))
            ) {
                fileInfo.bucketId = "/sdcard/Documents/Private" + File.separator + fileInfo.getPath()
                originalDir = "/sdcard/Documents/Private"
            }
            // A folder that cannot be created becomes an empty string, which decryptOneFile treats
            // as a failure for this item.
            if (!FileUtil.ensureDirectory(originalDir, false)) {
                EncryptionLog.errorKeyed(TAG, "[configOriginalPath] create folder failed. targetDir = ", originalDir)
                originalDir = ""
            }
            targetDecryptionDir = originalDir
        }
        return targetDecryptionDir
    }

}

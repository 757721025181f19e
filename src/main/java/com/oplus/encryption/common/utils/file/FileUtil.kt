/*
 * File system helpers: preparing directories, splitting file names, checking free internal space
 * against a fixed 500 MB floor, and picking a name for a restored encrypted file that does not
 * clash with backup entries. The space checks read available storage for the internal path, and
 * canUseDatabase combines that check with whether AppDataBase is open.
 */
package com.oplus.encryption.common.utils.file

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.UpdateInfo
import com.oplus.encryption.common.update.generateUniqueName
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.os.OplusUsbEnvironment
import java.io.File

object FileUtil {
    private const val TAG = "FileUtil"

    const val ZERO = 0

    val systemPathSeparatorChar: Char = File.separatorChar

    fun ensureDirectory(directory: String, deleteExistingFile: Boolean): Boolean {
        val dir = File(directory)

        // Three cases. A missing path is created. A regular file in the way is deleted and
        // replaced by a directory, or the result is false if the delete fails. An existing
        // directory is wiped and recreated when deleteExistingFile is true; otherwise it is left
        // as is and the result is true.
        val mkResult = if (!dir.exists()) {
            dir.mkdirs()
        } else if (dir.isFile) {
            val delResult = dir.delete()
            if (delResult) {
                dir.mkdirs()
            } else {
                false
            }
        } else {
            if (deleteExistingFile) {
                dir.deleteRecursively()
                dir.mkdirs()
            } else {
                true
            }
        }

        return mkResult
    }

    fun getFileExtension(fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        // Returns the text after the last dot: "a.tar.gz" gives "gz", while "name." and a name
        // with no dot both give "".
        val lastDotIndex = fileName.lastIndexOf('.').takeIf { it >= 0 } ?: return ""
        return fileName.substring(lastDotIndex + 1)
    }

    @JvmStatic
    fun stripDirectory(name: String?): String? {
        if (name == null) return null
        return if (name.contains(File.separator)) {
            // One trailing separator is removed before the last segment is taken, so "/a/b/" gives
            // "b"; null stays null.
            val tmpName = if (name.lastIndexOf(File.separator) == name.length - 1) {
                name.substring(0, name.lastIndexOf(File.separator))
            } else {
                name
            }

            tmpName.substring(tmpName.lastIndexOf(File.separator) + 1)
        } else {
            name
        }
    }

    /**
     * Returns true when the free internal space left after [fileSize] is at most 500 MB.
     */
    fun hasEnoughInternalSpace(fileSize: Long): Boolean {
        val internalStorageDirectory =
            OplusUsbEnvironment.getInternalPath(AppBackgroundState.getContext())
        val totalSpace = StorageUtils.getAvailableStorageSize(internalStorageDirectory)

        return (totalSpace - fileSize) <= 524288000L
    }

    /**
     * Returns true when the free internal space left after [fileSize] is at most 500 MB.
     */
    fun hasEnoughSpace(context: Context, fileSize: Long): Boolean {
        val internalStorageDirectory =
            OplusUsbEnvironment.getInternalPath(context)
        val totalSpace = StorageUtils.getAvailableStorageSize(internalStorageDirectory)

        // A result of true means low space. With 600 MB available and fileSize 200 MB, 400 MB is
        // left, which is at most 524288000 bytes, so the result is true.
        return (totalSpace - fileSize) <= 524288000L
    }

    @JvmStatic
    fun canUseDatabase(): Boolean {
        // Not usable when internal space is low and the database is unavailable
        if (hasEnoughInternalSpace(0) &&
            AppDataBase.instance.isOpen.not()
        ) {
            return false
        }
        return true
    }

    fun renameEncryptionName(
        backUpList: ArrayList<UpdateInfo>,
        dataInfo: DataInfo?,
    ): String? {
        if (dataInfo == null) return null
        val encryptionName = dataInfo.encryptionName ?: ""
        // Candidates for a clash are backup entries with the same path whose matchesName accepts
        // this file's MD5.
        val pathDuplicateList = backUpList.filter {
            (it.getPath() == encryptionName && it.matchesName(dataInfo.fileMd5))
        }.toMutableList()

        // The stored name is kept unless a candidate also matches by path. In that case
        // generateUniqueName is asked for a name that passes the same test.
        return if (pathDuplicateList.isNullOrEmpty() || pathDuplicateList.none { it.matchesPath(encryptionName) }) {
            encryptionName
        } else {
            generateUniqueName(encryptionName) { name ->
                backUpList.filter {
                    (it.getPath() == name && it.matchesName(dataInfo.fileMd5))
                }.toMutableList().none { it.matchesPath(name) }
            } ?: run {
                // This return exits renameEncryptionName itself with null when no unique name
                // could be produced.
                EncryptionLog.error(TAG, "[rename] failed! encryptionName is null or empty after rename")
                return null
            }
        }
    }
}

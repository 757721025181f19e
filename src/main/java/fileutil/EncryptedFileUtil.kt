package fileutil

import android.content.Context
import com.oplus.encryption.common.utils.file.buildPath
import com.oplus.encryption.common.utils.file.decryptTo
import com.oplus.encryption.common.utils.file.deleteFileOrDirectory
import com.oplus.encryption.common.utils.file.encrypt
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.common.utils.file.isEncryptedPath
import java.io.File

/**
 * Paths of encrypted files and of the plain copies shared with the cloud app.
 */
object EncryptedFileUtil {
    /** True for a file in the current encrypted layout (files of the old layout are not synced). */
    @JvmStatic
    fun isOldVersionFile(path: String): Boolean = path.isEncryptedPath()

    @JvmStatic
    fun getFileName(path: String?): String = path?.extractFileName() ?: ""

    @JvmStatic
    fun getEncryptionName(path: String?): String = getFileName(path)

    @JvmStatic
    fun getEncryptionPath(encryptionName: String?): String = encrypt(encryptionName)

    /** The plain copy of an encrypted file handed to the cloud app (the folder itself for a null name). */
    @JvmStatic
    fun getSyncFilePath(context: Context, name: String?): String = buildPath(context, "decrypted/cloud_upload", name)

    @JvmStatic
    fun getDecryptedPath(context: Context, name: String?): String = getSyncFilePath(context, name)

    @JvmStatic
    fun buildPath(context: Context, folder: String, name: String?): String = com.oplus.encryption.common.utils.file.buildPath(context, folder, name)

    @JvmStatic
    fun decryptFile(file: File, decryptionPath: String, onDecrypted: ((File, File) -> Unit)?): Boolean =
        file.decryptTo(decryptionPath, onDecrypted)

    @JvmStatic
    fun deleteFile(path: String) = path.deleteFileOrDirectory()
}

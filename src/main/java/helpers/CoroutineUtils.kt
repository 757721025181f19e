package helpers

import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo
import java.io.File

/**
 * Checks of the cloud download code.
 */
object CoroutineUtils {
    fun isEmptyList(list: List<*>?): Boolean = list.isNullOrEmpty()

    /** The record's encrypted file is on disk. */
    fun isEncryptionFileExist(info: EncryptionSyncInfo): Boolean = !info.encryptionPath.isNullOrEmpty() && File(info.encryptionPath).exists()
}

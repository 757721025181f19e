package files

import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo
import com.oplus.encryption.common.utils.file.extractFileName
import java.io.File

/** The extension with its dot (".jpg"), or "" when the name has none. */
fun String?.extensionOf(): String {
    val name = this?.extractFileName() ?: return ""
    val dot = name.lastIndexOf('.')
    return if (dot >= 0) name.substring(dot) else ""
}

fun String?.fileNameOf(): String = this?.extractFileName() ?: ""

/** The row's encrypted file is still there and holds data. */
fun EncryptionSyncInfo.isLocalFileValid(): Boolean {
    val path = encryptionPath ?: return false
    val file = File(path)
    return file.isFile && file.length() > 0L
}

package fileutil

import android.net.Uri
import com.oplus.encryption.common.utils.file.FileUtil
import java.io.File

/**
 * Path pieces for logs, folders and the free-space check of the sync code.
 */
object FileExtensionUtils {
    /** Only the last part of a path goes to the log. */
    @JvmStatic
    fun maskPath(path: String?): String? = FileUtil.stripDirectory(path)

    @JvmStatic
    fun uriToString(uri: Uri?): String? = uri?.toString()

    @JvmStatic
    fun getPathFromUri(uri: Uri?): String? = uri?.path

    @JvmStatic
    fun makeDirs(path: String, createParents: Boolean): Boolean {
        val dir = File(path)
        return dir.isDirectory || if (createParents) dir.mkdirs() else dir.mkdir()
    }

    /** True when decrypting a file of this size would leave too little internal space. */
    @JvmStatic
    fun isSpaceInsufficient(fileSize: Long): Boolean = FileUtil.hasEnoughInternalSpace(fileSize)
}

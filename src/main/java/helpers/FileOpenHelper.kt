package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import app.dbutil.EncryptionUtils
import java.io.File
import java.util.Locale

private const val TAG = "FileOpenHelper"

/** The file format code of the item, from the extension of its path or else its title. */
fun MediaItemInfo.getMediaType(): Int = FileTypeUtils.getFileFormat(getPath().ifEmpty { getTitle() })

/**
 * Prepares a view intent for the file name; false when no MIME type is known for its extension.
 */
fun setIntentForFileType(activity: Activity, intent: Intent, fileName: String, mediaType: Int): Boolean {
    val extension = FileUtil.getFileExtension(fileName).lowercase(Locale.ROOT)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    if (mimeType == null) {
        EncryptionLog.warn(TAG, "[setIntentForFileType] no mime type, type=$mediaType")
        return false
    }
    intent.action = Intent.ACTION_VIEW
    intent.type = mimeType
    return true
}

/** Opens the decrypted file with the intent's viewer; false when the file can't be handed over. */
fun openFile(activity: Activity, intent: Intent, file: File, mediaType: Int): Boolean {
    return try {
        val uri = FileProvider.getUriForFile(activity, activity.packageName, file)
        intent.setDataAndType(uri, intent.type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        true
    } catch (e: IllegalArgumentException) {
        EncryptionLog.error(TAG, "[openFile] type=$mediaType ${e.message}")
        false
    } catch (e: ActivityNotFoundException) {
        EncryptionLog.error(TAG, "[openFile] type=$mediaType ${e.message}")
        false
    }
}

/** The folder list model the hosting activity shares, or null when none is set. */
val sharedFolderViewModel: EncryptionFolderViewModel?
    get() = EncryptionUtils.folderViewModel as? EncryptionFolderViewModel

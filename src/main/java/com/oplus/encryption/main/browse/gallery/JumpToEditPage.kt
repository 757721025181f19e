/*
 * Opens an encrypted image or video in an external editor. The file URI is prepared on the IO
 * dispatcher, and an edit intent is built according to the media kind. The activity is then
 * launched on the main dispatcher for a result. Any failure is logged, and the file-provider roots
 * are checked again.
 */
package com.oplus.encryption.main.browse.gallery

import android.content.Context
import android.content.Intent
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.checkFileProviderRoots
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "EncryptionBrowserFullImageFragment"

private suspend fun EncryptionBrowserFullImageFragment.jumpToEditPage(
    context: Context,
    info: EncryptionImageInfo,
) {
    try {
        // If prepareFileUri yields null, the method returns silently without launching or logging.
        val uri = withContext(Dispatchers.IO) {
            this@jumpToEditPage.prepareFileUri(context, info)
        } ?: return
        val intent = Intent().apply {
            `package` = "com.coloros.gallery3d"
            // Kind 1 is treated as video throughout, and every other kind as an image.
            setDataAndType(uri, if (info.kind == 1) "video/*" else "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (info.kind == 1) {
                isVideoEdit = true
                action = "oplus.intent.action.view.videoeditor"
                putExtra("invoker", "fileEncryption")
                putExtra("start_time_millis", System.currentTimeMillis() - 150L)
            } else {
                action = Intent.ACTION_EDIT
                // Restore is offered only when the entry has a non-empty path whose file still
                // exists.
                val isSupportRestore = !info.filePath.isNullOrEmpty() && File(info.filePath!!).exists()
                EncryptionLog.warn(TAG, "[jumpToEditPage] isSupportRestore $isSupportRestore")
                putExtra("support_photo_restore", isSupportRestore)
                putExtra("media-from", "from_file_encryption")
            }
        }
        withContext(Dispatchers.Main) {
            // This is set before the launch and matches the request code passed just below.
            editRequestCode = 300
            activity?.startActivityForResult(intent, 300)
            AppBackgroundState.isProactive = true
            kotlin.reflect.p_2.g0(
                AppBackgroundState.context,
                "KVEvent",
                "operation_edit",
                HashMap<String, String>().apply {
                    set("edit_type", (if (info.kind == 1) 1 else 0).toString())
                }
            )
        }
    } catch (e: Throwable) {
        EncryptionLog.errorWithThrowable(TAG, "jumpToEditPage error: ${e.message}", e)
        context.checkFileProviderRoots()
    }
}

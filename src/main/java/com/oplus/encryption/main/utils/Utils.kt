/*
 * Turns URIs dropped onto a folder into an encryption task. Ids are parsed from the URIs, the
 * matching files are looked up, and each file is checked against the types the folder accepts. The
 * task is then recorded and queued, and the drop permissions are released whichever way the drop
 * ends.
 */
package com.oplus.encryption.main.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.core.view.DragAndDropPermissionsCompat
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.repository.MediaStoreRepository
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res.AppStrings

suspend fun solveClipDataTask(
    mediaList: ArrayList<Uri>,
    type: Int,
    folderId: String,
    context: Context,
    dropPermissions: DragAndDropPermissionsCompat?,
    recordTask: (EncryptionTask)->Unit
) {
    val idList: MutableList<String> = ArrayList()
    for (uri in mediaList) {
        // parseId reads the trailing path number, so a URI whose last segment is 42 yields "42";
        // URIs without a numeric last segment are logged and left out.
        try {
            idList.add(ContentUris.parseId(uri).toString())
        } catch (exception: UnsupportedOperationException) {
            EncryptionLog.error("MediaStoreRepository", "queryOriginalFileInfoListByUri() get error uri: $exception")
        } catch (e: NumberFormatException) {
            EncryptionLog.error("MediaStoreRepository", "queryOriginalFileInfoListByUri() not transfrom to num: $e")
        }
    }
    val infoList = MediaStoreRepository.queryOriginalFileInfoList("all", "_id", idList)
    val suitableFileType = getFolderTypes(type, folderId)
    // a file the target folder does not accept cancels the whole drop
    for (file in infoList) {
        val currentFileType = file.encryptionType
        if (!suitableFileType.contains(currentFileType)) {
            // The tip is shown on the main thread because it raises a toast, and the caller's
            // dispatcher resumes afterwards.
            withContext(Dispatchers.Main) {
                showDragTips(context, file)
            }

            dropPermissions?.release()
            return
        }
        // Each accepted file is tagged with the target folder before the task is built.
        file.folderId = folderId
    }

    val task = EncryptionTask(context, infoList, suitableFileType, null)
    recordTask(task)
    TransferTaskManager.addImmediateTask(task)
    // Drop permissions are released after the task has been queued, or above when the drop is refused.
    if (dropPermissions != null) {
        dropPermissions.release()
    }
}

suspend fun showDragTips(context: Context, file: MediaFileInfo) {
    // Logs the drag error with the file name, then shows a toast asking the user to drop the file
    // in the matching folder.
    app.support.CommonUtils.logDragError(context, "0", file.getName())
    app.support.CommonUtils.showToastMessage(
        context, 1,
        context.resources.getString(AppStrings.drag_file_tips_enter_correspond_directory)
    )
}

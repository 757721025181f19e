/*
 * Builds a drag listener that accepts dropped media and hands it to an encryption transfer task.
 * On a drop, it refuses while TransferTaskManager still has unfinished config tasks, then requests
 * drag-and-drop read permission and checks the clip. More than 99 items, or any item that is not a
 * content URI with authority media, causes a toast, a drag error code in the log, release of the
 * permission, and a return of false. Valid URIs go to solveClipDataTask on Dispatchers.IO together
 * with the permission, and the listener returns true without waiting.
 */
package com.oplus.encryption.main.utils

import android.net.Uri
import android.util.Log
import android.view.DragEvent
import android.view.View
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.fragment.app.FragmentActivity
import app.log.logEncryptedMessage
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import com.oplus.encryption.main.model.tasks.EncryptionTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.CloudEncryptionStrings
import app.support.CommonUtils

private const val TAG = "Utils"

fun getEncryptFileDragListener(
    activity: FragmentActivity,
    viewModelScope: CoroutineScope,
    folderId: String,
    sendType: Int,
    recordTask: (EncryptionTask) -> Unit
): View.OnDragListener {
    return View.OnDragListener { _, event ->
        fun String.maskUri(): String {
            return if (startsWith("content://")) {
                maskPath(this, "content://")
            } else if (startsWith("file:///")) {
                maskPath(this, "file:///")
            } else {
                ""
            }
        }

        fun getSafeUriString(uri: Uri?): String {
            return if (uri == null) {
                Log.w("EffectiveAnimation", "$TAG: [getSafeUriString] uri is null")
                ""
            } else {
                val uriStr = uri.toString()
                val uriString = uriStr.maskUri()
                Log.d("EffectiveAnimation", "$TAG: [getSafeUriString] name: $uriString")
                uriString
            }
        }
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                val context = AppBackgroundState.getContext()
                val isConfigTaskFinished = TransferTaskManager.isAllConfigTasksFinished(context)
                if (!isConfigTaskFinished) {
                    EncryptionLog.debug(TAG, "getEncryptFileDragListener() not receive because of encoding")
                    return@OnDragListener false
                }
                // A SecurityException refuses the drop while no permission is held, so there is
                // nothing to release.
                val permission = try {
                    DragAndDropPermissionsCompat.request(activity, event)
                } catch (e: SecurityException) {
                    logEncryptedMessage(
                        "getEncryptFileDragListener() get permission error because of ",
                        e.message,
                        TAG
                    )
                    return@OnDragListener false
                }
                val clipData = event.clipData
                val taskConfigContext = AppBackgroundState.getContext()
                // The limit is 99 items; both the quantity and the format argument are 99, so the
                // plural string shows the limit.
                if (clipData.itemCount > 99) {
                    CommonUtils.showToastMessage(taskConfigContext, 1,
                        taskConfigContext.resources.getQuantityString(CloudEncryptionStrings.drag_send_beyond_count,
                            99, 99
                        )
                    )
                    app.support.CommonUtils.logDragError(taskConfigContext, "3", "")
                    permission?.release()
                    return@OnDragListener false
                }
                // List's builder is inline, so return@OnDragListener inside it leaves the listener
                // at the first bad item, and one bad item rejects the whole drop. Example: an item
                // with scheme file fails the check, logs code 1 with its masked URI and returns
                // false.
                val uriList = List(clipData.itemCount) {
                    val uri = clipData.getItemAt(it).uri
                    if (uri == null || !uri.scheme.equals("content") || !uri.authority.equals("media")
                    ) {
                        app.support.CommonUtils.logDragError(taskConfigContext, "1", getSafeUriString(uri))
                        CommonUtils.showToastMessage(taskConfigContext, 1,
                            taskConfigContext.resources.getQuantityString(CloudEncryptionStrings.drag_file_uri_not_support_type,
                                clipData.itemCount, clipData.itemCount
                            )
                        )
                        permission?.release()
                        return@OnDragListener false
                    }
                    uri
                }
                // On this path the listener does not release permission; it goes to
                // solveClipDataTask together with the URIs.
                viewModelScope.launch(Dispatchers.IO) {
                    solveClipDataTask(
                        ArrayList(uriList),
                        sendType,
                        folderId,
                        taskConfigContext,
                        permission,
                        recordTask
                    )
                }
                return@OnDragListener true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Passes on the system's report of whether the drop was accepted.
                return@OnDragListener event.result
            }
            else -> {
                // Returning true for the other actions, ACTION_DRAG_STARTED included, keeps this
                // view receiving the rest of the drag's events.
                return@OnDragListener true
            }
        }
    }
}

/**
 * Named like a type for its call sites; userId goes in as sendType.
 */
@Suppress("FunctionName")
fun EncryptFileDragListener(activity: FragmentActivity, scope: CoroutineScope, destFolderId: String, userId: Int, recordTask: (EncryptionTask) -> Unit) =
    getEncryptFileDragListener(activity, scope, destFolderId, userId, recordTask)

/*
 * Reads file rows from the external MediaStore files table into MediaFileInfo objects.
 * collectFileInfos walks a caller-supplied cursor, filters its rows and closes it;
 * queryOriginalFileInfoList runs its own queries, splitting the argument list into IN clauses of
 * at most 500 placeholders. Storage paths are resolved lazily on first use through the app
 * context.
 */
package com.oplus.encryption.common.repository

import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.provider.MediaStore
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.file.CategoryHelper
import com.oplus.os.OplusUsbEnvironment
import java.io.File

object MediaStoreRepository {

    private const val TAG = "MediaStoreRepository"

    private const val BATCH_SIZE = 500
    private val externalFilesUri: Uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
    private val internalPath: String by lazy { OplusUsbEnvironment.getInternalPath(AppBackgroundState.getContext()) }
    private val externalPath: String by lazy { OplusUsbEnvironment.getExternalPath(AppBackgroundState.getContext()) }

    /**
     * Takes ownership of cur: it is closed in finally even when a CursorIndexOutOfBoundsException
     * stops iteration, and rows added before that stay in items. Only rows that load, map to
     * encryption type 4 and have a non-empty MIME type are appended.
     */
    fun collectFileInfos(cur: Cursor, items: ArrayList<MediaFileInfo>) {
        try {
            while (cur.moveToNext()) {
                val index = cur.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                if (index < 0) continue
                val path = cur.getString(index)

                // path contains a file which start with ".",filter it.
                if (path.split(File.separator).any { it.startsWith(".") }) continue
                // 过滤无用的内部路径
                val encryptPathInternal = internalPath
                // Paths that CategoryHelper treats as ignored relative to the internal storage
                // path are skipped.
                if (CategoryHelper.isIgnoredPath(path, encryptPathInternal)) continue
                val item = MediaFileInfo()

                if (item.loadFromCursor(cur, "all")) {
                    if (item.encryptionType == 4 && !item.mimeType.isNullOrEmpty()) {
                        items.add(item)
                    }
                }
            }
        } catch (ex: CursorIndexOutOfBoundsException) {
            EncryptionLog.error(TAG, "[createFileInfo] $ex")
        } finally {
            cur.close()
        }
    }

    /**
     * Returns an empty list for empty selectArgs or folderId. Each loaded row carries folderId; a
     * failing batch ends the loop, so the result then holds only the earlier batches.
     */
    fun queryOriginalFileInfoList(folderId: String, selectColumns: String, selectArgs: List<String>): ArrayList<MediaFileInfo> {
        if (selectArgs.isEmpty() || folderId.isEmpty()) return arrayListOf()

        val context = AppBackgroundState.getContext()
        val infos = ArrayList<MediaFileInfo>()

        var batchSize: Int
        val parameters = StringBuilder()

        // Runs one IN query with as many placeholders as selections. Exceptions from the query or
        // from row loading are logged and reported as false, while a null cursor counts as success
        // with no rows.
        fun processBatch(selectArg: String, selections: Array<String>): Boolean {
            val condition = "$selectColumns IN ($selectArg)"
            try {
                context.contentResolver.query(
                    externalFilesUri,
                    MediaFileInfo.PROJECTION.toTypedArray(),
                    condition,
                    selections,
                    null,
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val photos = MediaFileInfo()
                        if (photos.loadFromCursor(cursor, folderId)) {
                            infos.add(photos)
                        }
                    }
                }
            } catch (e: Exception) {
                EncryptionLog.error(TAG, "[queryOriginalFileInfoList] $e")
                return false
            }
            return true
        }

        var remainingCount = selectArgs.size
        while (remainingCount > 0) {
            if (remainingCount > BATCH_SIZE) {
                // The 500-placeholder string is built once and reused for every full batch.
                if (parameters.toString().isEmpty()) {
                    for (i in 1..BATCH_SIZE) {
                        if (i == BATCH_SIZE) {
                            parameters.append("?")
                        } else {
                            parameters.append("?, ")
                        }
                    }
                }
                batchSize = BATCH_SIZE
            } else {
                // The final batch rebuilds the placeholders to match exactly the remaining count.
                if (parameters.toString().isNotEmpty()) {
                    parameters.setLength(0)
                }
                for (i in 1..remainingCount) {
                    if (i == remainingCount) {
                        parameters.append("?")
                    } else {
                        parameters.append("?, ")
                    }
                }
                batchSize = remainingCount
            }
            // Example with 1200 args: batches cover indices 0 until 500, 500 until 1000, then 1000
            // until 1200; remainingCount then drops to -300 and the loop ends.
            val startIndex = selectArgs.size - remainingCount
            val subList = selectArgs.subList(startIndex, startIndex + batchSize)
            if (!processBatch(parameters.toString(), subList.toTypedArray())) break
            remainingCount -= BATCH_SIZE
        }
        return infos
    }
}

/*
 * Queries MediaStore's external files table for items the user can pick, and returns them in a
 * PickFileInfoResult. The requested type codes choose one of three queries. If 1 or 2 appears
 * anywhere, a media query keeps rows whose file exists and whose encryptionType is 1 or 2.
 * Otherwise the first code alone picks an audio query (0), a document query (3), or a query for
 * everything that is not audio, image, video or document. The media, audio and document queries
 * log exceptions and return whatever rows were collected before the failure.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import android.provider.MediaStore
import app.log.ErrorLogger
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaDetailInfo
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.repository.MediaStoreRepository
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.file.CategoryHelper
import com.oplus.os.OplusUsbEnvironment
import java.io.File

internal class LoadPickFileInfoTask(
    context: Context,
    val fileTypes: List<Int>
) : BaseTask(context, "LoadPickFileInfoTask") {

    override fun doWork(): TaskResult {
        val uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val fileInfoList: List<MediaFileInfo>
        // An empty list is logged and gives an empty result.
        if (fileTypes.isEmpty()) {
            EncryptionLog.error("MediaStoreRepository", "[queryPickFileInfoList] types.isEmpty()!")
            return PickFileInfoResult(ArrayList())
        }
        // The queries use the context from AppBackgroundState, not the one given to the
        // constructor.
        val context = AppBackgroundState.getContext()
        fileInfoList =
            if (fileTypes.contains(2) || fileTypes.contains(1)) {
                val newPhotoList = ArrayList<MediaFileInfo>()
                try {
                    // The selection comes from CategoryHelper with no bind arguments; rows come
                    // newest datetaken first, with ties broken by the larger _id.
                    context.getContentResolver().query(
                        uri,
                        MediaDetailInfo.EXTENDED_PROJECTION.toTypedArray(),
                        CategoryHelper.buildMediaTypeSelection(fileTypes),
                        null,
                        "datetaken  DESC, _id DESC"
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val fileInfo = MediaDetailInfo()
                            // A row is kept only when it loads, its path exists on disk and its
                            // encryptionType is 1 or 2.
                            if (fileInfo.loadFromCursor(cursor, "all")) {
                                val file = File(fileInfo.getPath())
                                if (file.exists()) {
                                    val type = fileInfo.encryptionType
                                    if (type == 2 || type == 1) {
                                        newPhotoList.add(fileInfo)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The list is still returned, holding any rows added before the exception.
                    ErrorLogger.logException(
                        "[queryFileInfoList] TYPE_PHOTOS ",
                        e,
                        "MediaStoreRepository"
                    )
                }
                newPhotoList
            } else {
                val result = ArrayList<MediaFileInfo>()
                // fileTypes is non-empty here because of the early return above.
                val type = fileTypes[0]
                if (type == 0 || type == 3) {
                    val mediaType: Int
                    val selection3: String
                    if (type == 0) {
                        // 音频：录音目录下的文件，或时长、大小达到阈值的文件
                        val path = OplusUsbEnvironment.getInternalPath(context)
                        val externalPath = OplusUsbEnvironment.getExternalPath(context)
                        // For an internal path P these match any _data containing P/Recordings/ or
                        // P/Music/Recordings/; the external path adds the same two patterns when
                        // it is non-empty.
                        val internalKey = path + File.separator + "Recordings" + File.separator
                        val internalKey2 =
                            path + File.separator + "Music" + File.separator + "Recordings" + File.separator
                        var selection =
                            "_data LIKE '%" + internalKey + "%' OR _data LIKE '%" + internalKey2 + "%'"
                        if (!externalPath.isNullOrEmpty()) {
                            val externalKey =
                                externalPath + File.separator + "Recordings" + File.separator
                            selection += " OR _data LIKE '%" + externalKey + "%' OR _data LIKE '%" +
                                    externalPath + File.separator + "Music" + File.separator + "Recordings" +
                                    File.separator + "%'"
                        }
                        val selection2 =
                            "(" + selection + ") AND (_data NOT LIKE '/storage/ace-999/%')"
                        EncryptionLog.debug(
                            "CategoryHelper",
                            "[getAudioFilterSelection] sizeFilter = 102400 durationFilter = 60000"
                        )
                        // AND binds tighter than OR, so an audio row matches when duration >=
                        // 60000, when _size >= 102400, or when it lies under a recordings folder
                        // and not under /storage/ace-999/. A row with duration 120000 therefore
                        // passes wherever it is stored.
                        selection3 = "duration >= 60000 OR _size >= " + "102400" + " OR " + selection2
                        // 2 is MediaStore's audio media_type, bound below as the query's only
                        // argument.
                        mediaType = 2
                    } else {
                        // 文档：按扩展名匹配文件名
                        val extensions = CategoryHelper.DOCUMENT_EXTENSIONS.toList()
                        val builder = StringBuilder()
                        // With no extensions, the document selection stays empty.
                        if (extensions.isEmpty()) {
                            EncryptionLog.debug("CategoryHelper", "getDocumentSqlQuery selectionArg is null")
                            selection3 = builder.toString()
                        } else {
                            builder.append("(")
                            var index = 0
                            // Each non-empty extension adds a suffix match, so [".pdf", ".txt"]
                            // gives (_display_name LIKE '%.pdf' OR _display_name LIKE '%.txt') AND
                            // _size >= 1.
                            for (extension in extensions) {
                                if (extension.length == 0) {
                                    continue
                                }
                                builder.append("_display_name LIKE '%")
                                builder.append(extension)
                                builder.append("'")
                                if (index < extensions.size - 1) {
                                    builder.append(" OR ")
                                }
                                index++
                            }
                            builder.append(") AND _size >= 1")
                            EncryptionLog.debug("CategoryHelper", "getDocumentSqlQuery selection = " + builder)
                            selection3 = builder.toString()
                        }
                        // 6 is MediaStore's document media_type.
                        mediaType = 6
                    }
                    try {
                        // The type-specific condition is wrapped in parentheses so its ORs stay
                        // under the media_type test; the newest date_modified comes first.
                        context.getContentResolver().query(
                            uri,
                            MediaFileInfo.PROJECTION.toTypedArray(),
                            "media_type = ? AND (" + selection3 + ")",
                            arrayOf("" + mediaType),
                            "date_modified DESC"
                        )?.use { cursor ->
                            while (cursor.moveToNext()) {
                                // Rows lacking a _data column, or whose path CategoryHelper
                                // ignores relative to the internal storage path, are dropped
                                // before loading.
                                val dataColumn = cursor.getColumnIndex("_data")
                                if (dataColumn >= 0 && !CategoryHelper.isIgnoredPath(
                                        cursor.getString(dataColumn),
                                        OplusUsbEnvironment.getInternalPath(context)
                                        )
                                ) {
                                    val mediaFileInfo = MediaFileInfo()
                                    if (mediaFileInfo.loadFromCursor(
                                            cursor,
                                            "all"
                                        )
                                    ) {
                                        result.add(mediaFileInfo)
                                    }
                                }
                            }
                        }
                    } catch (e2: Exception) {
                        // The exception is only logged; result keeps the rows gathered before the
                        // failure.
                        EncryptionLog.error(
                            "MediaStoreRepository", "[queryFileInfoList] type=" + mediaType + " "
                                    + e2
                        )
                    }
                    result
                } else {
                    // 其他：排除音频、图片、视频和文档类型
                    val extensions = CategoryHelper.DOCUMENT_EXTENSIONS.toList()
                    val builder = StringBuilder()
                    val otherSelection: String
                    // The extension list only gates the filter here; its entries are not used in
                    // the selection.
                    if (extensions.isEmpty()) {
                        EncryptionLog.debug("CategoryHelper", "[getOtherSelection] selectionArg was empty")
                        otherSelection = builder.toString()
                    } else {
                        // Hides names starting with a dot and empty files, and drops rows whose
                        // format is 12289.
                        otherSelection =
                            builder.append("_display_name NOT LIKE '.%' AND format != 12289 AND _size >= 1")
                                .toString()
                    }
                    val selection =
                        "media_type != ? AND media_type != ? AND media_type != ? AND media_type != ?"
                    val selection2 = "(" + selection + ") AND (" + otherSelection + ")"
                    // Bound to the four placeholders to exclude the audio, image, video and
                    // document media types.
                    val types = arrayOf(
                        "2",
                        "1",
                        "3",
                        "6"
                    )
                    // This query has no try/catch, so an exception from it leaves doWork instead
                    // of giving an empty result.
                    context.getContentResolver().query(
                        uri,
                        MediaFileInfo.PROJECTION.toTypedArray(),
                        selection2,
                        types,
                        "date_modified DESC"
                    )?.use { cursor ->
                        MediaStoreRepository.collectFileInfos(cursor, result)
                    }
                    result
                }
            }
        return PickFileInfoResult(fileInfoList)
    }

    /**
     * Always created with code 0 and true; an empty list means nothing matched or a query failed
     * before adding rows.
     */
    internal class PickFileInfoResult(val fileInfos: List<MediaFileInfo>?) : TaskResult(0, true)
}

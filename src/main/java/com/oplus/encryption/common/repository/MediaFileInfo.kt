/*
 * Represents one MediaStore file row, filled in by loadFromCursor from the columns listed in
 * PROJECTION. Loading reads the path and display name, maps the media type and file format to an
 * encryption type, then reads size, MIME type and the optional partial-encode and
 * modification-date columns. getPath and getName read lateinit fields, so calling them before a
 * load has reached those columns throws.
 */
package com.oplus.encryption.common.repository

import android.database.Cursor
import android.provider.MediaStore
import com.oplus.encryption.common.utils.file.CategoryHelper
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.normalizeToMillis
import java.io.File

open class MediaFileInfo : BaseFileInfo() {

    companion object {
        val PROJECTION: List<String> = listOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
        )
    }

    var alias: String? = null
    var title: String = ""
    lateinit var mutablePath: String
    lateinit var mutableName: String
    @JvmField
    var mimeType: String? = ""
    @JvmField
    var encryptionType: Int = 3
    @JvmField
    var size: Long = -1
    var folderId: String = "all"

    var partialEncrypt: Int? = null

    var dateModified: Long = -1

    override fun getEncryptionType(): Int {
        return encryptionType
    }

    override fun getMimeType(): String? {
        return mimeType
    }

    override fun getName(): String {
        return mutableName
    }

    override fun getPath(): String {
        return mutablePath
    }

    override fun getSize(): Long {
        return size
    }

    /**
     * Returns false as soon as a required column is missing, and fields assigned before that point
     * keep their new values. The return statements inside run exit loadFromCursor itself, because
     * run is inline.
     */
    open fun loadFromCursor(cur: Cursor, folderId: String): Boolean {
        this.folderId = folderId

        run {
            // 获取文件路径
            var index = cur.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            if (index < 0) return false
            mutablePath = cur.getString(index)
            index = cur.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
            if (index < 0) return false
            mutableName = cur.getString(index)

            // 媒体文件类型，映射为加密类型（0 音频、1 视频、2 图片）
            index = cur.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
            if (index < 0) return false
            // Audio maps to 0 and video to 1; images give 2 unless the file format is one of two
            // listed values, which give 3. Documents give 3 when ".ext" is in
            // CategoryHelper.DOCUMENT_EXTENSIONS, else 4; other media types fall back to a lookup
            // on the file format.
            encryptionType = when (cur.getInt(index)) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ->
                    if (FileTypeUtils.getFileFormat(mutablePath) == 268435456
                        || FileTypeUtils.getFileFormat(mutablePath) == 1073741824
                    ) 3
                    else 2
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> 0
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> 1
                MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT -> {
                    if (CategoryHelper.DOCUMENT_EXTENSIONS.contains(".${FileUtil.getFileExtension(mutablePath)}"))
                        3
                    else 4
                }
                else -> when (FileTypeUtils.getFileFormat(mutablePath)) {
                    -1879048190, -1879048189, -1879048188, 96, 768, 1024, 2304, 4096, 12288, 16384, 20480, 65536, 2097152, 117440512, 134217728, 150994944, 268435456, 536870912, 805306368, 1073741824, 1610612736 -> 3
                    4 -> 2
                    8, 1536, 24576, 28672 -> 0
                    16 -> 1
                    else -> 4
                }
            }

            // 文件大小
            index = cur.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            if (index < 0) return false
            // A cursor size of 0 or less is replaced by the file length on disk, which
            // File.length() reports as 0 when the file is absent.
            size = cur.getLong(index).takeIf { it > 0 } ?: File(mutablePath).length()
            index = cur.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            if (index < 0) return false
            mimeType = cur.getString(index)

            // partial_encode and DATE_MODIFIED are optional: when absent they default to 0 instead
            // of failing the load.
            index = cur.getColumnIndex("partial_encode")
            partialEncrypt = if (index >= 0) cur.getInt(index) else 0

            index = cur.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            // The raw date value goes through normalizeToMillis before it is stored.
            dateModified = if (index >= 0) normalizeToMillis(cur.getLong(index)) else 0

            return true
        }
    }

    override fun toString(): String {
        return "name=${getName()}, size=$size, mimeType=$mimeType, encryptionType=$encryptionType"
    }
}

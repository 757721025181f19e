/*
 * Turns a path into a file format code by looking up its extension, lower-cased, in one fixed
 * table. An extension that is not in the table, or no extension at all, gives 1.
 */
package com.oplus.encryption.common.utils.file

import java.util.Locale

/**
 * File format codes by extension, as ThumbnailIconProvider draws them and MediaFileInfo groups
 * them (4 image, 16 video, 8 audio, the document codes, 1 for an unknown extension).
 */
object FileTypeUtils {
    /**
     * Several extensions share one code, e.g. jpg and png both give 4. Keys must be lower case,
     * because the lookup lower-cases its key before searching.
     */
    private val FORMATS = mapOf(
        "jpg" to 4, "jpeg" to 4, "png" to 4, "gif" to 4, "bmp" to 4, "webp" to 4, "heic" to 4, "heif" to 4,
        "mp4" to 16, "3gp" to 16, "mkv" to 16, "avi" to 16, "mov" to 16, "wmv" to 16, "flv" to 16, "webm" to 16,
        "mp3" to 8, "wav" to 8, "flac" to 8, "aac" to 8, "m4a" to 8, "ogg" to 8, "amr" to 8, "mid" to 8,
        "txt" to 96, "epub" to 96, "ebk3" to 96, "doc" to 768, "docx" to 2304, "key" to 1024,
        "xls" to 4096, "xlsx" to 4096, "ppt" to 12288, "pptx" to 16384, "pdf" to 20480,
        "pages" to 2097152, "numbers" to 117440512, "md" to 134217728, "xmind" to 150994944,
        "ai" to 268435456, "psd" to 536870912, "dwg" to 1073741824, "dxf" to 1073741824, "dwt" to 1073741824,
        "ofd" to 1610612736, "zip" to 32768, "7z" to 32769, "rar" to 36864, "jar" to 36865, "apk" to 48,
        "html" to 80, "htm" to 80, "lrc" to 112, "vcf" to 128, "ics" to 256, "js" to Int.MIN_VALUE,
        "exe" to -1879048191,
    )

    /**
     * Locale.ROOT keeps the lower-casing the same on every device locale, so a Turkish locale
     * still maps "JPG" to "jpg".
     */
    @JvmStatic
    fun getFileFormat(path: String?): Int =
        FORMATS[FileUtil.getFileExtension(path).lowercase(Locale.ROOT)] ?: 1
}

package com.oplus.encryption.common.utils.file

import java.util.Locale

/**
 * File type codes by extension, as ThumbnailIconProvider draws them and the media_type mappings
 * read them: 4 image, 8 audio, 16 video, 768 and the other document codes, 1 for anything else.
 */
object FileTypeUtils {
    private const val UNKNOWN_TYPE = 1

    private val TYPES: Map<String, Int> = HashMap<String, Int>().apply {
        listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "wbmp", "dng").forEach { put(it, 4) }
        listOf("mp3", "wav", "aac", "m4a", "amr", "awb", "ogg", "flac", "wma", "mid", "midi", "ape", "opus").forEach { put(it, 8) }
        listOf("mp4", "3gp", "3gpp", "3g2", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts", "m4v", "mpg", "mpeg", "rm", "rmvb", "asf").forEach { put(it, 16) }
        put("theme", 32)
        put("apk", 48)
        listOf("gz", "tar", "bz2").forEach { put(it, 64) }
        listOf("html", "htm").forEach { put(it, 80) }
        put("txt", 96)
        listOf("epub", "ebk3").forEach { put(it, 2048) }
        put("lrc", 112)
        put("vcf", 128)
        put("ics", 256)
        put("doc", 768)
        put("docx", 2304)
        put("key", 1024)
        listOf("xls", "xlsx").forEach { put(it, 4096) }
        put("csv", 8192)
        put("ppt", 12288)
        put("pptx", 16384)
        put("pdf", 20480)
        put("torrent", 65536)
        put("zip", 32768)
        put("7z", 32769)
        put("rar", 36864)
        put("jar", 36865)
        put("ai", 268435456)
        put("psd", 536870912)
        put("pages", 2097152)
        put("numbers", 117440512)
        put("md", 134217728)
        put("xmind", 150994944)
        put("dwg", 1073741824)
        put("ofd", 1610612736)
        put("js", Int.MIN_VALUE)
        put("exe", -1879048191)
    }

    /** The type code of a file name or path by its extension; 1 when it has none or it is unknown. */
    @JvmStatic
    fun getFileType(path: String?): Int {
        val name = path?.substringAfterLast('/') ?: return UNKNOWN_TYPE
        val extension = FileUtil.getFileExtension(name).lowercase(Locale.ROOT)
        return TYPES[extension] ?: UNKNOWN_TYPE
    }
}

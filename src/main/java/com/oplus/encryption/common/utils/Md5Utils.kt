/*
 * Computes lowercase hexadecimal MD5 digests of streams, files and strings, and splits lists into
 * batches of 500. md5OfFile opens the file and delegates to md5OfStream. md5OfStream reads 1 KB
 * blocks, polls the cancel callback before hashing each block and reports byte counts to the
 * progress callback in increments. An empty string is returned on cancellation, an I/O error, an
 * empty input string or a missing algorithm.
 */
package com.oplus.encryption.common.utils

import android.annotation.SuppressLint
import com.oplus.encryption.common.EncryptionLog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@SuppressLint("UnsafeHashAlgorithmDetector")
object Md5Utils {
    val LOG_PATH_EXCLUDES = arrayOf(
        "/oppo/ime/", "/BaiduMap", "/admin", "/oppo_log", "/mtklog",
        "/MCache/", "/nmgc_sdk_release/", "/browser/feedbacklog/", "/ThemeStore/Log/",
        "/.camera/", "/TBS/.logTmp/", "/ColorOS/Browser/feedbacklog/", "/iQiyiPushSdkLog/"
    )

    /**
     * 通过数据流获取输入流的 md5 值
     *
     * @param fileInputStream 文件流
     * @param canceledCheckCallback 控制文件异步操作取消的监听器
     * @param progressCallback 控制文件md5时的监听器
     */
    @SuppressLint("UnsafeHashAlgorithmDetector")
    fun md5OfStream(
        fileInputStream: InputStream,
        canceledCheckCallback: (() -> Boolean)?,
        progressCallback: ((addSize : Long) -> Unit)?
    ): String {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(1024)
            var len: Int = fileInputStream.read(buffer, 0, 1024)
            var bufferAddCount = 0
            var bufferAddSize: Long = 0
            while (len > 0) {
                // Cancellation returns an empty string rather than a partial digest.
                if (canceledCheckCallback != null && canceledCheckCallback()) {
                    EncryptionLog.warn("MD5Utils", "[obtainMd5ByStream] cancel!")
                    return ""
                }
                bufferAddSize += len
                bufferAddCount++
                if (bufferAddCount > 200) {
                    progressCallback?.invoke(bufferAddSize)
                    bufferAddCount = 0
                    bufferAddSize = 0
                }
                messageDigest.update(buffer, 0, len)
                len = fileInputStream.read(buffer, 0, 1024)
            }
            // Reports the remainder left after the loop. This is 0 when the last block had just
            // triggered a report, or when the stream was empty.
            progressCallback?.invoke(bufferAddSize)

            val bytes = messageDigest.digest()
            val sb = StringBuffer("")
            var b: Int
            for (i in bytes.indices) {
                b = bytes[i].toInt()
                // Adding 256 maps signed bytes to 0..255, so -1 becomes 255 and prints "ff".
                // Values below 16 get a leading zero, so 10 prints "0a" and every byte yields two
                // digits.
                if (b < 0) {
                    b += 256
                }
                if (b < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(b))
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            EncryptionLog.error("MD5Utils", "[getFileMD5] NoSuchAlgorithmException e=" + e.message)
        }
        return ""
    }

    /** 分批处理列表，每批最多500条
     * @param list 需要处理的列表
     * @param chunkCallback 处理分批之后的动作，返回false时停止
     */
    fun <T> forEachChunk(list: ArrayList<T>, chunkCallback: (List<T>) -> Boolean) {
        var sendSize = list.size
        while (sendSize > 0) {
            val end =
                if (sendSize > 500) 500 else sendSize
            // Example with 1200 items: sendSize 1200 gives subList(0, 500), 700 gives (500, 1000),
            // 200 gives (1000, 1200), and then -300 ends the loop. An empty list never calls the
            // callback.
            if (!chunkCallback(list.subList(list.size - sendSize, list.size - sendSize + end))) {
                break
            }
            sendSize -= 500
        }
    }

    /** 获取文件的 md5
     *
     * @param canceledCheckCallback 控制文件异步操作取消的监听器
     * @param progressCallback 控制文件md5时的监听器
     */
    fun File.md5OfFile(canceledCheckCallback: (() -> Boolean)?,
                       progressCallback: ((addSize : Long) -> Unit)?) : String {
        return try{
            // use closes the stream after hashing, including when md5OfStream returns early on
            // cancellation.
            FileInputStream(this).use {
                md5OfStream(it, canceledCheckCallback, progressCallback)
            }
        }catch (ex : IOException) {
            EncryptionLog.error("MD5Utils", "[File.toMd5] IOException e=" + ex.message)
            ""
        }
    }

    /** 获取字符串的 md5
     * 具体用法: "abc".md5OfString()
     */
    @SuppressLint("UnsafeHashAlgorithmDetector")
    fun String.md5OfString(): String {
        val name = this

        if (name.isEmpty()) {
            EncryptionLog.error("MD5Utils", "[String.toMd5] name is empty")
            return ""
        }

        var result = ""
        val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(name.toByteArray(StandardCharsets.UTF_8))
            val mdBytes = md.digest()
            var n = 0
            if (mdBytes == null || mdBytes.size < 16) {
                EncryptionLog.error("MD5Utils", "[String.toMd5] mdBytes invalid: mdBytes.size=${mdBytes?.size}")
                return ""
            }
            val chars = CharArray(32)
            for (i in 0 until 16) {
                val b = mdBytes[i]
                val bt = b.toInt()
                // High nibble first, then low nibble. The 0xf mask keeps each index in 0..15 even
                // for negative bytes, so byte -1 yields "ff". Sixteen bytes fill all 32 chars.
                chars[n++] = hexDigits[bt ushr 4 and 0xf]
                chars[n++] = hexDigits[bt and 0xf]
            }
            result = String(chars)
        } catch (e: NoSuchAlgorithmException) {
            EncryptionLog.error("MD5Utils", "[String.toMd5] e=$e")
        }
        return result
    }
}

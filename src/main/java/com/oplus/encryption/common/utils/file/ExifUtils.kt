/*
 * Reads EXIF metadata through ExifReader to give an image's capture time in epoch milliseconds,
 * its rotation in degrees, and a global id stored as JSON in the UserComment tag. For capture
 * time, the GPS date and time stamps are tried first and read as UTC. If they give nothing,
 * DateTime is used, adjusted by OffsetTime and SubSecTime when present. The shared
 * SimpleDateFormat instances are not thread-safe, so each parse locks the instance it uses.
 */
package com.oplus.encryption.common.utils.file

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.media.ExifInterface
import com.oplus.encryption.common.EncryptionLog
import com.oplus.media.MediaFile
import exif.ExifReader
import app.log.ErrorLogger.logException
import org.json.JSONObject
import java.io.File
import java.text.ParsePosition
import java.util.Date
import java.util.regex.Pattern

object ExifUtils {
    private const val TAG = "ExifUtils"

    /**
     * Accepts any string holding a digit from 1 to 9, which rejects blank or all-zero values.
     */
    val DATE_PATTERN: Pattern = Pattern.compile(".*[1-9].*")
    /**
     * Parses in the device's default time zone; DATE_FORMAT_UTC parses the same layout as UTC.
     */
    val DATE_FORMAT = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
    private val DATE_FORMAT_UTC = SimpleDateFormat("yyyy:MM:dd HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Get image date taken time
     */
    @JvmStatic
    fun getImageDateTakenTime(file: File): Long {
        // A result of 0 means no date was found: the file is missing, no tag was usable, or the
        // read threw.
        if (file.exists().not()) return 0
        var dateTaken: Long = 0
        try {
            val reader = ExifReader(file.path)
            val lastModifiedTime = file.lastModified()
            dateTaken = parseDateTime(reader)
        } catch (e: Exception) {
            logException("getImageDateTakenTime error:", e, TAG)
        }
        return dateTaken
    }

    @JvmStatic
    fun parseDateTime(reader: ExifReader): Long {
        // step 1: parse gps date and time
        var dateTaken: Long = 0
        // A nonzero GPS result wins; otherwise the DateTime tags decide, and 0 from both means
        // unknown.
        dateTaken = getExifGpsDateTime(reader)
        if (dateTaken != 0L) {
            return dateTaken
        }

        // step 2: parse normal date and time
        dateTaken = getExifDateTime(reader)
        return dateTaken
    }

    private fun getExifGpsDateTime(reader: ExifReader): Long {
        var dateTaken: Long = 0

        val dateStamp = reader.getAttribute(ExifInterface.TAG_GPS_DATESTAMP)
        val timeStamp = reader.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)

        // Both stamps must exist and at least one must contain a nonzero digit; otherwise 0 is
        // returned without parsing.
        if (dateStamp == null || timeStamp == null || !(DATE_PATTERN.matcher(dateStamp).matches() ||
                    DATE_PATTERN.matcher(timeStamp).matches())
        ) {
            EncryptionLog.warn(TAG, "getExifGpsDateTime date is null or time is null or not match pattern")
            return dateTaken
        }

        val dateTimeString = "$dateStamp $timeStamp"
        val pos = ParsePosition(0)
        try {
            // The stamps are joined as "date time" and parsed in UTC. An unparsable string makes
            // parse return null, which becomes 0.
            dateTaken = synchronized(DATE_FORMAT_UTC) {
                DATE_FORMAT_UTC.parse(dateTimeString, pos)
            }?.time ?: 0L
        } catch (e: Exception) {
            logException("getExifGpsDateTime error:", e, TAG)
        }
        return dateTaken
    }

    private fun getExifDateTime(reader: ExifReader): Long {
        var dateTaken: Long = 0
        var millisecond = 0L
        val dateTimeString = reader.getAttribute(ExifInterface.TAG_DATETIME)
        val subSeconds = reader.getAttribute(ExifInterface.TAG_SUBSEC_TIME)
        val zone = reader.getAttribute(ExifInterface.TAG_OFFSET_TIME)
        if ((dateTimeString == null) || !DATE_PATTERN.matcher(dateTimeString).matches()) {
            EncryptionLog.warn(TAG, "parseDateTime dateTimeString is null or not match pattern")
            return dateTaken
        }
        val pos = ParsePosition(0)
        var jd: Date?
        try {
            // With an offset tag, the local DateTime is parsed as if it were UTC and the offset is
            // removed below. Without one, the device zone is assumed.
            val format = if (zone != null) DATE_FORMAT_UTC else DATE_FORMAT
            jd = synchronized(format) {
                format.parse(dateTimeString, pos)
            }
            if (jd != null) {
                dateTaken = jd.time
                // if offset time is got, make it happen
                if (zone != null) {
                    // The offset is read as "+HH:MM" or "-HH:MM". For 12:00:00 with "+08:00", the
                    // UTC parse gives 12:00, sign is -1, and 480 minutes are subtracted, giving
                    // 04:00 UTC. A shorter string throws here, and the outer catch returns the
                    // unadjusted time. An hour above 14 or a missing colon also leaves the time
                    // unadjusted.
                    val signal = zone.substring(0, 1)
                    val hour = zone.substring(1, 3).toInt()
                    val minute = zone.substring(4, 6).toInt()
                    if (("+" == signal || "-" == signal)) {
                        val colon = zone.substring(3, 4)
                        if (colon == ":" && hour <= 14) {
                            val sign = if ("-" == signal) 1 else -1
                            dateTaken = dateTaken + sign * (hour * 60 + minute) * 60L * 1000L
                        }
                    }
                }
                if (subSeconds != null) {
                    try {
                        // The digits are divided by 10 until the value is at most 1000. So "123"
                        // adds 123 ms, "12345" becomes 123, and "5" adds 5. A non-numeric value is
                        // skipped.
                        millisecond = subSeconds.toLong()
                        while (millisecond > 1000) {
                            millisecond /= 10
                        }
                        dateTaken += millisecond
                    } catch (ex: NumberFormatException) {
                        EncryptionLog.error(TAG, "parseDateTime NumberFormatException:" + ex.toString())
                    }
                }
            }
        } catch (ex: Exception) {
            logException("parseDateTime IllegalArgumentException:", ex, TAG)
        }
        return dateTaken
    }

    /**
     * Get image rotation degree
     */
    @JvmStatic
    fun getImageDegree(filePath: String?): Int {
        if (filePath == null || !File(filePath).exists()) {
            EncryptionLog.warn(TAG, "getImageDegree filePath is null or not exist!")
            return 0
        }
        val fileType: MediaFile.MediaFileType = MediaFile.getFileType(filePath) ?: return 0
        // Only file types 31 and 37 and raw image types are read for orientation; every other type
        // reports 0.
        return if (fileType.fileType == 31 ||
                fileType.fileType == 37 ||
                MediaFile.isRawImageFileType(fileType.fileType)
        ) {
            getRotationDegree(ExifReader(filePath))
        } else {
            0
        }
    }

    @JvmStatic
    fun getRotationDegree(reader: ExifReader): Int {
        var result = 0
        try {
            // An orientation of 0 is returned directly. ROTATE_90, ROTATE_180 and ROTATE_270 map
            // to their degrees, and any other value, flipped orientations included, maps to 0.
            val orientation = reader.getOrientation(1)
            if (orientation == 0) {
                return orientation
            }
            result = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            logException("getDegree e:", e, TAG)
        }
        return result
    }

    /**
     * Get image global id value
     */
    @JvmStatic
    fun getImageGlobalId(filePath: String): String {
        if (!File(filePath).exists()) {
            EncryptionLog.warn(TAG, "getImageGlobalId filePath is null or not exist!")
            return ""
        }

        var globalId = ""
        try {
            val reader = ExifReader(filePath)
            // The UserComment bytes are read as a JSON object, optionally after a prefix that ends
            // in zero bytes. A missing or empty tag returns "" before the debug log runs.
            val userCommentTag = reader.getTag(ExifInterface.TAG_USER_COMMENT)
            val exifByte = userCommentTag?.bytes
            if (exifByte == null || exifByte.isEmpty()) {
                EncryptionLog.warn(TAG, "getImageGlobalId exifByte is null or empty")
                return ""
            }
            // The prefix 'ASCII\\u0000\\u0000\\u0000' in some UserComment tag data need to be removed
            var start = 0
            // Bytes up to and including the first run of zero bytes are skipped. For "ASCII" followed
            // by three zeros, start is 8. With no zero byte, the whole array is kept.
            for (i in exifByte.indices) {
                if (exifByte[i] == 0.toByte()) {
                    start = i + 1
                    if (i + 1 >= exifByte.size || exifByte[i + 1] != 0.toByte()) break
                }
            }
            // Copies the bytes from start onward. If the array ends in zeros, start equals its
            // size and the copy is empty, so the JSON parse fails.
            val exifByteTruncated = ByteArray(exifByte.size - start)
            for (i in exifByte.indices) {
                if (i >= start) exifByteTruncated[i - start] = exifByte[i]
            }
            val userComment = String(exifByteTruncated, Charsets.UTF_8)
            // Any failure, such as text that is not JSON or lacks a "thumb_globalid" key, is
            // caught and the id stays "".
            globalId = JSONObject(userComment).get("thumb_globalid").toString()
        } catch (e: Exception) {
            logException("getImageGlobalId, get gid failed. e=", e, TAG)
        }
        EncryptionLog.debug(TAG, "getImageGlobalId globalId=$globalId")
        return globalId
    }
}

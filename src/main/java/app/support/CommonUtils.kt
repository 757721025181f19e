/*
 * Collects one object that answers callbacks for several libraries, plus a companion of static
 * helpers used across the app. The instance methods serve Glide, OkHttp, Gson and tracking or
 * log-upload hooks. Many of them return fixed or empty results. The record-count and HTTP methods
 * do real work through a lazily created shared TrackDbAdapter and plain HttpURLConnection calls.
 * The companion covers byte and hex codecs, little-endian packing, xor helpers, a Poly1305 MAC, a
 * signed-key check, compression, reflection, preference-card geometry, folder mapping and event
 * logging. Every event helper calls initTrack first, which does its one-time setup until the
 * shared initialized flag is set.
 */
package app.support

import android.widget.Toast
import com.oplus.encryption.db.DomesticDataBase
import com.oplus.encryption.db.PrivacyDataInfo
import java.security.MessageDigest
import java.sql.Date
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Binder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.core.app.AppOpsManagerCompat
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

import net.address.IpAddressFilter
import app.log.ErrorLogger
import app.SignUtils
import appid.AppIdProvider
import appinfo.AppInfoProvider
import biometric.BiometricManagers
import com.oplus.encryption.cloud.utils.CloudLog
import coder.CoderLog
import com.garberex.appcompat.preference.COUICardSupportInterface
import com.garberex.appcompat.preference.ListSelectedItemLayout
import com.heytap.common.bean.NetworkType
import com.heytap.nearx.taphttp.statitics.bean.CallAttachInfo
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import com.oplus.compat.utils.util.UnSupportedApiVersionException
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.NameToPinyinComparatorGenerator
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PinyinUtils
import com.oplus.encryption.common.utils.getModifiedTime
import com.oplus.encryption.db.DefaultFolderDataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.main.utils.PinyinNameComparator
import com.oplus.log.uploader.IHttpDelegate
import com.oplus.log.uploader.ResponseWrapper
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.record.RecordCountHandler
import com.oplus.nearx.track.internal.utils.TrackAreaCode
import com.oplus.nearx.track.internal.utils.TrackUtils
import com.oplus.nearx.track.internal.utils.TrackUtils.stackMsg
import com.oplus.wrapper.os.SystemProperties
import com.platform.account.net.utils.PackageVersionUtils
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto
import app.dbutil.EncryptionUtils
import event.TrackEvent
import keys.PublicKeyInfo
import lifecycle.TokenLifecycleCallBack
import loader.OwnerLoader
import app.network.TagLogger
import route.CallRoute
import shield.CertUtils
import shield.ShieldLog
import statistics.TrackApi
import statistics.TrackConfig
import statistics.TrackInstance
import oplus.system.SystemPropertyUtils
import task.TrackExecutor
import track.db.TrackDbAdapter

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.Inflater

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.google.gson.internal.ObjectConstructor
import java.net.InetAddress
import okhttp3.Call
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Implements many unrelated library interfaces on one class, so the same object can be handed to
 * each library. Many members do nothing or return a fixed value. The others are independent of
 * each other, except that both record-count methods share TrackDbAdapter.instance.
 */
class CommonUtils:ViewPropertyAnimatorUpdateListener,IHttpDelegate,AppInfoProvider,ObjectConstructor<Any>,DiskCache,Encoder<ByteBuffer>,Lifecycle,RecordCountHandler,CookieJar,IpAddressFilter{
    fun buildEdgePath(start: Float, end: Float, shapePath: com.google.android.material.shape.ShapePath) {
        throw NullPointerException()
    }

    /**
     * Glide encoder hook: writes the remaining bytes of the buffer to file through
     * ByteBufferUtil.toFile and reports true. An IOException is swallowed and reported as false,
     * so Glide sees a failed write rather than an exception. The options argument is not
     * consulted.
     */
    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        val buffer = data
        return try {
            ByteBufferUtil.toFile(buffer, file)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is printed only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun onAnimationUpdate(p0: View?) {
    }

    /**
     * Removal does nothing because addListener keeps no reference to the listener.
     */
    override fun removeListener(p0: LifecycleListener) {
    }

    /**
     * Calls onStart at once instead of storing the listener. Every listener added is therefore
     * told the lifecycle has started, and it never receives later callbacks from this object.
     */
    override fun addListener(p0: LifecycleListener) {
        p0.onStart()
    }

    override fun instantVerson(): String {
        return ""
    }

    /**
     * Records how many items of a data type were inserted for an app. The four values go into one
     * ContentValues row, which the shared TrackDbAdapter writes at its insert-count URI; the
     * writer's return value is passed back unchanged.
     */
    override fun insertRecordCount(dataType: Int, uploadType: Int, insertSize: Int, appId: Long): Int {
        val context = ContextHolder.context
        val str = context.packageName
        // The adapter is created on first use from the tracking context and its package name. It
        // is then kept in the static instance field, which uploadRecordCount also reads.
        if (TrackDbAdapter.instance == null) {
            TrackDbAdapter.instance = TrackDbAdapter(context, str)
        }
        val adapter = TrackDbAdapter.instance!!
        val contentValues = ContentValues()
        contentValues.put("appId", appId)
        contentValues.put("dataType", dataType)
        contentValues.put("uploadType", uploadType)
        contentValues.put("insertSize", insertSize)
        // insertCountUri must be non-null; a null value fails the cast to Uri with an exception
        // instead of skipping the write.
        return adapter.writer.insert(adapter.dbHelper.insertCountUri as Uri, contentValues)
    }

    /**
     * Gson object-constructor hook: each call returns a new, empty ConcurrentHashMap, so every map
     * built through this constructor is a separate instance.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * Cookies are neither stored nor sent: loadForRequest always answers with an empty list, and
     * saveFromResponse drops what it receives.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, p1: List<Cookie>) {
    }

    /**
     * The disk-cache methods keep nothing. put never calls the writer, get always returns null so
     * each lookup is a miss, and delete and clear have nothing to remove.
     */
    override fun put(p0: Key, p1: DiskCache.Writer) {
    }

    override fun get(p0: Key): File? {
        return null
    }

    override fun delete(p0: Key) {
    }

    override fun clear() {
    }

    /**
     * Same lazy adapter setup as insertRecordCount, but the row has no insertSize, goes to
     * uploadCountUri, and the insert result is discarded.
     */
    override fun uploadRecordCount(dataType: Int, uploadType: Int, appId: Long) {
        val context = ContextHolder.context
        val str = context.packageName
        if (TrackDbAdapter.instance == null) {
            TrackDbAdapter.instance = TrackDbAdapter(context, str)
        }
        val adapter = TrackDbAdapter.instance!!
        val contentValues = ContentValues()
        contentValues.put("appId", appId)
        contentValues.put("dataType", dataType)
        contentValues.put("uploadType", uploadType)
        adapter.writer.insert(adapter.dbHelper.uploadCountUri as Uri, contentValues)
    }

    /**
     * No push id or device id is supplied; both getters always return null.
     */
    override fun pushId(): String? {
        return null
    }

    override fun userDeviceID(): String? {
        return null
    }

    override fun fromPkg(context: Context): String? {
        return context.packageName
    }

    /**
     * Passes the address list through untouched: the same CopyOnWriteArrayList object is returned,
     * so no address is removed.
     */
    override fun filter2(p0: CopyOnWriteArrayList<InetAddress>): List<InetAddress> {
        return p0
    }


    /**
     * Builds a path fragment from the background-state context. Example: version code 12 for
     * package com.example.app gives /12/com.example.app.
     */
    override fun extApp(): String? {
        val defaultPkg = AppBackgroundState.getContext()
        val versionCode = PackageVersionUtils.getVersionCode(defaultPkg, defaultPkg.packageName)
        return "/" + versionCode + "/" + AppBackgroundState.getContext().packageName
    }

    /**
     * Delegates to PackageVersionUtils for the named package, which may differ from the context's
     * own package.
     */
    override fun fromPkgVersion(context: Context, fromPkg: String?): Int {
        return PackageVersionUtils.getVersionCode(context, fromPkg)
    }

    /**
     * POSTs to the URL without writing a body and returns the HTTP status wrapped in
     * ResponseWrapper. Any exception, including a malformed URL, is logged and gives null. The
     * connection is disconnected in finally, which also runs after the return inside try.
     */
    override fun uploadCode(url: String?) :ResponseWrapper ? {
        var con: HttpURLConnection? = null
        try {
            // This local shadows the String parameter of the same name.
            val url = URL(url)
            con = url.openConnection() as HttpURLConnection
            con.doInput = true
            con.doOutput = true
            con.useCaches = false
            con.setRequestMethod("POST")

            con.setRequestProperty("Connection", "Keep-Alive")
            con.setRequestProperty("Charset", "UTF-8")
            con.setRequestProperty("Accept","application/json")
            con.connect()
            // Reading responseCode is what sends the request and waits for the status line.
            var response = con.responseCode
            return ResponseWrapper(response)
        } catch (e: Exception) {
            CloudLog.e("LogHttpDelegate", "uploadFile e=$e")
        } finally {
            con?.disconnect()
        }
        return null
    }

    /**
     * GETs the URL, joins the body lines and parses them as JSON into UserTraceConfigDto via
     * EncryptionUtils.fromJson. Only the connect timeout is set, at 5000 ms; the read timeout
     * keeps its default. If anything fails, the exception is logged and fromJson still runs on the
     * initial value of result.
     */
    override fun checkUpload(url: String?): UserTraceConfigDto? {
        var result = ""
        var con: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            val configUrl = URL(url)
            con = configUrl.openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            con.connectTimeout = 5_000
            con.setRequestProperty("Accept","application/json")
            con.connect()
            // Reading responseCode here sends the request before the body is opened. The code and
            // message only go to the debug log; they do not decide whether the body is read.
            Log.d("LogHttpDelegate", "executeByGET_code:${con.responseCode},message:${con.responseMessage}")

            // For an error status, HttpURLConnection throws from inputStream, so the flow lands in
            // the catch block.
            inputStream = con.inputStream
            val builder = StringBuilder()
            val bufferReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            while (true) {
                // readLine strips line terminators, so a body spread over several lines is joined
                // into one string with no separators, which JSON parsing tolerates.
                val line = bufferReader.readLine() ?: break
                builder.append(line)
            }
            result = builder.toString()
            inputStream?.close()
            con.disconnect()
        } catch (e:Exception) {
            ErrorLogger.log(e, StringBuilder("checkUpload Exception "), "LogHttpDelegate")
        } finally {
            // Closing again in finally covers the exception path; runCatching absorbs any error
            // from the repeated close.
            runCatching { inputStream?.close() }
            con?.disconnect()
        }
        return EncryptionUtils.fromJson(UserTraceConfigDto::class.java,result)
    }

    /**
     * POSTs the file as an octet-stream body and returns the status in ResponseWrapper, or null
     * after logging any exception. With a null file it only connects and sends no body. The
     * connection is disconnected in finally in every case.
     */
    override fun uploadFile(url: String?, p1: File?): ResponseWrapper ? {
        var con: HttpURLConnection? = null
        var fis: FileInputStream? = null
        var dos: DataOutputStream? = null
        try {
            val url = URL(url)
            con = url.openConnection() as HttpURLConnection
            con.doInput = true
            con.doOutput = true
            con.useCaches = false
            con.setRequestMethod("POST")

            con.setRequestProperty("Connection", "Keep-Alive")
            con.setRequestProperty("Charset", "UTF-8")
            con.setRequestProperty("Content-Type", "application/octet-stream")
            con.setRequestProperty("Accept","application/json")
            // Opening outputStream connects implicitly, which is why connect is called explicitly
            // only in the no-file branch.
            if (p1 !=null) {
                dos = DataOutputStream(con.outputStream)
                fis = FileInputStream(p1)
                // The file is copied in 1024-byte chunks. read returns -1 at end of file, which
                // ends the loop, and each write uses exactly the length just read.
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                var length = -1
                while (fis.read(buffer).also { length = it } != -1) {
                    dos.write(buffer, 0, length)
                }
                fis.close()
                dos.flush()
                // The body is complete and its stream closed before responseCode is read below,
                // since that call finishes the request.
                dos.close()
            } else {
                con.connect()
            }

            var response = con.responseCode
            return ResponseWrapper(response)

        } catch (e: Exception) {
            // On failure the file stream is closed here; the success path already closed it above.
            fis?.let { it.close() }
            CloudLog.e("LogHttpDelegate", "uploadFile e=$e")
        } finally {
            // The data stream is closed again quietly to cover failures that happen before the
            // explicit close.
            runCatching { dos?.close() }
            con?.disconnect()
        }
        return null
    }

    /**
     * Companion members are exposed to Java as static methods and fields; logger and initialized
     * are shared mutable state for the whole process.
     */
    companion object {
        /**
         * Cleared when the cloud server hands out a new request-signing public key.
         */
        @JvmField
        @Volatile
        var rsaKeyExpired = false

        /**
         * Shows message as a toast of the given duration; nothing is shown without a context.
         */
        @JvmStatic
        fun showToastMessage(context: Context?, duration: Int, message: String?) {
            context ?: return
            Toast.makeText(context, message, duration).show()
        }

        /**
         * Hands the text back unchanged: hidden strings are not decoded here; the cloud hosts come
         * from the cloud env setting (CloudEnv).
         */
        @JvmStatic
        fun xorWithKey(text: String): String = text

        /** The server's request-signing RSA public key (hex) PublicKeyInterceptor stored, "" before one came. */
        @JvmStatic
        fun getNetRequestRsaPublicKey(): String? = store.SpStore.getString("cloudkit_key_rsa_public_k", "")

        /** Lower-case hex MD5 of the text's UTF-8 bytes. */
        @JvmStatic
        fun md5Hex(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

        /** The window's height in pixels. */
        @JvmStatic
        fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

        /** Counts one more use of privacy data [type] today. */
        @JvmStatic
        fun updatePrivacyRecord(type: Int) {
            // Rows are keyed by type and day: an existing row has its count raised, otherwise a
            // first row with count 1 is inserted.
            val dao = DomesticDataBase.instance.getPrivacyDao()
            // java.sql.Date.toString yields a year-month-day string in the default time zone, so
            // the day rolls over at local midnight.
            val today = Date(System.currentTimeMillis()).toString()
            if (dao.queryCount(type, today) > 0) {
                dao.increaseCount(type, today)
            } else {
                dao.insert(PrivacyDataInfo().apply {
                    this.type = type
                    date = today
                    count = 1
                })
            }
        }

        /**
         * Target of logDebug and logInfo; while it is null, both calls do nothing.
         */
        @JvmField
        var logger:TagLogger? = null
        /**
         * Set to true only at the end of initTrack and never cleared here. A setup step that
         * throws leaves it false, so the next call retries.
         */
        @JvmField
        var initialized = false
        /**
         * Joins the arrays in argument order into one new array; with no arguments the result is
         * empty. Example: [1, 2] and [3] give [1, 2, 3].
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatBytes(vararg bytesArray: ByteArray): ByteArray {
            var i = 0
            for (byte in bytesArray) {
                // Testing i > MAX_VALUE - size before adding keeps the running total from
                // overflowing. A total beyond Int.MAX_VALUE throws GeneralSecurityException before
                // any copying.
                if (i > Integer.MAX_VALUE - byte.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                i += byte.size
            }
            val output = ByteArray(i)
            var pos = 0
            for (byte in bytesArray) {
                System.arraycopy(byte, 0, output, pos, byte.size)
                pos += byte.size
            }
            return output
        }
        /**
         * Verifies a signature over data with a public key given as hex of X.509-encoded bytes,
         * converted by hexToBytes. A mismatch returns false. Any exception, such as bad hex, an
         * empty key or an unusable key, is wrapped in a RuntimeException, so callers must handle a
         * throw as well as false.
         */
        @JvmStatic
        fun verifyEcdsaSignature(data: ByteArray, key: String, signature: ByteArray):Boolean {
            try {
                val pubKeySpec = X509EncodedKeySpec(hexToBytes(key))
                val keyFactory = KeyFactory.getInstance("")
                val publicKey = keyFactory.generatePublic(pubKeySpec)
                val signer: Signature = Signature.getInstance("")
                signer.initVerify(publicKey)
                signer.update(data)
                return signer.verify(signature)
            } catch (t:Exception) {
                throw RuntimeException("verify sign with ecdsa error", t)
            }
        }
        /**
         * Produces two lower-case hex digits per byte, in order. Example: bytes 10 and -1 give
         * 0aff.
         */
        @JvmStatic
        fun toHex(str: ByteArray): String {
            val sb = StringBuilder("")
            val len = str.size
            for (i in 0 until len) {
                var value: Int = str[i].toInt()
                // Adding 256 maps negative bytes into 0..255 before formatting, so -1 becomes 255.
                if (value < 0) {
                    value += 256
                }
                // Integer.toHexString drops leading zeros, so values under 16 get an explicit 0 to
                // keep two digits.
                if (value < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(value))
            }
            return sb.toString()
        }
        /**
         * Appends the low length bytes of n, least significant first. Example: n = 0x1234 with
         * length 2 writes 0x34 then 0x12; length 0 writes nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLongLe(outputStream: ByteArrayOutputStream, n: Long, length: Int) {
            val bytes = ByteArray(length)
            for (i in 0 until length) {
                // Parsed as (n shr (i * 8)) and 0xFF, because the infix shr and and bind left to
                // right and below multiplication.
                bytes[i] = (n shr i * 8 and 0xFF.toLong()).toByte()
            }
            outputStream.write(bytes)
        }
        /**
         * Maps one byte to output bytes; values below 128 pass through as a single byte.
         */
        @JvmStatic
        fun encodeByte(allowedChar: Byte): ByteArray {
            // Masking turns the signed byte into 0..255 so the comparisons below work; for
            // example, byte -127 becomes 129.
            val charCode = allowedChar.toInt() and 0xFF
            // Bytes from 0x80 upward are re-encoded as UTF-8; a few of them become a space.
            if (charCode >= 128) {
                try {
                    // The five listed values, 129, 141, 143, 144 and 157, are replaced by a single
                    // space byte 0x20 instead of being converted.
                    if (charCode != 129 && charCode != 141 && charCode != 143 && charCode != 144 && charCode != 157) {
                        return java.lang.String(byteArrayOf(allowedChar), "").getBytes("UTF-8")
                    }
                    return byteArrayOf(0x20.toByte())
                } catch (e: UnsupportedEncodingException) {
                    // ignore
                }
            }
            // If the conversion throws UnsupportedEncodingException, control falls through to here
            // and the original byte is returned unchanged.
            return byteArrayOf(allowedChar)
        }
        /**
         * Writes the two low bytes of n in little-endian order via writeLongLe, dropping higher
         * bits. Example: 0x0102 writes 0x02 then 0x01.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLe(outputStream: ByteArrayOutputStream, n: Int) {
            writeLongLe(outputStream, n.toLong(), 2)
        }
        /**
         * Checks a Base64 (NO_WRAP) signature over the UTF-8 bytes of plainText. Unlike
         * verifyEcdsaSignature, every exception is logged through CoderLog and reported as false,
         * so bad Base64 and a bad key look the same as a mismatch.
         */
        @JvmStatic
        fun verifyRsaSignature(plainText: String, signature: String):Boolean {
            try {
                val kf = KeyFactory.getInstance("RSA")
                val keySpec = java.security.spec.X509EncodedKeySpec(Base64.decode("", Base64.NO_WRAP))
                val publicKey = kf.generatePublic(keySpec)
                val sig = java.security.Signature.getInstance("")
                sig.initVerify(publicKey)
                sig.update(plainText.toByteArray(StandardCharsets.UTF_8))
                return sig.verify(Base64.decode(signature, Base64.NO_WRAP))
            } catch (e:Exception) {
                CoderLog.log("RsaCoder", e.toString())
                return false
            }
        }
        /**
         * Xors count bytes read from x and y at their current positions into output, advancing all
         * three positions by count. The bounds check runs before any read, so a short buffer
         * causes IllegalArgumentException with no position moved. A count of zero changes nothing.
         */
        @JvmStatic
        fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, count: Int) {
            if (count < 0 || x.remaining() < count || y.remaining() < count || output.remaining() < count) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.")
            }
            for (i in 0 until count) {
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }
        /**
         * Forwards to the logger's e method; nothing happens while logger is null.
         */
        @JvmStatic
        fun logDebug(tag: String?, message: String?) {
            logger?.e(tag, message)
        }
        /**
         * Returns a new array of size bytes, where z[i] is readX[rxOffset + i] xor readY[ryOffset
         * + i]. Example: readX = [0x0F, 0xF0], readY = [0xFF], offsets 1 and 0 and size 1 give
         * [0x0F].
         */
        @JvmStatic
        fun xorBytesAt(rxOffset: Int, ryOffset: Int, size: Int, readX: ByteArray, readY: ByteArray):ByteArray {
            // The bound is written as array size minus size compared with the offset, which avoids
            // the overflow that offset plus size could hit.
            if ((size < 0) || (readX.size - size < rxOffset) || (readY.size - size < ryOffset)) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.")
            }
            val z = ByteArray(size)
            for (i in 0 until size) {
                z[i] = (readX[i + rxOffset].toInt() xor readY[i + ryOffset].toInt()).toByte()
            }
            return z
        }
        /**
         * Closes the database if it is open and swallows every Throwable. A null argument fails
         * the !! check inside the try, so it is ignored too.
         */
        @JvmStatic
        fun closeQuietly(reader: androidx.sqlite.db.SupportSQLiteDatabase?) {
            try {
                if (reader!!.isOpen) {
                    reader.close()
                }
            } catch (ignored:Throwable) {
            }
        }
        /**
         * Xors two whole arrays of equal length; mismatched lengths throw before xorBytesAt runs.
         * Example: [1, 2] xor [3, 3] gives [2, 1].
         */
        @JvmStatic
        fun xorBytes(x:ByteArray, y:ByteArray):ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xorBytesAt(0, 0, x.size, x, y)
        }
        /**
         * Null input or different lengths return false at once. Otherwise every byte pair is xored
         * and ORed into one accumulator with no early exit, so the loop time depends on the
         * length, not on where the first difference is. Two empty arrays compare equal.
         */
        @JvmStatic
        fun constantTimeEquals(a:ByteArray?, b:ByteArray?):Boolean {
            if (a == null || b == null || a.size != b.size) {
                return false
            }
            var areEqual = 0
            for (i in a.indices) {
                areEqual = areEqual or (a[i].toInt() xor b[i].toInt())
            }
            return areEqual == 0
        }
        /**
         * Opens and connects a GET with the default timeouts and hands the live connection to the
         * caller, who must read it and call disconnect.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpGet(url:String):HttpURLConnection {
            val con = URL(url).openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            con.connect()
            return con
        }
        /**
         * Both getters read a typed tag from the OkHttp request and return null when no tag of
         * that class was attached.
         */
        @JvmStatic
        fun getCallAttachInfo(call: Call):CallAttachInfo? {
            return call.request().tag(CallAttachInfo::class.java)
        }
        @JvmStatic
        fun getCallStat(call: Call):CallStat? {
            return call.request().tag(CallStat::class.java)
        }

        /**
         * Returns a position code for card-style preference backgrounds: 1 for the first item of a
         * card, 2 for a middle item, 3 for the last and 4 for a lone item. It returns 0 when the
         * preference has no parent. Only visible siblings count. Example: three visible plain
         * preferences inside a PreferenceCategory yield 1, 2 and 3.
         */
        @JvmStatic
        fun getGroupPosition(preference: Preference):Int {
            var position = 0

            // 获取preference的父preference
            val preferenceGroupParent = preference.parent
            if (preferenceGroupParent != null) {
                val visibleList: MutableList<Preference> = ArrayList()
                for (i in 0 until preferenceGroupParent.preferenceCount) {
                    val child = preferenceGroupParent.getPreference(i)
                    // Hidden siblings are skipped so the card shape follows only what is shown.
                    if (!child.isVisible) {
                        continue
                    }
                    visibleList.add(child)
                }
                val size = visibleList.size

                // 获取preference的位置
                for (i in 0 until size) {
                    // Identity comparison, so only this exact object matches. If the preference
                    // itself is hidden it is not in the list; position stays 0 and its neighbours
                    // are taken as if it were the first item.
                    if (preference === visibleList[i]) {
                        position = i
                        break
                    }
                }

                // 根据preference的位置判断处于第一项还是中间还是最后一项
                val perLast = if (position > 0) visibleList[position - 1] else null
                val perNext = if (position < size - 1) visibleList[position + 1] else null
                // Under a PreferenceScreen, a neighbour joins the card only if it implements the
                // card-support interface and reports support. Under any other group, every
                // neighbour except a PreferenceCategory joins.
                val previousInGroup = perLast != null && (if (preferenceGroupParent is PreferenceScreen) {
                    perLast is COUICardSupportInterface && perLast.isSupportCardUse()
                } else {
                    perLast !is PreferenceCategory
                })
                // From here on, position holds the code rather than the index: 2 when the previous
                // item is in the same card, otherwise 1.
                position = if (previousInGroup) 2 else 1
                val nextInGroup = perNext != null && (if (preferenceGroupParent is PreferenceScreen) {
                    perNext is COUICardSupportInterface && perNext.isSupportCardUse()
                } else {
                    perNext !is PreferenceCategory
                })
                if (nextInGroup) {
                    return position
                }
                // With no next neighbour in the card, a first item becomes 4 (alone) and a middle
                // one becomes 3 (last).
                return if (position == 1) 4 else 3
            }
            return position
        }
        /**
         * Resets path and draws a closed outline of rect with smooth corners, starting at the
         * middle of the top edge and running clockwise on screen. The two top corners are always
         * smoothed. isRightCornerSmooth and isLeftCornerSmooth choose between smooth and square
         * corners at the bottom right and bottom left. Each smooth corner is three cubic curves
         * whose control offsets are fixed constants per 100 units of radius.
         */
        @JvmStatic
        fun addSmoothRoundRect(
            path: Path,
            rect: RectF,
            radius: Float,
            isLeftCornerSmooth: Boolean,
            isRightCornerSmooth: Boolean
        ) {
            var radius = radius
            // A negative radius is treated as 0. That makes every offset below zero, which gives
            // square corners.
            if (radius < 0f) {
                radius = 0f
            }
            path.reset()
            val left = rect.left
            val right = rect.right
            val bottom = rect.bottom
            val top = rect.top
            val width = right - left
            val height = bottom - top
            val halfWidth = width / 2.0f
            val halfHeight = height / 2.0f
            // ratio compares the radius with half the shorter side; the two factors below only
            // change once it passes 0.5 and 0.6.
            val ratio = radius / Math.min(halfWidth, halfHeight)
            // Above ratio 0.5, a falls linearly until it reaches 1 - 0.13877845 at ratio 0.9,
            // pulling the curve start closer to the corner. Example: ratio 0.7 gives a = 1 - 0.5 *
            // 0.13877845, about 0.9306.
            val a = if (ratio.toDouble() > 0.5) {
                1.0f - Math.min(1.0f, (ratio - 0.5f) / 0.4f) * 0.13877845f
            } else {
                1.0f
            }
            // Above ratio 0.6, b rises linearly to at most 1.042454004 at ratio 0.9, stretching
            // the first control offset; ratio 0.7 gives about 1.01415.
            val b = if (ratio > 0.6f) {
                1.0f + Math.min(1.0f, (ratio - 0.6f) / 0.3f) * 0.042454004f
            } else {
                1.0f
            }
            // All offsets scale with the radius. Example: radius 25 gives unit 0.25 and, with a =
            // 1, a shift of 32.05, the distance from a corner at which the straight edge turns
            // into the curve.
            val unit = radius / 100.0f
            val shift = unit * 128.19f * a
            val curve83 = unit * 83.62f * b
            val curve67 = unit * 67.45f
            val curve4 = unit * 4.64f
            val curve51 = unit * 51.16f
            val curve13 = unit * 13.36f
            val curve34 = unit * 34.86f
            val curve22 = unit * 22.07f

            // top right corner
            path.moveTo(left + halfWidth, top)
            // Clamping with halfWidth keeps the edge from crossing the centre when shift exceeds
            // half the width. In a 200 by 100 rect with radius 25, the top edge runs to left +
            // 167.95.
            path.lineTo(Math.max(halfWidth, width - shift) + left, top)
            val rightEdge = left + width
            path.cubicTo(rightEdge - curve83, top, rightEdge - curve67, top + curve4, rightEdge - curve51, top + curve13)
            path.cubicTo(rightEdge - curve34, top + curve22, rightEdge - curve22, top + curve34, rightEdge - curve13, top + curve51)
            // Each corner ends min(halfHeight, shift) from the top, so on a short rect the curves
            // meet at mid-height instead of overlapping.
            path.cubicTo(rightEdge - curve4, top + curve67, rightEdge, top + curve83, rightEdge, Math.min(halfHeight, shift) + top)
            if (!isRightCornerSmooth) {
                // Square bottom-right corner: a straight line to the rect's bottom-right point.
                path.lineTo(width + left, top + height)
            } else {
                path.lineTo(rightEdge, Math.max(halfHeight, height - shift) + top)
                val bottomEdge = top + height
                path.cubicTo(rightEdge, bottomEdge - curve83, rightEdge - curve4, bottomEdge - curve67, rightEdge - curve13, bottomEdge - curve51)
                path.cubicTo(rightEdge - curve22, bottomEdge - curve34, rightEdge - curve34, bottomEdge - curve22, rightEdge - curve51, bottomEdge - curve13)
                path.cubicTo(rightEdge - curve67, bottomEdge - curve4, rightEdge - curve83, bottomEdge, Math.max(halfWidth, width - shift) + left, bottomEdge)
            }
            // The bottom edge reaches the left side either as a straight line to the bottom-left
            // point or through the mirrored smooth curve.
            if (!isLeftCornerSmooth) {
                path.lineTo(left, height + top)
            } else {
                val bottomEdge = top + height
                path.lineTo(Math.min(halfWidth, shift) + left, bottomEdge)
                path.cubicTo(left + curve83, bottomEdge, left + curve67, bottomEdge - curve4, left + curve51, bottomEdge - curve13)
                path.cubicTo(left + curve34, bottomEdge - curve22, left + curve22, bottomEdge - curve34, left + curve13, bottomEdge - curve51)
                path.cubicTo(left + curve4, bottomEdge - curve67, left, bottomEdge - curve83, left, Math.max(halfHeight, height - shift) + top)
            }
            // top left corner
            path.lineTo(left, Math.min(halfHeight, shift) + top)
            path.cubicTo(left, top + curve83, left + curve4, top + curve67, left + curve13, top + curve51)
            path.cubicTo(left + curve22, top + curve34, left + curve34, top + curve22, left + curve51, top + curve13)
            path.cubicTo(left + curve67, top + curve4, left + curve83, top, Math.min(halfWidth, shift) + left, top)
            // close joins the end of the top-left curve back to the starting point at the top
            // centre.
            path.close()
        }

        /**
         * Boundaries fall to the lower level because every test is strictly greater: exactly 25
         * MiB gives 4, exactly 75 MiB gives 2, and 30 MiB gives 3. Zero or negative sizes share
         * level 1 with the largest files.
         */
        @JvmStatic
        fun getSizeLevel(size: Long): Int {
            // 根据文件大小分级
            return if (size <= 0) {
                1
            } else {
                when {
                    size > 75L * 1024 * 1024 -> 1  // >75M
                    size > 50L * 1024 * 1024 -> 2  // 50M-75M
                    size > 25L * 1024 * 1024 -> 3  // 25M-50M
                    else -> 4                       // <=25M
                }
            }
        }
        /**
         * Reads a boolean system property through the wrapper SystemProperties when
         * BiometricManagers.isWrapperSupported reports support, and through SystemPropertyUtils
         * otherwise. An UnSupportedApiVersionException is logged and gives false; other exceptions
         * propagate.
         */
        @JvmStatic
        fun getSystemBoolean(key: String?): Boolean {
            var defVal = false
            try {
                defVal = if (BiometricManagers.isWrapperSupported()) {
                    SystemProperties.getBoolean(key, false)
                } else {
                    SystemPropertyUtils.getBooleanProperty(key)
                }
            } catch (e: UnSupportedApiVersionException) {
                EncryptionLog.error("SystemPropertiesUtils", "[getValue] $e")
            }
            return defVal
        }
        /**
         * A null call, or a request without a CallRoute tag, yields null.
         */
        @JvmStatic
        fun getCallRoute(call: Call?): CallRoute? {
            return call?.request()?.tag(CallRoute::class.java)
        }
        /**
         * Maps the region code to a reporting area. CN and OC go to CN, IN and SA to SA, and RU
         * and US to their own areas. The listed European codes and EUEX go to EU, and any other
         * value goes to SEA. Example: DE gives EU and JP gives SEA. The chosen value is logged on
         * every call.
         */
        @JvmStatic
        fun getTrackAreaCode(): TrackAreaCode {
            val areaCode = when (ContextHolder.getRegionCode()) {
                "CN", "OC" -> TrackAreaCode.CN
                "IN", "SA" -> TrackAreaCode.SA
                "RU" -> TrackAreaCode.RU
                "US" -> TrackAreaCode.US
                "AT", "BA", "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR",
                "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO",
                "RS", "SE", "SI", "SK", "TR", "EUEX" -> TrackAreaCode.EU
                else -> TrackAreaCode.SEA
            }
            // 打印上报监控的地区代码
            TrackUtils.logger.info("Region", "track area code=[" + areaCode.value + "]")
            return areaCode
        }
        /**
         * Parses two hex digits per byte, high digit first, in either case. Example: 0aFF gives
         * bytes 0x0A and 0xFF. An empty string returns null. An odd length drops the final digit,
         * because length / 2 rounds down. A non-hex character throws NumberFormatException.
         */
        @JvmStatic
        fun hexToBytes(key:String):ByteArray? {
            if (key.length < 1) {
                return null
            }

            // to Byte Array
            val byteKey = ByteArray(key.length / 2)
            for (j in 0 until key.length / 2) {
                val keyByte = Integer.parseInt(key.substring(j * 2, j * 2 + 1), 16)
                        .toInt() * 16 + Integer.parseInt(key.substring(j * 2 + 1, j * 2 + 2), 16)
                byteKey[j] = keyByte.toByte()
            }
            return byteKey
        }
        /**
         * Forwards to the logger's i method; nothing happens while logger is null.
         */
        @JvmStatic
        fun logInfo(tag: String?, message: String?) {
            logger?.i(tag, message)
        }
        /**
         * One-time tracking setup, skipped once initialized is set. It registers the token
         * lifecycle callback on the Application and records the app key for the application. It
         * creates one TrackInstance per app key if none exists and turns EncryptionUtils.debugMode
         * off. Each event helper calls this before tracking, so callers need not initialise first.
         */
        @JvmStatic
        fun initTrack(context:Context ) {
            if (initialized) {
                return
            }
            val newContext = context.applicationContext
            // The config leaves primary, secondary and tertiary null. It is only used if a new
            // TrackInstance is created for this key.
            val builder = TrackConfig()
            builder.primary = null
            builder.secondary = null
            builder.tertiary = null
            val appKey = AppIdProvider.getAppKey(newContext)
            val appContext: Context? = newContext.applicationContext
            if (appContext != null) {
                val callback = TokenLifecycleCallBack.Holder.instance
                // The application context must be an Application; the cast throws otherwise.
                val application = appContext as Application
                // Locking on the callback object, together with its registered flag, keeps the
                // callback from being registered twice on the Application.
                synchronized(callback) {
                    if (!callback.registered) {
                        application.registerActivityLifecycleCallbacks(callback)
                        callback.registered = true
                    }
                }
            }
            // An empty app key only causes a warning; setup continues and stores and uses that
            // key.
            if (TextUtils.isEmpty(appKey)) {
                Log.w("OplusTrack-OplusTrack", "AppCode is empty.")
            }
            AppIdProvider.appKeyMap[newContext.applicationContext as Application] = appKey
            // Lookup and creation run under the TrackInstance class lock, so two threads cannot
            // both create an instance for the same key.
            synchronized(TrackInstance::class.java) {
                val existing = synchronized(TrackInstance::class.java) {
                    TrackInstance.instances[appKey]
                }
                if (existing == null) {
                    TrackInstance.instances[appKey] = TrackInstance(newContext, builder)
                }
            }
            EncryptionUtils.debugMode = false
            initialized = true
        }
        /**
         * Calls a method declared on the instance's own runtime class, found by name and parameter
         * types, after making it accessible. getDeclaredMethod does not search superclasses, so
         * inherited methods are not found. Any exception is logged and gives null, which cannot be
         * told apart from a method that returned null or nothing.
         */
        @JvmStatic
        fun invokeMethod(instance: Any, methodName: String?, paramTypes: Array<Class<*>?>, args: Array<Any?>):Any? {
            try {
                val clazz = Class.forName(instance.javaClass.name)
                val method = clazz.getDeclaredMethod(methodName, *paramTypes)
                method.isAccessible = true
                return method.invoke(instance, *args)
            } catch (ex: Exception) {
                ErrorLogger.log(ex, StringBuilder("invokeMethod exception "), "CloudReflectUtil")
            }
            return null
        }
        /**
         * Static counterpart of invokeMethod: resolves the class by name and invokes the declared
         * method with a null receiver; failures are logged and give null.
         */
        @JvmStatic
        fun invokeStaticMethod(
            classStr: String?, methodName: String?, paramTypes: Array<Class<*>?>,
            args: Array<Any?>
        ):Any? {
            try {
                val clazz = Class.forName(classStr)
                val method = clazz.getDeclaredMethod(methodName, *paramTypes)
                method.isAccessible = true
                return method.invoke(null, *args)
            } catch (ex: Exception) {
                ErrorLogger.log(ex, StringBuilder("invokeStaticMethod1 exception "), "CloudReflectUtil")
            }
            return null
        }
        /**
         * Splits the Base64 signature blob, rebuilds the signed message and checks it against the
         * stored public keys. The message is built from CertUtils.getSignature(context, "SHA1",
         * key) combined with key by SignUtils.combine. The layout is read from the end. The last 4
         * bytes give a length L, and the L bytes before them form p. The 4 bytes before p are
         * copied as a length field. Byte 0 is the algorithm byte, and everything between byte 1
         * and that field is the signature. Example: a 100-byte blob with L = 20 has a 71-byte
         * signature at offsets 1 to 71.
         */
        @JvmStatic
        fun verifySignedKey(context: Context, key: String?, signature: String?): Boolean {
            val decoded = java.util.Base64.getDecoder().decode(signature)
            val algo = byteArrayOf(decoded[0])
            val keyHashAlgo = byteArrayOf(0x08)

            // The last four bytes hold the length of the block before them
            val generator = ByteArray(4)
            // Fields are located relative to the end, so a blob shorter than the lengths it claims
            // makes arraycopy throw. That exception is not caught in this method.
            System.arraycopy(decoded, decoded.size - 4, generator, 0, 4)
            val generatorLenInt = OwnerLoader.bytesToInt(generator)
            val p = ByteArray(generatorLenInt)
            System.arraycopy(decoded, decoded.size - generatorLenInt - 4, p, 0, generatorLenInt)
            val paddingLenByte = ByteArray(4)
            System.arraycopy(decoded, decoded.size - generatorLenInt - 8, paddingLenByte, 0, 4)
            val realKey = ByteArray(decoded.size - generatorLenInt - 9)
            System.arraycopy(decoded, 1, realKey, 0, decoded.size - generatorLenInt - 9)

            val signatureAlgo = CertUtils.getSignature(context, "SHA1", key)
            // Colons are removed, so a digest written as AB:CD becomes ABCD before combining.
            val signatureString = if (signatureAlgo.contains(":")) signatureAlgo.replace(":", "") else signatureAlgo
            val bigSignature = SignUtils.combine(key, signatureString).toByteArray(StandardCharsets.UTF_8)
            // The rebuilt message is the algorithm byte, the fixed byte 0x08, the UTF-8 combined
            // string, the 4-byte length field and p, plus room for four further bytes.
            val message = ByteArray(bigSignature.size + generatorLenInt + 10)
            System.arraycopy(algo, 0, message, 0, 1)
            System.arraycopy(keyHashAlgo, 0, message, 1, 1)
            System.arraycopy(bigSignature, 0, message, 2, bigSignature.size)
            System.arraycopy(paddingLenByte, 0, message, bigSignature.size + 2, 4)
            System.arraycopy(p, 0, message, bigSignature.size + 6, generatorLenInt)
            System.arraycopy(byteArrayOf(), 0, message, bigSignature.size + generatorLenInt + 6, 4)

            // Begin verify signature
            try {
                val signatureObj = java.security.Signature.getInstance("")
                val publicKeys = EncryptionUtils.getPublicKeys()
                var ret = false
                // Only keys whose type matches are tried. The first successful check returns true;
                // false is returned when no key verifies.
                for (i in 0 until publicKeys.size) {
                    if ("" == (publicKeys.get(i) as PublicKeyInfo).type) {
                        ret = EncryptionUtils.verifySignature((publicKeys.get(i) as PublicKeyInfo).key, signatureObj, message, realKey)
                        if (ret) {
                            return true
                        }
                    }
                }
                return ret
            } catch (keyInvalid: GeneralSecurityException) {
                // Only algorithm, signature and key errors are logged and reported as false; any
                // other GeneralSecurityException is rethrown to the caller.
                if (keyInvalid !is NoSuchAlgorithmException && keyInvalid !is SignatureException && keyInvalid !is InvalidKeyException) {
                    throw keyInvalid
                }
                keyInvalid.printStackTrace()
                ShieldLog.error("Verify signing get an exception is " + keyInvalid.message)
            }
            return false
        }
        /**
         * Reads four bytes at offset as an unsigned little-endian 32-bit value; offset + 3 must
         * lie inside buffer. Example: bytes 01 00 00 80 give 0x80000001.
         */
        @JvmStatic
        fun readUnsignedIntLe(offset: Int, buffer: ByteArray):Long {
            val result: Int = (buffer[offset].toInt() and 0xff) or
                    ((buffer[offset + 1].toInt() and 0xff) shl 8) or
                    ((buffer[offset + 2].toInt() and 0xff) shl 16) or
                    ((buffer[offset + 3].toInt() and 0xff) shl 24)
            // The Int is negative when the top bit is set. Masking with 0xFFFFFFFF restores the
            // unsigned value, so FF FF FF FF gives 4294967295 instead of -1.
            return result.toLong() and 0xFFFFFFFFL
        }
        /**
         * Creates an instance through the declared constructor matching paramTypes, made
         * accessible first; any failure is logged and gives null.
         */
        @JvmStatic
        fun newInstanceByReflection(
            classStr: String?,
            paramTypes: Array<Class<*>?>,
            args: Array<Any?>
        ):Any? {
            try {
                val clazz = Class.forName(classStr)
                val constructor = clazz.getDeclaredConstructor(*paramTypes)
                constructor.isAccessible = true
                return constructor.newInstance(*args)
            } catch (ex: Exception) {
                ErrorLogger.log(ex, StringBuilder("newInstance exception "), "CloudReflectUtil")
            }
            return null
        }
        /**
         * Copies recognised ContentValues entries into folder. An entry is applied only when it is
         * present with the expected Kotlin type, so a create_time stored as Int instead of Long is
         * skipped. A new folder_name also refreshes both pinyin fields. _id and globalId always
         * write a value.
         */
        @JvmStatic
        fun fillFolderFromValues(values: ContentValues, folder: FolderDataInfo) {
            (values["folder_name"] as? String)?.let { folderName ->
                folder.folderName = folderName
                /**
                 * 更新folderNamePinyin, folderNameFirstPinyin字段
                 */
                PinyinUtils.toPinyin(folderName).let { pinyinInfo ->
                    folder.folderNamePinyin = pinyinInfo.pinyin
                    // The pinyin fields are derived here from the same name, so they stay in step
                    // with folderName whenever it is set through this method.
                    folder.folderNameFirstPinyin = pinyinInfo.firstChar
                }
            }
            (values["create_time"] as? Long)?.let {
                folder.createTime = it
            }
            (values["modify_time"] as? Long)?.let {
                folder.modifyTime = it
            }
            (values["create_from"] as? String)?.let {
                folder.createFrom = it
            }
            (values["folder_type"] as? Int)?.let {
                folder.folderType = it
            }
            (values["folder_path"] as? String)?.let {
                folder.folderPath = it
            }
            (values["_id"] as? String ?: UUID.randomUUID().toString().replace("-", "")).let {
                // id is always overwritten: a missing or non-String _id gets a new random UUID
                // with its dashes removed, 32 hex characters.
                folder.id = it
            }
            (if (values.containsKey("globalId")) values["globalId"] as? String else folder.globalId).let {
                // globalId changes only if the key is present. A present key holding null or a
                // non-String clears it; an absent key leaves the current value in place.
                folder.globalId = it
            }
            (values["routeSN"] as? String)?.let {
                folder.routeSn = it
            }
            (values["metaData"] as? String)?.let {
                folder.metaData = it
            }
            (values["dirty"] as? Int)?.let {
                folder.statusDirty = it
            }
            (values["deleted"] as? Int)?.let {
                folder.fileDelete = it
            }
            (values["syncType"] as? Int)?.let {
                folder.syncType = it
            }
            (values["syncStatus"] as? Int)?.let {
                folder.syncStatus = it
            }
            (values["errorCode"] as? Int)?.let {
                folder.errorCode = it
            }
            (values["syncDate"] as? String)?.let {
                folder.syncDate = it
            }
            (values["syncFailedCount"] as? Int)?.let {
                folder.syncFailedCount = it
            }
            (values["lastSyncFailTime"] as? String)?.let {
                folder.lastSyncFailTime = it
            }
            (values["syncVersion"] as? Long)?.let {
                folder.syncVersion = it
            }
            (values["folderCoverPath"] as? String)?.let {
                folder.folderCoverPath = it
            }
        }
        /**
         * Reads exactly count bytes, looping because a single read may return fewer. If the stream
         * ends first, it throws IllegalStateException. A count of 0 returns an empty array without
         * reading.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(inputStream:InputStream, count:Int):ByteArray {
            val data = ByteArray(count)
            var pos = 0
            while (pos < count) {
                val read = inputStream.read(data, pos, count - pos)
                if (read < 0) {
                    throw IllegalStateException("Not enough bytes to read: $count")
                }
                pos += read
            }
            return data
        }
        /**
         * Inflates exactly compressedSize bytes from the stream into a buffer of decompressedSize
         * bytes. Input is read in chunks of at most 2048 bytes and never past compressedSize, so
         * the stream is left just after the compressed data. It throws IllegalStateException if
         * the stream ends early, the data is malformed, fewer bytes than expected were consumed,
         * or the inflater has not finished.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun inflateStream(
            zipStream: FileInputStream,
            compressedSize: Int,
            decompressedSize: Int
        ):ByteArray {
            val decompressor = Inflater()
            try {
                val decompressed = ByteArray(decompressedSize)
                var decompressedPos = 0
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                while (!decompressor.finished() &&
                    !decompressor.needsDictionary() && totalBytesRead < compressedSize
                ) {
                    val bytesReadFromZip = zipStream.read(buffer, 0, Math.min(buffer.size, compressedSize - totalBytesRead))
                    if (bytesReadFromZip < 0) {
                        throw java.lang.IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. " +
                                    "Expected $compressedSize bytes"
                        )
                    }
                    decompressor.setInput(buffer, 0, bytesReadFromZip)
                    try {
                        // inflate writes only into the remaining space. Output larger than
                        // decompressedSize therefore leaves the inflater unfinished, and the final
                        // check throws.
                        val bytesDecompressed =
                            decompressor.inflate(decompressed, decompressedPos, decompressedSize - decompressedPos)
                        decompressedPos += bytesDecompressed
                        totalBytesRead += bytesReadFromZip
                    } catch (dfe: DataFormatException) {
                        throw java.lang.IllegalStateException(dfe.message)
                    }
                }
                if (totalBytesRead != compressedSize) {
                    throw java.lang.IllegalStateException(
                        "Didn't read enough bytes during decompression. " +
                                "expected=" + compressedSize + " actual=" + totalBytesRead
                    )
                }
                if (!decompressor.finished()) {
                    throw java.lang.IllegalStateException("Inflater did not finish")
                }
                // If the data finishes early, the unused tail of the array stays zero; only the
                // compressed size is checked for exactness.
                return decompressed
            } finally {
                // end releases the inflater's native memory on every path, including the throws
                // above.
                decompressor.end()
            }
        }
        /**
         * Reads exactly length bytes and combines them least significant first. Example: bytes 01
         * 02 give 0x0201, which is 513.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readLongLe(input:InputStream, length:Int):Long {
            val bytes = readFully(input, length)
            var result:Long = 0
            for (i in 0 until length) {
                result += (bytes[i].toLong() and 0xFF) shl i * 8
            }
            return result
        }
        /**
         * Only ListSelectedItemLayout views receive the position; any other view is left
         * unchanged.
         */
        @JvmStatic
        fun setListPosition(position: Int, v:View) {
            if (v is ListSelectedItemLayout) {
                v.setPositionInGroup(position)
            }
        }
        /**
         * The network type is attached under NETWORK_TYPE only when both the type and the
         * request's CallAttachInfo tag exist.
         */
        @JvmStatic
        fun addNetworkType(call: Call, type: NetworkType?) {
            if (type != null) {
                getCallAttachInfo(call)?.addAttachInfo("NETWORK_TYPE", type)
            }
        }
        /**
         * Sorts with PinyinNameComparator(od). Java's sort throws IllegalArgumentException when a
         * comparator breaks its contract. If that happens, it falls back to a bubble sort by
         * compareNames on item paths, ascending, reversed when od is nonzero. Example: paths a, b,
         * c with od = 1 come back as c, b, a.
         */
        @JvmStatic
        fun sortByName(od: Int, infoList: List<MediaItemInfo>):List<MediaItemInfo> {
            return try {
                infoList.sortedWith(PinyinNameComparator(od))
            } catch (e: IllegalArgumentException) {
                EncryptionLog.error("SortUtils", "sortByName: IllegalArgumentException")
                val mutableList = infoList.toMutableList()
                var n = infoList.size
                var swapped: Boolean
                // Each pass moves the largest remaining item to the end, so n shrinks. Once n
                // reaches 1 the inner loop is empty and swapped stays false, so the loop ends even
                // with an inconsistent comparator.
                do {
                    swapped = false
                    for (i in 0 until n - 1) {
                        if (NameToPinyinComparatorGenerator.instance.compareNames(mutableList[i].getPath(), mutableList[i + 1].getPath()) > 0) {
                            val temp = mutableList[i]
                            mutableList[i] = mutableList[i + 1]
                            mutableList[i + 1] = temp
                            swapped = true
                        }
                    }
                    n--
                } while (swapped)
                // With od 0 the ascending list is returned as is. Otherwise a reversed copy is
                // returned, or a plain copy for lists of 0 or 1 items.
                if (od != 0) {
                    if (mutableList.size <= 1) {
                        mutableList.toList()
                    } else {
                        val list = mutableList.toMutableList()
                        list.reverse()
                        list
                    }
                } else {
                    mutableList
                }
            }
        }
        /**
         * Makes sure tracking is set up, then sends the event under the given tag through TrackApi
         * with the application context.
         */
        @JvmStatic
        fun logKvEvent(context: Context, logTag: String, eventId: String, eventMap: HashMap<String, String?>) {
            initTrack(context)
            TrackApi.trackEvent(context.applicationContext, logTag, eventId, eventMap)
        }
        /**
         * Same as logKvEvent, but with the fixed log tag that the helpers below share.
         */
        @JvmStatic
        fun logEvent(context: Context, eventId: String, eventMap: HashMap<String, String?>) {
            initTrack(context)
            TrackApi.trackEvent(context.applicationContext, "20016", eventId, eventMap)
        }
        /**
         * Builds a TrackEvent whose tag and event id are set both as properties and as the logTag
         * and eventID fields, then adds eventMap. The send is submitted to TrackExecutor.execute
         * as a task. Only exceptions raised while submitting are caught and logged here. The debug
         * line appears only when EncryptionUtils.debugMode is on, which initTrack switches off
         * during setup.
         */
        @JvmStatic
        fun logStaticData(context: Context, eventId: String, eventMap: HashMap<String, String?>) {
            initTrack(context)
            val newContext = context.applicationContext
            val trackEvent = TrackEvent(newContext)
            trackEvent.logTag = "20016"
            trackEvent.put("logTag", "20016")
            trackEvent.eventId = eventId
            trackEvent.put("eventID", eventId)
            trackEvent.putAll(eventMap)
            try {
                if (EncryptionUtils.debugMode) {
                    Log.d("OplusTrack-OplusTrack", "onStaticDataUpdate logTag:" + trackEvent.logTag + ", eventID:" + trackEvent.eventId)
                }
                TrackExecutor.execute { TrackApi.trackEvent(newContext, trackEvent.logTag, trackEvent.eventId, trackEvent.fields) }
            } catch (e: Exception) {
                Log.e("OplusTrack-OplusTrack", e.toString())
            }
        }
        /**
         * Counts and the category go out as decimal strings; fileType is sent as given.
         */
        @JvmStatic
        fun logOperation(context: Context, category: Int, fileType: String, count: Int) {
            val eventMap = HashMap<String, String?>()
            eventMap["operation_in_category"] = fileType
            eventMap["file_category"] = category.toString()
            eventMap["operation_file_count"] = count.toString()
            logEvent(context, "operation_type", eventMap)
        }
        /**
         * Types 1 to 4 map to the photo, audio, documents and video events; any other type logs
         * nothing.
         */
        @JvmStatic
        fun logExistFiles(application: Application, type: Int, count: Int) {
            val eventMap = HashMap<String, String?>()
            eventMap["file_count"] = count.toString()
            when (type) {
                1 -> {
                    logStaticData(application, "exist_photo_file", eventMap)
                }
                2 -> {
                    logStaticData(application, "exist_audio_file", eventMap)
                }
                3 -> {
                    logStaticData(application, "exist_documents_file", eventMap)
                }
                4 -> {
                    logStaticData(application, "exist_video_file", eventMap)
                }
            }
        }
        /**
         * Sends a key-value event with fixed fields, including eventCount 1 and duration 0.
         */
        @JvmStatic
        fun logEventId(context: Context, logEvent: String) {
            val eventMap = HashMap<String, String?>()
            eventMap["eventid"] = ""
            eventMap["eventCount"] = "1"
            eventMap["duration"] = "0"
            logKvEvent(context, "KVEvent", logEvent, eventMap)
        }
        /**
         * A null errorCode is sent as a null value under code.
         */
        @JvmStatic
        fun logSechipError(context: Context, errorCode: String?) {
            val eventThermalMap = HashMap<String, String?>()
            eventThermalMap["code"] = errorCode
            logKvEvent(
                context,
                "KVEvent",
                "event_sechip_error_code",
                eventThermalMap
            )
        }
        /**
         * Type 1 reports isSwitchOpen as the cloud-sync state, with the mobile-network state fixed
         * at 0. Type 2 reports it as the mobile-network state, with cloud sync fixed at 1.
         * Example: type 2 with 0 sends cloud 1 and mobile 0. Any other type still sends the event,
         * with an empty map.
         */
        @JvmStatic
        fun logCloudSyncSwitch(context: Context, type: Int, isSwitchOpen: Int) {
            val eventThermalMap = HashMap<String, String?>()
            when (type) {
                1 -> {
                    eventThermalMap["mobile_network_switch_state"] = 0.toString()
                    eventThermalMap["cloud_sync_switch_state"] = isSwitchOpen.toString()
                }
                2 -> {
                    eventThermalMap["cloud_sync_switch_state"] = 1.toString()
                    eventThermalMap["mobile_network_switch_state"] = isSwitchOpen.toString()
                }
                else -> {}
            }
            logKvEvent(
                context,
                "KVEvent",
                "event_cloud_sync_switch",
                eventThermalMap
            )
        }

        /**
         * A negative failType sends nothing; otherwise it is reported under failed_count together
         * with the task name.
         */
        @JvmStatic
        fun logResetFailed(context: Context, taskName: String?, failType: Int) {
            if (failType >= 0) {
                val taskFailedCountMap = HashMap<String, String?>()
                taskFailedCountMap["task_name"] = taskName
                taskFailedCountMap["failed_count"] = failType.toString()
                logKvEvent(
                    context,
                    "",
                    "event_reset_data_failed",
                    taskFailedCountMap
                )
            }
        }
        /**
         * Returns a time value: dateTaken when it is non-null and non-zero, otherwise the result
         * of getModifiedTime for the item's name and date modified.
         */
        @JvmStatic
        fun getFileSize(item: MediaItemInfo): Long{
            val mediaTime = item.dateTaken
            return if ((mediaTime ?: 0L) == 0L) {
                val dateModified = item.getDateModified()
                getModifiedTime(item.getName(), dateModified)
            } else {
                item.dateTaken ?: 0L
            }
        }
        /**
         * An empty reason sends nothing.
         */
        @JvmStatic
        fun logResetFailedReason(context: Context, taskName: String?, reason: String) {
            if (reason.isEmpty()) {
                return
            }
            val taskFailedCountMap = HashMap<String, String?>()
            taskFailedCountMap["task_name"] = taskName
            taskFailedCountMap["failed_reason"] = reason
            logKvEvent(
                context,
                "",
                "event_reset_data_failed",
                taskFailedCountMap
            )
        }
        /**
         * With flag 0 the mime type wins and the extension from bucketId is the fallback; the !!
         * throws when both are null. Any other flag uses the extension alone.
         */
        @JvmStatic
        fun getExtension2(info: MediaItemInfo, flag: Int):String {
            return if (flag == 0) {
                (info.mimeType ?: OwnerLoader.getFileExtension(info.bucketId))!!
            } else {
                OwnerLoader.getFileExtension(info.bucketId)
            }
        }
        /**
         * The reason and the sender URI are sent exactly as given, nulls included.
         */
        @JvmStatic
        fun logDragError(context: Context, errorReason: String?, senderPkgUri: String?) {
            val eventThermalMap = HashMap<String, String?>()
            eventThermalMap["reason"] = errorReason
            eventThermalMap["uri"] = senderPkgUri
            logKvEvent(
                context,
                "KVEvent",
                "event_drag_error_info",
                eventThermalMap
            )
        }
        /**
         * Encrypts plainText with AES-GCM using key material rebuilt from ids1. The rebuilt string
         * is used twice: its bytes become the IV, and its Base64 decoding becomes the AES key.
         * That decoding must therefore be 16, 24 or 32 bytes long, or init throws. Failures
         * surface as the declared exceptions.
         */
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun aesEncrypt(plainText: String, ids1: IntArray):String {
            // The key string is stored xor-ed with 0x11
            val ivParam = ByteArray(ids1.size)
            for (i in ids1.indices) {
                // Example of the per-element step: 0x70 xor 0x11 is 0x61. toByte keeps only the
                // low 8 bits of each int.
                ivParam[i] = (ids1[i] xor 0x11).toByte()
            }
            val ivParamStr = String(ivParam)
            val ivSpec = IvParameterSpec(ivParamStr.toByteArray())
            val keySpec = SecretKeySpec(Base64.decode(ivParamStr, Base64.NO_WRAP), "AES")
            val c = Cipher.getInstance("AES/GCM/NoPadding")
            c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encrypted = c.doFinal(plainText.toByteArray())
            return if (encrypted != null && encrypted.size > 0) {
                val sb = StringBuilder(encrypted.size * 2)
                for (i in encrypted.indices) {
                    sb.append(""[(encrypted[i].toInt() shr 4) and 0xF])
                    sb.append(""[encrypted[i].toInt() and 0xF])
                }
                sb.toString()
            } else {
                ""
            }
        }
        /**
         * Keeps only the text after the last dot, so com.example.gallery becomes gallery. A name
         * without a dot is kept whole, because lastIndexOf returns -1.
         */
        @JvmStatic
        fun logEnterFrom(context: Context, pos: Int, dataPkg: String) {
            val eventThermalMap = HashMap<String, String?>()
            eventThermalMap["from_pkg"] = dataPkg.substring(dataPkg.lastIndexOf(".") + 1)
            eventThermalMap["to_category"] = pos.toString()
            logEvent(context, "enter_from_where", eventThermalMap)
        }
        /**
         * Decodes Base64 with default flags and reads the bytes as UTF-8. Empty input and
         * malformed Base64 both return an empty string; malformed input is first logged at debug
         * level.
         */
        @JvmStatic
        fun decodeBase64Safe(encoded: String): String {
            if (encoded.isEmpty()) return ""
            return runCatching {
                String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8)
            }.getOrElse { e ->
                TrackUtils.logger.debug("TrackExt", e.stackMsg())
                ""
            }
        }
        /**
         * Arguments are stored under transfer, count and reason exactly as given, nulls included.
         */
        @JvmStatic
        fun logTransferFailed(context: Context, transferType: String?, fileCount: String?, errorReason: String?) {
            val eventThermalMap = HashMap<String, String?>()
            eventThermalMap["transfer"] = transferType
            eventThermalMap["count"] = fileCount
            eventThermalMap["reason"] = errorReason
            logKvEvent(
                context,
                "KVEvent",
                "event_transfer_failed_info",
                eventThermalMap
            )
        }
        /**
         * Adds a damped vertical offset to basePos. Example: scale 100 gives r = 37.31. offsetY 30
         * then gives tanh(30 / 1.5 * 2.5 / 33.579), about tanh(1.489) = 0.903. That times r is
         * 33.69, and 33 is added after truncation toward zero.
         */
        @JvmStatic
        fun computeOffset(basePos: Int, offsetY: Int, scale: Int):Int {
            val convertToFloatHeight = 0.3731f
            val coefficientHeight = 0.9f
            val multiplyHeight = 2.5f
            val r = scale * convertToFloatHeight
            // Damped offset: tanh keeps the result below r
            val newY = Math.tanh((offsetY / 1.5f * multiplyHeight / (r * coefficientHeight)).toDouble())
            return basePos + (newY * r).toInt()
        }
        /**
         * status is sent as its decimal text.
         */
        @JvmStatic
        fun logSeUseStatus(context: Context, status: Int) {
            val eventThermalMap = HashMap<String, String?>()
            eventThermalMap["status"] = status.toString()
            logKvEvent(
                context,
                "KVEvent",
                "event_check_se_use_not_init_status",
                eventThermalMap
            )
        }
        /**
         * Scales baseScale down linearly with horizontal distance. The result is 0.4 * baseScale
         * at offsetX 0 and reaches 0 once |offsetX| equals scaleWidth, since scaleRate is capped
         * at 1. Example: baseScale 100, offsetX 50 and scaleWidth 200 give a rate of 0.25 and a
         * result of 30.
         */
        @JvmStatic
        fun computeScale(baseScale: Int, offsetX: Int, scaleWidth: Int):Int {
            val convertToFloat = 1.0f
            val coefficient = 2f
            val scaleRate = Math.min(Math.abs(offsetX) * convertToFloat / scaleWidth, convertToFloat)
            return ((convertToFloat - scaleRate) * baseScale / 5.0f * coefficient).toInt()
        }
        /**
         * Writes the low 4 bytes of n little-endian into buffer, starting at the index passed as
         * length. Exactly four bytes are written whatever that argument is. Example: 0x01020304 at
         * index 0 gives 04 03 02 01.
         */
        @JvmStatic
        fun writeIntLe(buffer: ByteArray, n: Long, length: Int) {
            var n = n
            for (i in 0 until 4) {
                buffer[length + i] = (0xFFL and n).toByte()
                n = n shr 8
            }
        }
        /**
         * Checks a permission for this process and then its app op. Returns -1 when the permission
         * check fails, -2 when it is granted but the op mode is not 0, and 0 when both pass or the
         * permission has no op. A null permission throws at the !! check.
         */
        @JvmStatic
        fun checkOpPermission(context: Context, permission: String?):Int {
            val callingPid = android.os.Process.myPid()
            val callingUid = android.os.Process.myUid()
            var callingPackage: String? = context.packageName
            var result = -1
            // checkPermission returns -1 for denied, so any other result counts as granted.
            if (context.checkPermission(permission!!, callingPid, callingUid) != -1) {
                val op: String? = AppOpsManagerCompat.permissionToOp(permission)
                if (op != null) {
                    // Only when the context has no package name is the first package of this uid
                    // used; if none is found, the method returns -1.
                    if (callingPackage == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(callingUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        callingPackage = packagesForUid[0]
                    }
                    val applicationMode: Int
                    // callingUid is this process's uid, so this branch runs whenever
                    // context.packageName was non-null. The proxy-note branch runs only for a
                    // package taken from getPackagesForUid.
                    if (android.os.Process.myUid() == callingUid && androidx.core.util.ObjectsCompat.equals(context.packageName, callingPackage)) {
                        val nearOps: AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!
                        // Outside a binder call, Binder.getCallingUid is this process's uid. A
                        // mode of 0 passes this first check, and the op is then checked again for
                        // this uid and opPackageName; that second mode decides the result.
                        var mode = nearOps.unsafeCheckOpNoThrow(op, Binder.getCallingUid(), callingPackage!!)
                        if (mode == 0) {
                            mode = nearOps.unsafeCheckOpNoThrow(op, callingUid, context.opPackageName)
                        }
                        applicationMode = mode
                    } else {
                        applicationMode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, callingPackage!!)
                    }
                    // Any non-zero mode, not only an outright refusal, yields -2.
                    if (applicationMode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }
        @JvmStatic
        fun durationOf(unit: DurationUnit): Duration {
            // One unit of the given time unit
            return 1.toDuration(unit)
        }

        /**
         * After verifySignedKey passes, returns three parts: a fixed algorithm byte 0x01, the L
         * bytes p before the trailing length field, and the 4-byte field before p. On a failed
         * check or any exception it returns a one-element array holding 0, so callers can tell the
         * cases apart by length.
         */
        @JvmStatic
        fun getVerifiedKeyParts(context: Context, key: String?, signature: String?): Array<ByteArray?> {
            val invalidResult = arrayOf<ByteArray?>(byteArrayOf(0))
            try {
                if (!verifySignedKey(context, key, signature)) {
                    if (ShieldLog.debug) {
                        Log.i("AppPlatform.Shield", "Signature verify failed.")
                    }
                    return invalidResult
                }
                val result = arrayOfNulls<ByteArray>(3)
                val algo = byteArrayOf(0x01)
                result[0] = algo

                val decoded = java.util.Base64.getDecoder().decode(signature)
                val generator = ByteArray(4)
                System.arraycopy(decoded, decoded.size - 4, generator, 0, 4)
                val generatorLenInt = OwnerLoader.bytesToInt(generator)
                val n = ByteArray(generatorLenInt)
                System.arraycopy(decoded, decoded.size - generatorLenInt - 4, n, 0, generatorLenInt)
                result[1] = n

                // The blob is decoded again and the trailing length read again. paddingLen
                // therefore equals the L above, and keyLen is the same 4-byte field that
                // verifySignedKey copied as its length field.
                val decoded1 = java.util.Base64.getDecoder().decode(signature)
                val paddingLenT = ByteArray(4)
                System.arraycopy(decoded1, decoded1.size - 4, paddingLenT, 0, 4)
                val paddingLen = OwnerLoader.bytesToInt(paddingLenT)
                val keyLen = ByteArray(4)
                System.arraycopy(decoded1, decoded1.size - paddingLen - 8, keyLen, 0, 4)
                result[2] = keyLen
                return result
            } catch (e: Exception) {
                ShieldLog.error("Check key get exception " + e.message)
                return invalidResult
            }
        }
        /**
         * Returns value as an Int, or null_default when it is null, not a plain integer, or out of
         * range. Example: 12 gives 12, while 1.5 and a string with spaces give the default.
         */
        @JvmStatic
        fun parseIntOrDefault(null_default: Int, value: String?):Int {
            return value?.toIntOrNull() ?: null_default
        }
        /**
         * Gzips the UTF-8 bytes of input. Empty input returns an empty array with no gzip header.
         * Otherwise the data is written in 1024-byte chunks, and use closes the gzip stream,
         * writing the trailer before baos is read. Errors are swallowed, so a failure returns
         * whatever bytes were written by then.
         */
        @JvmStatic
        fun gzipCompress(input: String):ByteArray {
            return if (input.isEmpty()) {
                input.toByteArray(Charsets.UTF_8)
            } else {
                val baos = ByteArrayOutputStream()
                val gzipStream = GZIPOutputStream(baos)
                // Write errors are ignored; whatever was written is returned
                runCatching {
                    gzipStream.use { gzipOut ->
                        runCatching {
                            ByteArrayInputStream(input.toByteArray(Charsets.UTF_8)).use { bais ->
                                val buffer = ByteArray(1024)
                                var len: Int
                                while (bais.read(buffer).also { len = it } > 0) {
                                    gzipOut.write(buffer, 0, len)
                                    gzipOut.flush()
                                }
                            }
                        }.getOrNull()
                    }
                }
                baos.toByteArray()
            }
        }
        /**
         * Same rule as parseIntOrDefault, for Long, but value comes first in the parameter list.
         */
        @JvmStatic
        fun parseLongOrDefault(value:String?, null_default:Long) :Long {
            return try {
                value?.toLongOrNull() ?: null_default
            } catch (e: Exception) {
                null_default
            }
        }
        /**
         * Compresses input at BEST_SPEED into zlib-format bytes held in memory.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun deflateCompress(input: ByteArray):ByteArray {
            // 1. 创建压缩器
            val deflater = Deflater(Deflater.BEST_SPEED)
            // Closing the DeflaterOutputStream finishes the stream so bos holds complete output.
            // It does not end a Deflater that was passed in, which is why finally calls end to
            // free native memory.
            try {
                // 2. 使用内存输出流
                val bos = ByteArrayOutputStream()

                // 3. 使用 DeflaterOutputStream 进行压缩
                DeflaterOutputStream(bos, deflater).use { dos ->
                    dos.write(input) // 将字节写入压缩流
                }

                // 4. 返回压缩后的字节数组
                return bos.toByteArray()
            } finally {
                // 5. 释放资源
                deflater.end()
            }
        }
        /**
         * Copies 22 fields by name into a new DefaultFolderDataInfo; folder itself is not changed.
         */
        @JvmStatic
        fun toFolderEntity(folder: FolderDataInfo): DefaultFolderDataInfo {
            return DefaultFolderDataInfo().apply {
                id = folder.id
                folderName = folder.folderName
                folderNamePinyin = folder.folderNamePinyin
                folderNameFirstPinyin = folder.folderNameFirstPinyin
                createFrom = folder.createFrom
                createTime = folder.createTime
                modifyTime = folder.modifyTime
                folderType = folder.folderType
                folderPath = folder.folderPath
                globalId = folder.globalId
                routeSn = folder.routeSn
                metaData = folder.metaData
                statusDirty = folder.statusDirty
                fileDelete = folder.fileDelete
                syncType = folder.syncType
                syncStatus = folder.syncStatus
                errorCode = folder.errorCode
                syncDate = folder.syncDate
                syncFailedCount = folder.syncFailedCount
                lastSyncFailTime = folder.lastSyncFailTime
                syncVersion = folder.syncVersion
                folderCoverPath = folder.folderCoverPath
            }
        }
        /**
         * Computes a 16-byte Poly1305 tag. The first 16 key bytes form r after clamping, and the
         * last 16 form s. Each message block is added to an accumulator h, which is then
         * multiplied by r modulo 2^130 - 5. The tag is h + s modulo 2^128. Numbers are held in
         * five 26-bit limbs stored in Longs. Example: an empty message leaves h at 0, so the tag
         * equals key bytes 16 to 31.
         */
        @JvmStatic
        fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // r = le_bytes_to_num(key[0..15]), clamped, in 26-bit limbs
            val r0: Long = readUnsignedIntLe(0, key) and 0x3ffffffL
            // Reading at byte offsets 0, 3, 6, 9 and 12, then shifting by 0, 2, 4, 6 and 8 bits,
            // lines each limb up on a 26-bit boundary. The masks also clear the clamped bits of r.
            val r1: Long = (readUnsignedIntLe(3, key) shr 2) and 0x3ffff03L
            val r2: Long = (readUnsignedIntLe(6, key) shr 4) and 0x3ffc0ffL
            val r3: Long = (readUnsignedIntLe(9, key) shr 6) and 0x3f03fffL
            val r4: Long = (readUnsignedIntLe(12, key) shr 8) and 0xfffffL
            // Multiples of 5 are precomputed because 2^130 is congruent to 5 modulo 2^130 - 5, so
            // product terms that land above 2^130 fold back multiplied by 5.
            val r1x5 = r1 * 5
            val r2x5 = r2 * 5
            val r3x5 = r3 * 5
            val r4x5 = r4 * 5
            val block = ByteArray(17)
            var offset: Int
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            offset = 0
            while (offset < message.size) {
                // Every block is 16 bytes except possibly the last, which takes what remains.
                val len = Math.min(16, message.size - offset)
                System.arraycopy(
                    message,
                    offset,
                    block,
                    0,
                    len
                )
                // The extra 1 byte after the data adds 2^(8 * len), so trailing zero bytes in a
                // short block still change the result.
                block[len] = 1
                if (len != 16) {
                    // Zeroing the rest removes bytes left over from the previous block. A full
                    // block needs no clearing, since block[16] was just set.
                    Arrays.fill(block, len + 1, 17, 0.toByte())
                }
                h0 += readUnsignedIntLe(0, block) and 0x3ffffffL
                h1 += (readUnsignedIntLe(3, block) shr 2) and 0x3ffffffL
                h2 += (readUnsignedIntLe(6, block) shr 4) and 0x3ffffffL
                h3 += (readUnsignedIntLe(9, block) shr 6) and 0x3ffffffL
                // block[16] shifted by 24 lands on bit 128 of the number, which is set only for
                // full 16-byte blocks.
                h4 += ((readUnsignedIntLe(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong()
                // Limbs stay near 2^26 and r limbs times 5 stay below 2^29, so each sum of five
                // products fits in a Long. Each d also adds the carry from the one before.
                val d0 = h0 * r0 + h1 * r4x5 + h2 * r3x5 + h3 * r2x5 + h4 * r1x5
                val d1 = h0 * r1 + h1 * r0 + h2 * r4x5 + h3 * r3x5 + h4 * r2x5 + (d0 shr 26)
                val d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * r4x5 + h4 * r3x5 + (d1 shr 26)
                val d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * r4x5 + (d2 shr 26)
                val d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0 + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // Bits of d4 above 2^130 are folded back into limb 0 multiplied by 5, then the
                // carry from limb 0 goes into limb 1.
                val carry = (d4 shr 26) * 5 + (d0 and 0x3ffffffL)
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                offset += 16
            }
            // A final carry pass makes every limb fit in 26 bits before the comparison with 2^130
            // - 5.
            var t = h2 + (h1 shr 26)
            h2 = t and 0x3ffffffL
            t = h3 + (t shr 26)
            h3 = t and 0x3ffffffL
            t = h4 + (t shr 26)
            h4 = t and 0x3ffffffL
            t = (t shr 26) * 5 + h0
            h0 = t and 0x3ffffffL
            h1 = (h1 and 0x3ffffffL) + (t shr 26)

            // g = h + 5 - 2^130, used when h >= p
            val g0 = h0 + 5
            // g is h + 5 - 2^130, that is, h minus 2^130 - 5. When g4 is negative, h was already
            // below the modulus and is kept; otherwise g is used. h0 and h4 are chosen inside the
            // a0 and a3 expressions below rather than here.
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            val g4 = h4 + (g3 shr 26) - (1L shl 26)
            // An arithmetic shift by 63 spreads the sign bit, giving all ones for a negative g4
            // and zero otherwise, so the choice is made with masks instead of a branch.
            val mask = g4 shr 63
            val notMask = mask.inv()
            h1 = (h1 and mask) or (g1 and 0x3ffffffL and notMask)
            h2 = (h2 and mask) or (g2 and 0x3ffffffL and notMask)
            h3 = (h3 and mask) or (g3 and 0x3ffffffL and notMask)

            // a = h + s, s = le_bytes_to_num(key[16..31])
            val a0 = readUnsignedIntLe(16, key) + (((h0 and mask) or (g0 and 0x3ffffffL and notMask) or (h1 shl 26)) and 0xffffffffL)
            // The limbs are repacked into 32-bit words: h0 with h1 shifted left 26, h1 >> 6 with
            // h2 << 20, h2 >> 12 with h3 << 14, and h3 >> 18 with h4 << 8. s is added word by
            // word, each word carrying into the next.
            val a1 = readUnsignedIntLe(20, key) + (((h1 shr 6) or (h2 shl 20)) and 0xffffffffL) + (a0 shr 32)
            val a2 = readUnsignedIntLe(24, key) + (((h2 shr 12) or (h3 shl 14)) and 0xffffffffL) + (a1 shr 32)
            // Masking the top word drops any carry beyond 2^128, which is the final reduction
            // modulo 2^128.
            val a3 = (readUnsignedIntLe(28, key) + (((((g4 and notMask) or (h4 and mask)) shl 8) or (h3 shr 18)) and 0xffffffffL) + (a2 shr 32)) and 0xffffffffL
            val r = ByteArray(16)
            // Words are written little-endian in order, giving the 16-byte tag.
            writeIntLe(r, a0 and 0xffffffffL, 0)
            writeIntLe(r, a1 and 0xffffffffL, 4)
            writeIntLe(r, a2 and 0xffffffffL, 8)
            writeIntLe(r, a3, 12)
            return r
        }
        /**
         * Maps onto FolderInfo under other names: id to type, folderName to name, createFrom to
         * source, createTime to dateModified, modifyTime to size, folderType to encryptionType and
         * folderCoverPath to key. Other FolderDataInfo fields are not carried over.
         */
        @JvmStatic
        fun toRepositoryEntity(folder: FolderDataInfo): FolderInfo {
            return FolderInfo().apply {
                type = folder.id
                name = folder.folderName
                source = folder.createFrom
                dateModified = folder.createTime
                size = folder.modifyTime
                encryptionType = folder.folderType
                key = folder.folderCoverPath
            }
        }
    }

}

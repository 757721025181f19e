/*
 * Gathers unrelated static helpers, plus one instance type that acts as DNS resolver, HTTP
 * delegate for log upload, Gson object constructor, module version provider and exception filter.
 * The companion's fields are process-wide state set from outside: contexts, id switches and caches
 * that getId, getCloudTrackUri, getCloudServerConfig and getDeviceType read or fill lazily. The
 * helper groups cover host canonicalization with an IPv6 parser, sRGB and linear-light color math,
 * Java system properties with range checks, and XMP name and path checks. Other helpers handle
 * starting coroutines and routing their exceptions, and reflective calls that log and return null
 * on failure.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("UNCHECKED_CAST")

package androidx.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.UiModeManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import cloudconfig.ServerConfigRequester
import com.oplus.encryption.cloud.utils.CloudLog
import cloud.http.CloudServices
import com.adobe.internal.xmp.XMPException
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.google.android.material.internal.ViewUtils
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.gson.internal.ObjectConstructor
import com.heytap.cloudkit.libcommon.config.CloudConfig
import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity
import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig
import com.heytap.trace.TraceLevel
import com.heytap.trace.TraceSegment
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.closeQuietly
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.OriginalDataInfo
import com.oplus.epona.RemoteCaller
import com.oplus.log.uploader.IHttpDelegate
import com.oplus.log.uploader.ResponseWrapper
import com.oplus.nearx.track.ModuleVersionProvider
import com.oplus.nearx.track.internal.common.JsonValueReader
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.platform.account.net.utils.PackageVersionUtils
import com.oplus.nearx.track.internal.utils.TrackUtils
import com.oplus.os.OplusBuild
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException
import com.platform.account.net.utils.ReflectNames
import com.platform.account.net.utils.SystemPropertiesCompat
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto
import crash.ExceptionFilter
import idprovider.RemoteIdProvider
import ids.IdKeys
import ids.IdTypes
import ids.LocalIdProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.Call
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.Sink
import okio.Source
import okio.Timeout
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONException
import org.json.JSONObject
import platform.PlatformSupport
import retrofit2.Invocation
import store.PrimaryStore
import store.SecondaryStore
import support.SupportUtils
import route.CallRoute
import uclog.UcLogger
import upload.UploadItem
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TreeSet
import java.util.concurrent.CancellationException

/**
 * An instance keeps no fields of its own: each interface method works only from its arguments and
 * the app context.
 */
open class SharedHelpers : IHttpDelegate, ObjectConstructor<Any>, ModuleVersionProvider,
    ExceptionFilter, Dns {

    /**
     * The companion's fields are plain static state written by callers. Only primaryStore,
     * secondaryStore and cloudServerConfig are volatile, and getCloudServerConfig is the only
     * helper here that takes a lock.
     */
    companion object {
        /**
         * Chooses where getId reads from. When true, getId asks RemoteIdProvider, but only after
         * canGetRemoteIds agrees; when false, it asks LocalIdProvider through getLocalIds.
         */
        @JvmField
        var useRemoteIds: Boolean = false

        /**
         * The context that getRemoteIds hands to RemoteIdProvider; it stays null until a caller
         * sets it.
         */
        @JvmField
        var remoteIdContext: Context? = null

        /**
         * A counter that N lowers by one per call and never takes below zero.
         */
        @JvmField
        var a_5: Int = 0

        @Volatile
        @JvmField
        var primaryStore: PrimaryStore? = null

        @Volatile
        @JvmField
        var secondaryStore: SecondaryStore? = null

        @JvmField
        var d: String? = null

        @JvmField
        var networkOperatorCode: String = ""

        /**
         * Gates logDebug and logInfo; logWarning writes regardless of it.
         */
        @JvmField
        var logEnabled: Boolean = false

        /**
         * Cache for getDeviceType. Detection runs again whenever TextUtils.isEmpty reports this
         * field as null or empty.
         */
        @JvmField
        var deviceType: String? = null

        /**
         * getLocalIds checks this flag first, then localIdsSupported. When either is false it logs
         * a code and returns placeholder values instead of asking the provider.
         */
        @JvmField
        var localIdsInitialized: Boolean = false

        @JvmField
        var localIdsSupported: Boolean = false

        /**
         * The context that getLocalIds passes to LocalIdProvider.
         */
        @JvmField
        var localIdContext: Context? = null

        /**
         * Filled once by getCloudTrackUri and reused on every later call.
         */
        @JvmField
        var cloudTrackUri: Uri? = null

        @JvmField
        var statisticsContext: Context? = null

        @JvmField
        var cloudContext: Context? = null

        @JvmField
        var cloudConfig: CloudConfig? = null

        @JvmField
        var w: String? = null

        /**
         * getCloudServerConfig reads this field twice, once before and once inside its lock. It
         * returns whatever the field holds after the request call.
         */
        @Volatile
        @JvmField
        var cloudServerConfig: CloudServerConfig? = null

        /**
         * Until this is true, getId logs 1001 and returns its fallback without asking any
         * provider.
         */
        @JvmField
        var idHelperInitialized: Boolean = false

        /**
         * Required by canGetRemoteIds; when false, remote lookups stop with code 1002.
         */
        @JvmField
        var remoteIdsSupported: Boolean = false

        @JvmField
        val memInfoKeys: Array<String> = arrayOf("MemTotal:", "", "Buffers:", "Cached:", "Active:", "Inactive:", "Dirty:")

        /**
         * Orders null before any non-null value. Identical references, two nulls included, compare
         * as 0. Example: (null, 3) gives -1 and (3, null) gives 1.
         */
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            // The cast is unchecked, so values whose compareTo rejects the other's type throw
            // ClassCastException here.
            return (first as Comparable<Any>).compareTo(second)
        }

        /**
         * Calls a hasFeature method on target by reflection, even if it is private. Any failure,
         * including an exception thrown by hasFeature itself, is logged and gives null. So null
         * can't be told apart from a hasFeature that returns null.
         */
        @JvmStatic
        fun invokeHasFeature(target: Any, paramTypes: Array<Class<*>>, params: Array<Any?>): Any? {
            return try {
                // getDeclaredMethod searches only the runtime class itself. A hasFeature that
                // target inherits from a superclass is not found, and the call gives null.
                val declaredMethod = Class.forName(target.javaClass.name).getDeclaredMethod("hasFeature", *paramTypes)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(target, *params)
            } catch (exception: Exception) {
                // paramTypes and params are joined through the arrays' own toString, so the log
                // shows array identities rather than their elements.
                app.support.CommonUtils.logDebug(
                    "AcIntercept.Reflect",
                    "invokeMethod exception " + exception.message + ",obj:" + target + "methodName:hasFeatureparamTypes:" +
                        paramTypes + ", params:" + params
                )
                null
            }
        }

        /**
         * The same reflective pattern for a static method: the receiver is null, and failures are
         * logged and turned into null.
         */
        @JvmStatic
        fun invokeStaticMethod(className: String, methodName: String, paramTypes: Array<Class<*>>, params: Array<Any?>): Any? {
            return try {
                val declaredMethod = Class.forName(className).getDeclaredMethod(methodName, *paramTypes)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(null, *params)
            } catch (exception: Exception) {
                app.support.CommonUtils.logDebug(
                    "AcIntercept.Reflect",
                    "invokeStaticMethod1 exception " + exception.message + "" + className + "methodName:" + methodName +
                        "paramTypes:" + paramTypes + ", params:" + params
                )
                null
            }
        }

        /**
         * Adds network timings and a method name to a trace segment for an OkHttp call. This
         * happens only when the request's trace level is not DEFAULT. The level's ordinal sets how
         * much of the URL becomes the method name. Ordinal 1 uses scheme, host and port, with the
         * path in a separate uri attachment. Ordinal 2 uses the URL without its query, and ordinal
         * 3 the full URL. Any other ordinal adds timings but no name.
         */
        @JvmStatic
        fun fillTraceSegment(segment: TraceSegment, call: Call) {
            val timing: CallRoute? = app.support.CommonUtils.getCallRoute(call)
            val level = SupportUtils.getTraceConfig(call.request())?.traceLevel ?: TraceLevel.DEFAULT
            if (level == TraceLevel.DEFAULT) {
                return
            }
            // With no CallRoute, each safe call gives null, and toString makes the attachment the
            // text null.
            segment.addAttachment("dnsEndTime", timing?.dnsEndTime.toString())
            segment.addAttachment("dnsStartTime", timing?.dnsStartTime.toString())
            // The request start falls back to the call start when no connect time was recorded
            // (0). Example: connectStartTime 0 and callStartTime 1200 give 1200.
            var requestStartTime = 0L
            if (timing != null) {
                val connectStartTime = timing.connectStartTime
                requestStartTime = if (connectStartTime == 0L) timing.callStartTime else connectStartTime
            }
            segment.addAttachment("networkRequestStartTime", requestStartTime.toString())
            segment.addAttachment("sslStartTime", timing?.sslStartTime.toString())
            segment.addAttachment("sslEndTime", timing?.sslEndTime.toString())
            val hostHeader = call.request().headers["Host"]
            val url = call.request().url
            // When replaceHost holds, the recorded text has the URL's host replaced by the
            // request's Host header. The header must be present and non-empty for this.
            val replaceHost = Regex("").matches(url.host) && hostHeader != null && hostHeader.length != 0
            val urlString = url.toString()
            val host = url.host
            when (level.ordinal) {
                1 -> {
                    var path = ""
                    val scheme = url.scheme
                    val port = url.port
                    // The port is added only when it differs from the scheme's default. Example:
                    // https on 8443 gives :8443, and https on 443 gives nothing.
                    val portSuffix = if (port != -1) {
                        if (port != HttpUrl.defaultPort(scheme)) ":$port" else ""
                    } else {
                        ""
                    }
                    segment.setMethodName(String.format(Locale.US, "", *arrayOf<Any?>(scheme, host, portSuffix)))
                    val slashIndex = urlString.indexOf('/', scheme.length + 3)
                    if (slashIndex > 0) {
                        path = urlString.substring(slashIndex)
                    }
                    segment.addAttachment(
                        "uri",
                        host + if (replaceHost && hostHeader != null) Regex(host).replace(path, hostHeader) else path
                    )
                }
                2 -> segment.setMethodName(
                    if (replaceHost && hostHeader != null) Regex(host).replace(stripQuery(urlString), hostHeader) else stripQuery(urlString)
                )
                3 -> segment.setMethodName(
                    if (replaceHost && hostHeader != null) Regex(host).replace(urlString, hostHeader) else urlString
                )
                else -> {}
            }
        }

        /**
         * Checks for an Android runtime by loading android.app.Application through the bootstrap
         * loader (null) without initializing it. Any Exception means the class is absent.
         */
        @JvmStatic
        fun isAndroidRuntime(): Boolean {
            var found = false
            try {
                Class.forName("android.app.Application", false, null)
                found = true
            } catch (exception: Exception) {
            }
            return found
        }

        /**
         * Converts through java.util.concurrent.TimeUnit, which saturates at Long.MIN_VALUE and
         * MAX_VALUE instead of overflowing, and truncates when converting to a coarser unit.
         * Example: 1500 ms to seconds gives 1.
         */
        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        /**
         * True only for an AssertionError that has a cause and whose message contains getsockname
         * failed; any other AssertionError gives false.
         */
        @JvmStatic
        fun isAndroidGetsocknameError(error: AssertionError): Boolean {
            if (error.cause != null) {
                val message = error.message
                if (message != null && message.contains("getsockname failed")) {
                    return true
                }
            }
            return false
        }

        /**
         * Treats a color as light when its relative luminance is above half. That luminance is the
         * CIE Y of its linearized sRGB channels, and alpha is ignored. The value 0 returns false
         * without any math. Example: white gives Y 100, so true. Mid gray 0x808080 gives about
         * 21.6, so false.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            if (color != 0) {
                val tempArray = ThreadLocal<DoubleArray?>()
                var xyz = tempArray.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // The inverse sRGB transfer: a straight division below 0.04045 and the 2.4 power
                // above, applied to each channel.
                val scaledRed = red / 255.0
                val linearRed = if (scaledRed < 0.04045) {
                    scaledRed / 12.92
                } else {
                    Math.pow((scaledRed + 0.055) / 1.055, 2.4)
                }
                val scaledGreen = green / 255.0
                val linearGreen = if (scaledGreen < 0.04045) {
                    scaledGreen / 12.92
                } else {
                    Math.pow((scaledGreen + 0.055) / 1.055, 2.4)
                }
                val scaledBlue = blue / 255.0
                val linearBlue = if (scaledBlue < 0.04045) {
                    scaledBlue / 12.92
                } else {
                    Math.pow((scaledBlue + 0.055) / 1.055, 2.4)
                }
                // These are rows of the sRGB-to-XYZ matrix for D65, scaled to 0..100. Only the Y
                // row enters the decision that follows.
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                val luminance = xyz[1]
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Runs block in a new scope whose Job is a child of the caller's. It returns only when the
         * block and every coroutine it launched are done. A failure in any of them cancels the
         * rest and is rethrown here.
         */
        @JvmStatic
        suspend fun runInCoroutineScope(block: suspend CoroutineScope.() -> Any?): Any? =
            kotlinx.coroutines.coroutineScope(block)

        @JvmStatic
        fun isNullOrEmpty(list: List<*>?): Boolean {
            return list == null || list.isEmpty()
        }

        /**
         * Maps a corner family to a Material corner treatment: 1 gives a cut corner, while 0 and
         * every other value give a rounded one.
         */
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return com.google.android.material.shape.RoundedCornerTreatment()
                }
                return com.google.android.material.shape.CutCornerTreatment()
            }
            return com.google.android.material.shape.RoundedCornerTreatment()
        }

        /**
         * Scales the foreground's own alpha by alpha, then composites it over background. Example:
         * an opaque foreground with alpha 0.5 gets alpha round(255 × 0.5) = 128 first.
         */
        @JvmStatic
        fun layerColor(background: Int, foreground: Int, alpha: Float): Int {
            return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background)
        }

        /** Decodes an IPv6 literal in [start, limit) of [input]; returns null if it is malformed. */
        @JvmStatic
        fun decodeIpv6(start: Int, limit: Int, input: String): InetAddress? {
            // Two bytes go in per hex group. offset counts the bytes written so far, and compress
            // is the byte index just after a "::". groupOffset is where the current group's text
            // began, which lets a dotted IPv4 tail be reparsed from there.
            val address = ByteArray(16)
            var pos = start
            var offset = 0
            var compress = -1
            var groupOffset = -1
            while (pos < limit) {
                // Text left over after all 16 bytes are filled means too many groups.
                if (offset == 16) {
                    return null
                }
                // A "::" advances offset by 2 and records compress. The groups that follow are
                // later shifted to the end of the address. A second "::" is rejected.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    if (compress != -1) {
                        return null
                    }
                    pos += 2
                    offset += 2
                    compress = offset
                    if (pos == limit) {
                        break
                    }
                } else if (offset != 0) {
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // The last group is an embedded IPv4 address written as dotted octets.
                        var octetOffset = offset - 2
                        // Parsing restarts at groupOffset and writes octets over the two bytes the
                        // group just took as hex.
                        val octetStart = octetOffset
                        var cursor = groupOffset
                        while (cursor < limit) {
                            if (octetOffset == 16) {
                                return null
                            }
                            // Each octet after the first needs a dot before it.
                            if (octetOffset != octetStart) {
                                if (input[cursor] != '.') {
                                    return null
                                }
                                cursor++
                            }
                            var value = 0
                            var index = cursor
                            while (index < limit) {
                                val ch = input[index]
                                if (ch < '0' || ch > '9') {
                                    break
                                }
                                // A leading zero followed by more digits is rejected, so 01 fails
                                // while a single 0 passes.
                                if (value == 0 && cursor != index) {
                                    return null
                                }
                                value = value * 10 + ch.code - '0'.code
                                // Each octet is at most 255, and an octet with no digits fails
                                // just below.
                                if (value > 255) {
                                    return null
                                }
                                index++
                            }
                            if (index - cursor == 0) {
                                return null
                            }
                            address[octetOffset] = value.toByte()
                            octetOffset++
                            cursor = index
                        }
                        // The tail must hold exactly four octets, ending two bytes past the group
                        // it replaced. The tail consumes the rest of the text, so the outer loop
                        // ends.
                        if (octetOffset != offset + 2) {
                            return null
                        }
                        offset += 2
                        break
                    } else {
                        return null
                    }
                }
                // A group has one to four hex digits. An empty group, such as after a trailing
                // single colon, fails.
                groupOffset = pos
                var value = 0
                while (pos < limit) {
                    val hexDigit = input[pos].parseHexDigit()
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // Each group is stored big-endian, high byte first.
                address[offset] = (value ushr 8 and 0xff).toByte()
                address[offset + 1] = (value and 0xff).toByte()
                offset += 2
            }
            // Fewer than 16 bytes is valid only with a "::".
            if (offset != 16) {
                if (compress == -1) {
                    return null
                }
                // The bytes after compress move to the end, and the gap is zeroed. Example: for
                // ::1, offset is 4 and compress 2, so bytes 2..3 move to 14..15 and bytes 2..13
                // become 0.
                val movedLength = offset - compress
                System.arraycopy(address, compress, address, 16 - movedLength, movedLength)
                Arrays.fill(address, compress, 16 - offset + compress, 0.toByte())
            }
            // getByAddress with a raw byte array does no name lookup.
            return InetAddress.getByAddress(address)
        }

        /**
         * An immutable one-element list; a null element is allowed.
         */
        @JvmStatic
        fun singletonList(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Zero or negative delays return at once without suspending. Positive ones suspend through
         * kotlinx delay, which can be cancelled.
         */
        @JvmStatic
        suspend fun delayMillis(timeMillis: Long) {
            if (timeMillis <= 0L) {
                return
            }
            kotlinx.coroutines.delay(timeMillis)
        }

        /**
         * For a non-empty call, the list wraps the vararg array rather than copying it.
         */
        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> {
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        /**
         * Removes the listed keys from the bean's event_info JSON. keys is a comma list, which may
         * be wrapped in square brackets. Example: [a,b] removes a and b. Keys are not trimmed, so
         * [a, b] looks for a key that starts with a space. If only [] remains, the method returns
         * without changes.
         */
        @JvmStatic
        fun removeBlackKeys(keys: String, bean: TrackBean) {
            var keyList = keys
            if (TextUtils.equals("[", keyList[0].toString()) &&
                TextUtils.equals("]", keyList[keyList.length - 1].toString())
            ) {
                val trimmed = keyList.trim()
                keyList = trimmed.substring(1, keyList.length - 1)
            }
            if (keyList.length == 0) {
                return
            }
            for (key in keyList.split(",")) {
                // event_info is reparsed for each key and written back only when that key was
                // present. JSON that fails to parse is skipped without notice.
                try {
                    val json = JSONObject(bean.event_info)
                    if (json.has(key)) {
                        json.remove(key)
                        bean.event_info = json.toString()
                    }
                } catch (exception: Exception) {
                }
            }
        }

        /**
         * Always returns a fresh ArrayList holding the elements in the order given.
         */
        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * Writes whatever logEnabled says, with the tag folded into the message.
         */
        @JvmStatic
        fun logWarning(tag: String, message: String) {
            Log.w("", "$tag: $message")
        }

        /**
         * Adds a 0-to-0 ValueAnimator at the front of the list before playing the set together. It
         * lasts as long as the longest child, counting duration plus start delay, so the set spans
         * every child. Example: children of 300 ms, and of 200 ms after a 150 ms delay, give a 350
         * ms spacer.
         */
        @JvmStatic
        fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (index in 0 until size) {
                val animator = animators[index]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            // The caller's list is changed: it now holds the spacer at index 0.
            animators.add(0, spacer)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun emptyItemList(): List<Nothing> {
            return emptyList()
        }

        /**
         * Lowers a_5 by one; at 0 or below it leaves the value as is.
         */
        @JvmStatic
        fun N() {
            var count = a_5
            if (count > 0) {
                count--
                a_5 = count
            }
        }

        /**
         * Nulls the slots in [fromIndex, toIndex). An index out of bounds throws partway, and the
         * earlier slots stay cleared.
         */
        @JvmStatic
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Builds a readable form of the bytes. Quote, apostrophe and backslash get a backslash in
         * front. Control bytes 7 to 13 each have their own branch, and printable ASCII passes
         * through. Every other byte becomes a three-digit octal escape.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val byteAt = bytes.byteAt(index)
                when (byteAt.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("")
                    8 -> builder.append("")
                    9 -> builder.append("")
                    10 -> builder.append("")
                    11 -> builder.append("")
                    12 -> builder.append("")
                    13 -> builder.append("")
                    else -> {
                        // Kotlin bytes are signed, so bytes 128 to 255 are negative here and go to
                        // the octal branch.
                        if (byteAt >= 32 && byteAt <= 126) {
                            builder.append(byteAt.toInt().toChar())
                        } else {
                            // Octal escape for non-printable bytes.
                            builder.append('\\')
                            // The octal digits come from the top 2 bits, the middle 3 and the low
                            // 3, and the masks handle negative bytes. Example: byte 0xFF gives
                            // \377, and 0 gives \000.
                            builder.append(((byteAt.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((byteAt.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((byteAt.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Clamps to the Int range before rounding. Halves round toward positive infinity, as
         * Math.round does: 2.5 gives 3 and -2.5 gives -2. NaN throws.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > 2.147483647E09) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E09) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        /**
         * Blends two ARGB colors by fraction. RGB is interpolated in linear light and alpha
         * straight, then both are converted back to sRGB. Equal colors return unchanged. Example:
         * halfway between black and white gives a channel of about 188, not 128.
         */
        @JvmStatic
        fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
            if (startColor == endColor) {
                return startColor
            }
            val startAlpha = (startColor shr 24 and 0xff) / 255.0f
            val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
            val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
            val endAlpha = (endColor shr 24 and 0xff) / 255.0f
            val alpha = startAlpha + fraction * (endAlpha - startAlpha)
            val red = startRed + fraction * (endRed - startRed)
            val green = startGreen + fraction * (endGreen - startGreen)
            val blue = startBlue + fraction * (endBlue - startBlue)
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            // Each channel is rounded and shifted into its byte, with alpha at the top.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgbBits = Math.round(redOut) shl 16 or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or rgbBits
        }

        /**
         * Math.round on a Float already saturates at the Int range, so only NaN needs its own
         * check.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Starts a process and writes the command plus a newline to its standard input. It closes
         * that input, waits for the process to exit, then reads its standard output through
         * readStreamText. Any exception gives null. The finally block closes both streams and
         * destroys the process.
         */
        @JvmStatic
        fun runShellCommand(command: String): String? {
            var process: Process? = null
            var output: BufferedOutputStream? = null
            var input: BufferedInputStream? = null
            try {
                process = Runtime.getRuntime().exec("")
                output = BufferedOutputStream(process.outputStream)
                input = BufferedInputStream(process.inputStream)
                output.write(command.toByteArray(Charset.defaultCharset()))
                output.write(10)
                output.flush()
                // Closing the input here gives the process end of input before waitFor blocks. The
                // finally block closes it a second time.
                output.close()
                process.waitFor()
                // Output is read only after the process has exited.
                return readStreamText(input)
            } catch (exception: Exception) {
                return null
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (exception: IOException) {
                        SupportUtils.logError(exception.toString())
                    }
                }
                if (input != null) {
                    try {
                        input.close()
                    } catch (exception: IOException) {
                        SupportUtils.logError(exception.toString())
                    }
                }
                process?.destroy()
            }
        }

        /**
         * Looks up one id by key in the map from the local or the remote provider. It returns the
         * fallback when the helper isn't initialized, remote ids are refused, or the key is
         * missing. An invalid type throws RuntimeException from getLocalIds or getRemoteIds.
         */
        @JvmStatic
        fun getId(type: Int, key: String): String {
            val sdkReady = idHelperInitialized
            val fallback = ""
            if (!sdkReady) {
                Log.e("IDHelper", "1001")
                return ""
            }
            val map: HashMap<String, String>
            if (useRemoteIds) {
                if (!canGetRemoteIds()) {
                    return ""
                }
                map = getRemoteIds(type)
            } else {
                map = getLocalIds(type)
            }
            return if (map[key] != null) map[key] as String else fallback
        }

        @JvmStatic
        fun getLocalIds(type: Int): HashMap<String, String> {
            // Valid types run from 1 to IdTypes.maxType. Anything else gives code 10001, which is
            // thrown as the message of a RuntimeException.
            val code = if (type <= IdTypes.maxType && type > 0) {
                10000
            } else {
                10001
            }
            if (code != 10000) {
                throw RuntimeException("" + code)
            }
            val keys: ArrayList<String> = IdKeys.getKeys(type)
            // Uninitialized, unsupported and main-thread calls log 1001, 1002 and 1003 in turn.
            // All three fall through to placeholder values.
            if (!localIdsInitialized) {
                Log.e("IDHelper", "1001")
            } else if (!localIdsSupported) {
                Log.e("IDHelper", "1002")
            } else {
                // Only calls made off the main thread reach LocalIdProvider.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    return LocalIdProvider.Holder.INSTANCE.getIds(localIdContext, keys)
                }
                Log.e("IDHelper", "1003")
            }
            val map = HashMap<String, String>()
            for (key in keys) {
                // The placeholder map has every key for the type: OUID_STATUS gets FALSE and the
                // rest get empty values.
                map[key] = if (key === "OUID_STATUS") "FALSE" else ""
            }
            return map
        }

        /**
         * Falls back to localizedMessage when message is null.
         */
        @JvmStatic
        fun logIdError(tag: String, exception: Exception) {
            Log.e("IDHelper", "$tag:" + (exception.message ?: exception.localizedMessage))
        }

        /**
         * Remote ids need the support flag and a thread other than main. Each failed check logs
         * its code, 1002 or 1003, and returns false.
         */
        @JvmStatic
        fun canGetRemoteIds(): Boolean {
            if (!remoteIdsSupported) {
                Log.e("IDHelper", "1002")
                return false
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.e("IDHelper", "1003")
                return false
            }
            return true
        }

        /**
         * Uses the same type check as getLocalIds, but asks RemoteIdProvider directly with no flag
         * or thread checks. getId runs canGetRemoteIds first.
         */
        @JvmStatic
        fun getRemoteIds(type: Int): HashMap<String, String> {
            val code = if (type <= IdTypes.maxType && type > 0) {
                10000
            } else {
                10001
            }
            if (code != 10000) {
                throw RuntimeException("" + code)
            }
            val keys: ArrayList<String> = IdKeys.getKeys(type)
            return RemoteIdProvider.Holder.INSTANCE.getIds(remoteIdContext, keys)
        }

        /**
         * Does nothing unless the background is a MaterialShapeDrawable.
         */
        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                background.setElevation(elevation)
            }
        }

        /**
         * Reads the five fields with opt* calls, so a missing number becomes 0 and a missing
         * sequenceId becomes empty. Only malformed JSON, or a constructor error, gives null
         * through runCatching.
         */
        @JvmStatic
        fun parseBalanceHashCompleteness(jsonString: String): BalanceHashCompleteness? {
            return runCatching {
                val json = JSONObject(jsonString)
                BalanceHashCompleteness(
                    json.optLong(""),
                    json.optLong("eventTime"),
                    json.optLong("createNum"),
                    json.optLong("uploadNum"),
                    json.optString("sequenceId")
                )
            }.getOrNull()
        }

        /**
         * Passes on to the two-argument overload only for a MaterialShapeDrawable background.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View) {
            val background = view.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                setParentAbsoluteElevation(view, background)
            }
        }

        /**
         * Parses the same five fields as parseBalanceHashCompleteness, with the same defaults and
         * null on failure, into a BalanceCompleteness.
         */
        @JvmStatic
        fun parseBalanceCompleteness(jsonString: String): BalanceCompleteness? {
            return runCatching {
                val json = JSONObject(jsonString)
                BalanceCompleteness(
                    json.optLong(""),
                    json.optLong("eventTime"),
                    json.optLong("createNum"),
                    json.optLong("uploadNum"),
                    json.optString("sequenceId")
                )
            }.getOrNull()
        }

        /**
         * Only a drawable with its elevation overlay enabled gets the elevation that ViewUtils
         * adds up from the view's parents.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: com.google.android.material.shape.MaterialShapeDrawable) {
            if (drawable.isElevationOverlayEnabled) {
                drawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view))
            }
        }

        /**
         * Parses the same five fields as parseBalanceHashCompleteness, with the same defaults and
         * null on failure, into a BalanceRealtimeCompleteness.
         */
        @JvmStatic
        fun parseBalanceRealtimeCompleteness(jsonString: String): BalanceRealtimeCompleteness? {
            return runCatching {
                val json = JSONObject(jsonString)
                BalanceRealtimeCompleteness(
                    json.optLong(""),
                    json.optLong("eventTime"),
                    json.optLong("createNum"),
                    json.optLong("uploadNum"),
                    json.optString("sequenceId")
                )
            }.getOrNull()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sinkOf(socket: Socket): Sink {
            return socket.sink()
        }

        /**
         * Finds an annotation on the Retrofit interface method behind the request, through its
         * Invocation tag. It gives null for a null request, a request built without Retrofit, or
         * no match. Only the method's declared annotations are checked, and the class must match
         * exactly.
         */
        @JvmStatic
        fun findMethodAnnotation(request: Request?, annotationClass: Class<*>): Annotation? {
            if (request == null) {
                return null
            }
            val method = request.tag(Invocation::class.java)?.method() ?: return null
            for (annotation in method.declaredAnnotations) {
                if (annotation.annotationClass.java == annotationClass) {
                    return annotation
                }
            }
            return null
        }

        @JvmStatic
        fun sinkOf(stream: java.io.OutputStream): Sink {
            return stream.sink()
        }

        @JvmStatic
        fun getStatisticsContext(): Context? {
            return statisticsContext
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sourceOf(socket: Socket): Source {
            return socket.source()
        }

        /**
         * CoroutineScope(context) adds a Job when the context has none, so cancelling the scope
         * cancels its children.
         */
        @JvmStatic
        fun createCoroutineScope(context: CoroutineContext): CoroutineScope {
            return CoroutineScope(context)
        }

        @JvmStatic
        fun getAppPlatformPackage(): String {
            // The name is returned only when PlatformSupport reports the app platform; otherwise
            // the other literal is returned.
            if (PlatformSupport.isAppPlatform()) {
                return "com.oplus.appplatform"
            }
            return ""
        }

        @JvmStatic
        fun sourceOf(stream: InputStream): Source {
            return stream.source()
        }

        /** Converts an sRGB channel to linear light. */
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // Example: 0.5 gives about 0.214. Below 0.04045 the curve is a straight division by
            // 12.92.
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        /**
         * Cuts at the first question mark, which also drops any fragment after the query. Example:
         * /a?b#c gives /a. A URL without a question mark comes back unchanged.
         */
        @JvmStatic
        fun stripQuery(url: String): String {
            var result = url
            val index = result.indexOf("?")
            if (index >= 0) {
                result = result.substring(0, index)
            }
            return result
        }

        @JvmStatic
        fun startCoroutineIntercepted(block: suspend () -> Any?, completion: Continuation<Any?>) {
            try {
                // Creates the coroutine and wraps it with the context's interceptor, so resuming
                // hands the body to that dispatcher. A failure while creating or resuming goes to
                // completion and is also rethrown.
                val continuation = block.createCoroutineUnintercepted(completion).intercepted()
                continuation.resumeWith(Result.success(Unit))
                return
            } catch (exception: Throwable) {
                completion.resumeWith(Result.failure(exception))
                throw exception
            }
        }

        /** Converts a linear channel back to sRGB. */
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // The reverse of srgbToLinear. 0.0031308 is 0.04045 / 12.92, the linear segment's
            // limit, and the power is 1/2.4.
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        @JvmStatic
        fun getCloudServerConfig(): CloudServerConfig? {
            // Double-checked start: when the volatile field is null, it takes the
            // CloudServerConfig class lock, checks again and asks for the config through the
            // common service. The result is null unless that call has set the field by the time it
            // is read again.
            if (cloudServerConfig == null) {
                synchronized(CloudServerConfig::class.java) {
                    if (cloudServerConfig == null) {
                        CloudLog.d("CloudAppContext", "getCloudServerConfigByRequest requestConfig")
                        ServerConfigRequester.request(
                            "CloudAppContext",
                            CloudServices.getCommonService() as CloudCommonService,
                            ""
                        )
                    }
                }
            }
            return cloudServerConfig
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // Writes only when logEnabled is set; logInfo follows the same rule.
            if (logEnabled) {
                Log.d("", "$tag: $message")
            }
        }

        @JvmStatic
        fun resolveAttributeOrThrow(attribute: Int, view: View): Int {
            // Throws when the view's theme lacks the attribute, and the view's class name appears
            // in the message.
            return com.google.android.material.resources.MaterialAttributes.resolveOrThrow(view.context, attribute, view.javaClass.canonicalName)
        }

        @JvmStatic
        fun startCoroutineUndispatched(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
            // Runs block on the current thread up to its first suspension, with no dispatch. An
            // immediate result or exception goes to completion here. If it suspends, the coroutine
            // resumes completion itself later.
            val value: Any?
            try {
                value = block.startCoroutineUninterceptedOrReturn(receiver, completion)
            } catch (exception: Throwable) {
                completion.resumeWith(Result.failure(exception))
                return
            }
            if (value !== COROUTINE_SUSPENDED) {
                completion.resumeWith(Result.success(value))
            }
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // Skips self-suppression, which Throwable.addSuppressed would reject with
            // IllegalArgumentException.
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun resolveInteger(context: Context, attribute: Int, defaultValue: Int): Int {
            // value.data is returned as is, so this suits integer-typed attributes. An attribute
            // that doesn't resolve gives defaultValue.
            val value: TypedValue? = com.google.android.material.resources.MaterialAttributes.resolve(context, attribute)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        @JvmStatic
        fun getCloudTrackUri(): Uri? {
            // Builds the provider URI of the public CloudTrackEntity table from cloudContext's
            // package name, once. cloudContext must be set first, or !! throws
            // NullPointerException.
            if (cloudTrackUri == null) {
                val authority = cloudContext!!.packageName + ".CloudAcrossProcDataProvider"
                cloudTrackUri = Uri.parse("content://$authority/public/CloudTrackEntity")
            }
            return cloudTrackUri
        }

        /**
         * Reads a Java system property. If it is absent or unreadable, defaultValue is returned
         * without a range check. A present value must parse as a Long within [minValue, maxValue],
         * or IllegalStateException is thrown. Example: 70 with range 1..64 throws.
         */
        @JvmStatic
        fun getSystemPropertyLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var result = defaultValue
            var property: String? = null
            try {
                property = System.getProperty(propertyName)
            } catch (exception: SecurityException) {
            }
            if (property != null) {
                val parsed = property.toLongOrNull()
                    ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$property'")
                result = parsed
                if (minValue > result || result > maxValue) {
                    throw IllegalStateException(
                        "System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'"
                    )
                }
            }
            return result
        }

        /**
         * Example: count 3 appends ?,?,?. A count of 0 or less appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) {
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Mask bit 4 replaces minValue with 1, and bit 8 replaces maxValue with Int.MAX_VALUE.
         * Example: mask 12 with range 0..10 checks against 1..Int.MAX_VALUE.
         */
        @JvmStatic
        fun getSystemPropertyInt(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
            return getSystemPropertyLong(
                propertyName,
                defaultValue.toLong(),
                (if ((mask and 4) != 0) 1 else minValue).toLong(),
                (if ((mask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
            ).toInt()
        }

        /**
         * Compares only the PAGE and PAGE_SIZE extras, with -1 for a missing one; all other extras
         * are ignored. A null bundle equals one that has neither key, and two nulls match through
         * the identity check.
         */
        @JvmStatic
        fun areSameOptions(options: Bundle?, otherOptions: Bundle?): Boolean {
            if (options === otherOptions) {
                return true
            }
            if (options == null) {
                return if (otherOptions!!.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                    otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1
                ) false else true
            }
            if (otherOptions == null) {
                return if (options.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                    options.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1
                ) false else true
            }
            return if (options.getInt("android.media.browse.extra.PAGE", -1) !=
                otherOptions.getInt("android.media.browse.extra.PAGE", -1) ||
                options.getInt("android.media.browse.extra.PAGE_SIZE", -1) !=
                otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            ) false else true
        }

        /**
         * Detects in order and caches the first match. The watch feature comes first, then the
         * television UI mode type (4). Next come the PC feature, then tablet in
         * ro.build.characteristics, then a fold feature read by reflection. If none match, the
         * result is Mobile.
         */
        @JvmStatic
        fun getDeviceType(context: Context): String? {
            if (!TextUtils.isEmpty(deviceType)) {
                return deviceType
            }
            if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                deviceType = "Watch"
            } else {
                val uiModeManager = context.getSystemService("uimode") as UiModeManager?
                var isTelevision = false
                try {
                    // A missing UiModeManager throws at !!; the catch logs it and counts the
                    // device as not a television.
                    isTelevision = uiModeManager!!.currentModeType == 4
                } catch (exception: Exception) {
                    UcLogger.log("UCDeviceTypeFactory", exception.toString())
                }
                if (isTelevision) {
                    deviceType = ""
                    return deviceType
                }
                if (context.packageManager.hasSystemFeature("android.hardware.type.pc")) {
                    deviceType = ""
                } else {
                    val characteristics = SystemPropertiesCompat.get("ro.build.characteristics", "")
                    if (characteristics != null && !characteristics.isEmpty() && characteristics.contains("tablet")) {
                        deviceType = ""
                    } else {
                        var isFold = false
                        try {
                            // Any failure in the reflective fold check is logged and counts as not
                            // foldable.
                            val managerClass = Class.forName("com.oplus.content.OplusFeatureConfigManager")
                            val getInstance = managerClass.getMethod("getInstance")
                            getInstance.isAccessible = true
                            val instance = getInstance.invoke(managerClass)
                            val hasFeature = managerClass.getMethod("hasFeature", String::class.java)
                            hasFeature.isAccessible = true
                            isFold = hasFeature.invoke(managerClass.cast(instance), "oplus.hardware.type.fold") as Boolean
                        } catch (exception: Exception) {
                            UcLogger.log("UCDeviceTypeFactory", exception.toString())
                        }
                        if (isFold) {
                            deviceType = "foldPhone"
                            return deviceType
                        }
                        deviceType = "Mobile"
                    }
                }
            }
            return deviceType
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun mutableListOfElements(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * Maps primitive classes to their boxed wrappers, such as int to Integer and void to Void.
         * Non-primitive classes pass through unchanged.
         */
        @JvmStatic
        fun javaObjectType(type: KClass<*>): Class<*> {
            var javaClass: Class<*> = type.java
            if (!javaClass.isPrimitive) {
                return javaClass
            }
            when (javaClass.name) {
                "double" -> javaClass = java.lang.Double::class.java
                "int" -> javaClass = java.lang.Integer::class.java
                "byte" -> javaClass = java.lang.Byte::class.java
                "char" -> javaClass = java.lang.Character::class.java
                "long" -> javaClass = java.lang.Long::class.java
                "void" -> javaClass = java.lang.Void::class.java
                "boolean" -> javaClass = java.lang.Boolean::class.java
                "float" -> javaClass = java.lang.Float::class.java
                "short" -> javaClass = java.lang.Short::class.java
                else -> {}
            }
            return javaClass
        }

        /**
         * Joins the items' toString values inside braces. Example: items A and B give {A,B}. A
         * null or empty list gives the other return value.
         */
        @JvmStatic
        fun joinUploadItems(items: List<UploadItem>?): String {
            if (items != null && !items.isEmpty()) {
                val buffer = StringBuffer()
                buffer.append("{")
                for (item in items) {
                    buffer.append(item.toString())
                    buffer.append(",")
                }
                // Drops the comma left after the last item.
                buffer.deleteCharAt(buffer.length - 1)
                return buffer.append("}").toString()
            }
            return ""
        }

        @JvmStatic
        fun assertPropertyName(propertyName: String?) {
            // XMP error code 4 for a null or empty name; assertSchemaNamespace uses the same code.
            if (propertyName == null || propertyName.length == 0) {
                throw XMPException("Empty property name", 4)
            }
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /** Returns the canonical form of a host (IPv6 compressed, IDN to lowercase ASCII) or null if invalid. */
        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            // Any colon means an IPv6 literal, with or without square brackets.
            if (host.contains(":")) {
                val address = if (host.startsWith("[") && host.endsWith("]")) {
                    decodeIpv6(1, host.length - 1, host)
                } else {
                    decodeIpv6(0, host.length, host)
                }
                if (address != null) {
                    val bytes = address.address
                    if (bytes.size == 16) {
                        // Find the longest run of zero groups, to be written as "::".
                        var longestRunOffset = -1
                        var longestRunLength = 0
                        var groupStart = 0
                        while (groupStart < bytes.size) {
                            var runEnd = groupStart
                            while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                                runEnd += 2
                            }
                            val runLength = runEnd - groupStart
                            // Only runs of two or more zero groups (4 or more bytes) are
                            // compressed. Among runs of equal length, the first one wins.
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = groupStart
                                longestRunLength = runLength
                            }
                            // Skips the non-zero group that ended the run.
                            groupStart = runEnd + 2
                        }
                        val result = Buffer()
                        var pos = 0
                        while (pos < bytes.size) {
                            // Writes one colon here, and the next group writes its own separator.
                            // A run that reaches the end needs its second colon written here.
                            // Example: 2001:db8:0:0:0:0:0:1 becomes 2001:db8::1.
                            if (pos == longestRunOffset) {
                                result.writeByte(58)
                                pos += longestRunLength
                                if (pos == 16) {
                                    result.writeByte(58)
                                }
                                continue
                            }
                            if (pos > 0) {
                                result.writeByte(58)
                            }
                            val group = (bytes[pos].toInt() and 0xff) shl 8 or (bytes[pos + 1].toInt() and 0xff)
                            // Lowercase hex without leading zeros.
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            pos += 2
                        }
                        return result.readUtf8()
                    }
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    return address.hostAddress
                }
                return null
            }
            var result: String? = null
            try {
                // Other hosts are converted to ASCII by IDN and lowercased with Locale.US, so no
                // locale-specific case rule applies. An empty result, a control or non-ASCII
                // character, or an IDN error gives null.
                val ascii = IDN.toASCII(host)
                val lowerCase = ascii.lowercase(Locale.US)
                if (lowerCase.length == 0) {
                    return null
                }
                for (index in 0 until lowerCase.length) {
                    val ch = lowerCase[index]
                    if (ch.code <= 31 || ch.code >= 127 || "".indexOf(ch) != -1) {
                        return result
                    }
                }
                result = lowerCase
            } catch (exception: IllegalArgumentException) {
            }
            return result
        }

        @JvmStatic
        fun assertSchemaNamespace(namespaceUri: String?) {
            if (namespaceUri == null || namespaceUri.length == 0) {
                throw XMPException("Empty schema namespace URI", 4)
            }
        }

        /**
         * Reports the active network's type name in uppercase. For MOBILE, the network's extra
         * info is used instead when it is present. With no active network or any exception, the
         * result stays 0.
         */
        @JvmStatic
        fun getNetworkType(): String {
            var type = "0"
            try {
                val activeNetworkInfo =
                    (AppBackgroundState.getContext().getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo != null) {
                    type = activeNetworkInfo.typeName.uppercase(Locale.getDefault())
                    if ("MOBILE".equals(type, ignoreCase = true)) {
                        val extraInfo = activeNetworkInfo.extraInfo
                        if (!TextUtils.isEmpty(extraInfo)) {
                            type = extraInfo!!.uppercase(Locale.getDefault())
                        }
                    }
                }
            } catch (exception: Exception) {
                UcLogger.log("NetInfoHelper", exception.toString())
            }
            return type
        }

        /**
         * Returns the File when the path already exists, even as a plain file, or when mkdirs
         * succeeds; otherwise null.
         */
        @JvmStatic
        fun ensureDirectory(path: String): File? {
            val file = File(path)
            if (!file.exists() && !file.mkdirs()) {
                return null
            }
            return file
        }

        /**
         * Gets the user id from a static no-argument method named in ReflectNames. Any reflection
         * failure gives 0.
         */
        @JvmStatic
        fun getUserId(): Int {
            var userId = 0
            try {
                val handleClass = Class.forName(ReflectNames.CLASS_NAME)
                userId = handleClass.getDeclaredMethod(ReflectNames.METHOD_NAME).invoke(handleClass) as Int
            } catch (exception: Exception) {
            }
            return userId
        }

        /**
         * A positive duration becomes at least 1 ms, so a sub-millisecond delay still waits. Zero
         * or negative gives 0, and whole milliseconds are truncated. Example: 500 µs gives 1, and
         * 2.7 ms gives 2.
         */
        @JvmStatic
        @JvmName("toDelayMillis")
        fun toDelayMillis(duration: Duration): Long {
            var millis: Long
            if (duration > Duration.ZERO) {
                millis = duration.inWholeMilliseconds
                if (millis < 1L) {
                    millis = 1L
                }
            } else {
                millis = 0L
            }
            return millis
        }

        @JvmStatic
        fun buffered(sink: Sink): okio.BufferedSink {
            return sink.buffer()
        }

        /**
         * Packs up to 4 bytes, each unsigned, into an Int. littleEndian reads from the last byte
         * to the first. Example: {0x01, 0x02} gives 0x0102 big-endian and 0x0201 little-endian. An
         * empty array gives 0.
         */
        @JvmStatic
        fun bytesToInt(bytes: ByteArray, littleEndian: Boolean): Int {
            if (bytes.size > 4) {
                throw IllegalArgumentException("byteArray must less 4 byte")
            }
            var value = 0
            if (littleEndian) {
                for (index in bytes.size - 1 downTo 0) {
                    value = value shl 8 or (bytes[index].toInt() and 0xff)
                }
            } else {
                for (byte in bytes) {
                    value = value shl 8 or (byte.toInt() and 0xff)
                }
            }
            return value
        }

        @JvmStatic
        fun o0(): String? {
            val value = SystemPropertiesCompat.get(SupportUtils.resolvePropertyKey(""), "")
            return if ("" == value) SystemPropertiesCompat.get(SupportUtils.resolvePropertyKey(""), "") else value
        }

        /**
         * Reads exactly two bytes, so a shorter array throws ArrayIndexOutOfBoundsException.
         * Example: {0x12, 0x34} gives 0x1234 with bigEndian true and 0x3412 with it false.
         */
        @JvmStatic
        fun bytesToShort(bytes: ByteArray, bigEndian: Boolean): Short {
            if (bytes.size > 2) {
                throw IllegalArgumentException("byteArray must less 2 byte")
            }
            val high: Byte
            val low: Byte
            if (bigEndian) {
                high = bytes[0]
                low = bytes[1]
            } else {
                high = bytes[1]
                low = bytes[0]
            }
            return ((low.toInt() and 0xff) or (high.toInt() shl 8)).toShort()
        }

        @JvmStatic
        fun buffered(source: Source): okio.BufferedSource {
            return source.buffer()
        }

        @JvmStatic
        fun getRealScreenHeight(context: Context): Int {
            // maximumWindowMetrics gives the largest bounds the window could take, system bars
            // included; getRealScreenWidth reads the same bounds.
            val height = (context.getSystemService("window") as WindowManager).maximumWindowMetrics.bounds.height()
            UcLogger.log("DisplayUtil", "realScreenHeight = $height")
            return height
        }

        /**
         * True only while scrolling (dy not 0) a laid-out list whose content is taller than three
         * heights of the view. Example: a height of 800 needs a scroll range above 2400.
         */
        @JvmStatic
        fun hasLongScrollRange(view: COUIPercentWidthRecyclerView, dy: Int): Boolean {
            if (dy == 0) {
                return false
            }
            val height = view.height
            if (height <= 0) {
                return false
            }
            return view.computeVerticalScrollRange() > height * 3
        }

        /**
         * Turns each stored track's JSON content, as written by BatchedTrackTask, back into a
         * string map with optString. It collects the maps in a list under eventTrackInfoList.
         * Empty contents are skipped, and malformed JSON throws JSONException to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildTrackReportBody(entities: List<CloudTrackEntity>): ArrayMap<String, Any> {
            val result = ArrayMap<String, Any>()
            val trackInfoList = ArrayList<ArrayMap<String, String>>()
            val size = entities.size
            for (index in 0 until size) {
                val trackContent = entities[index].trackContent
                if (!TextUtils.isEmpty(trackContent)) {
                    val trackInfo = ArrayMap<String, String>()
                    val json = JSONObject(trackContent)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        trackInfo[key] = json.optString(key)
                    }
                    trackInfoList.add(trackInfo)
                }
            }
            result["eventTrackInfoList"] = trackInfoList
            return result
        }

        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val width = (context.getSystemService("window") as WindowManager).maximumWindowMetrics.bounds.width()
            UcLogger.log("DisplayUtil", "realScreenWidth = $width")
            return width
        }

        /**
         * Needs a prefix before the first colon that is a valid XML namespace name, and the schema
         * registry must know it. The prefix is looked up with a trailing colon. Anything else
         * throws XMPException with code 102.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun verifyQualifiedName(qualifiedName: String) {
            val colonIndex = qualifiedName.indexOf(':')
            if (colonIndex > 0) {
                val prefix = qualifiedName.substring(0, colonIndex)
                if (com.adobe.internal.xmp.impl.Utils.isXMLNameNS(prefix)) {
                    val registry = com.adobe.internal.xmp.XMPMetaFactory.getSchemaRegistry()
                    val namespace = synchronized(registry) {
                        val key = if (!prefix.endsWith(":")) prefix + ":" else prefix
                        registry.getNamespaceURI(key)
                    }
                    if (namespace == null) {
                        throw XMPException("Unknown namespace prefix for qualified name", 102)
                    }
                    return
                }
            }
            throw XMPException("Ill-formed qualified name", 102)
        }

        @JvmStatic
        fun logInfo(tag: String, message: String) {
            if (logEnabled) {
                Log.i("", "$tag: $message")
            }
        }

        /**
         * Implied options cascade in order: 4096 sets 2048, 2048 sets 1024, and 1024 sets 512. So
         * 4096 alone ends with all four set before assertConsistency checks the whole set.
         */
        @Throws(XMPException::class)
        fun verifySetOptions(options: com.adobe.internal.xmp.options.PropertyOptions): com.adobe.internal.xmp.options.PropertyOptions {
            if (options.containsAllOptions(4096)) {
                options.setOption(2048, true)
            }
            if (options.containsAllOptions(2048)) {
                options.setOption(1024, true)
            }
            if (options.containsAllOptions(1024)) {
                options.setOption(512, true)
            }
            options.assertConsistency(options.options)
            return options
        }

        /**
         * Cancels with the cause itself when it is a CancellationException, or else with a new one
         * that wraps it. A null cause cancels with null, the default cancellation.
         */
        @JvmStatic
        fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
            var cancellation: CancellationException? = null
            if (cause != null) {
                if (cause is CancellationException) {
                    cancellation = cause
                }
                if (cancellation == null) {
                    cancellation = CancellationException("Channel was consumed, consumer had failed")
                    cancellation.initCause(cause)
                }
            }
            channel.cancel(cancellation)
        }

        @JvmStatic
        @Throws(XMPException::class)
        fun verifySimpleXmlName(name: String) {
            if (com.adobe.internal.xmp.impl.Utils.isXMLName(name)) {
                return
            }
            throw XMPException("Bad XML name", 102)
        }

        /**
         * KClass.isInstance is false for null, so a null value always throws.
         */
        @JvmStatic
        fun checkInstance(type: KClass<*>, value: Any?) {
            if (!type.isInstance(value)) {
                throw ClassCastException("Value cannot be cast to " + type.qualifiedName)
            }
        }

        /**
         * Reads 512-byte chunks, decodes them with the default charset, and stops after the first
         * read shorter than 512 bytes or at end of stream. A read error is logged, and the text
         * gathered so far is returned.
         */
        @JvmStatic
        fun readStreamText(stream: BufferedInputStream): String {
            val buffer = ByteArray(512)
            val builder = StringBuilder()
            try {
                var read: Int
                do {
                    read = stream.read(buffer)
                    if (read > 0) {
                        builder.append(String(buffer, 0, read, Charset.defaultCharset()))
                    }
                } while (read >= 512)
            } catch (exception: Exception) {
                SupportUtils.logError(exception.toString())
            }
            return builder.toString()
        }

        /**
         * Checks the first step of an XMP path. A schema URI is required, and the name may not
         * start with ? or @ or contain / or [. A name without a prefix gets the registered prefix
         * in front: prefix dc: with Title gives dc:Title. A prefixed name must match the
         * registered prefix.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun verifyXPathRoot(schemaNs: String?, rootProp: String): String {
            if (schemaNs == null || schemaNs.length == 0) {
                throw XMPException("Schema namespace URI is required", 101)
            }
            if (rootProp[0] == '?' || rootProp[0] == '@') {
                throw XMPException("Top level name must not be a qualifier", 102)
            }
            if (rootProp.indexOf('/') >= 0 || rootProp.indexOf('[') >= 0) {
                throw XMPException("Top level name must be simple", 102)
            }
            val registry = com.adobe.internal.xmp.XMPMetaFactory.getSchemaRegistry()
            val prefix = registry.getNamespacePrefix(schemaNs) ?: throw XMPException("Unregistered schema namespace URI", 101)
            val colonIndex = rootProp.indexOf(':')
            if (colonIndex < 0) {
                verifySimpleXmlName(rootProp)
                return prefix + rootProp
            }
            verifySimpleXmlName(rootProp.substring(0, colonIndex))
            verifySimpleXmlName(rootProp.substring(colonIndex))
            val propPrefix = rootProp.substring(0, colonIndex + 1)
            val registeredPrefix = registry.getNamespacePrefix(schemaNs) ?: throw XMPException("Unknown schema namespace prefix", 101)
            if (propPrefix != registeredPrefix) {
                throw XMPException("Schema namespace URI and prefix mismatch", 101)
            }
            return rootProp
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun containerItemPath(index: Int): String {
            // index is 0-based while the XMP array index is 1-based, so 0 gives
            // Container:Directory[1]/Container:Item.
            return "Container:Directory[" + (index + 1) + "]/Container:Item"
        }

        /**
         * Flips bit 3 of every encoded byte, so applying it twice restores ASCII text. Example: A
         * (0x41) becomes I (0x49).
         */
        @JvmStatic
        fun xorEachByte(value: String): String {
            val bytes = value.toByteArray(Charset.defaultCharset())
            val length = bytes.size
            for (index in 0 until length) {
                bytes[index] = (bytes[index].toInt() xor 8).toByte()
            }
            return String(bytes, Charset.defaultCharset())
        }

        /**
         * Unlike checkArgument, a false condition only logs the built exception at debug level and
         * then returns.
         */
        @JvmStatic
        fun checkArgumentOrLog(condition: Boolean, message: String) {
            if (!condition) {
                val exception = IllegalArgumentException(message)
                TrackUtils.logger.debug("Preconditions", exception.localizedMessage, exception)
            }
        }

        /**
         * Reads this process's cgroup text and takes the characters after the last uid, up to the
         * last /pid or the end. It returns that number minus 10000, formatted. A missing uid,
         * empty output, any non-digit or an exception gives null. Example: uid_10123/pid_456
         * yields 123.
         */
        @JvmStatic
        fun getAppIdFromCgroup(): String? {
            val result: String? = null
            try {
                val cgroup = runShellCommand("cat /proc/self/cgroup")
                if (cgroup != null && cgroup.length != 0) {
                    var uidIndex = cgroup.lastIndexOf("uid")
                    val pidIndex = cgroup.lastIndexOf("/pid")
                    if (uidIndex < 0) {
                        return null
                    }
                    val end = if (pidIndex <= 0) cgroup.length else pidIndex
                    // Skips the three letters of uid and the one separator after them.
                    uidIndex += 4
                    val uid = cgroup.substring(uidIndex, end).replace("\n", "")
                    if (uid.length != 0) {
                        for (index in 0 until uid.length) {
                            if (!Character.isDigit(uid[index])) {
                                return result
                            }
                        }
                        return String.format("", Integer.valueOf(uid).toInt() - 10000)
                    }
                }
                return result
            } catch (exception: Exception) {
                SupportUtils.logError(exception.toString())
                return null
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Passes the exception to the context's CoroutineExceptionHandler when one is present. If
         * that handler throws, its exception is wrapped in a RuntimeException with the original as
         * suppressed and sent to the kotlinx global handling. With no handler, the original goes
         * there directly.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var toReport = exception
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (handlerException: Throwable) {
                // If the handler rethrew the very same exception, it is passed on unwrapped.
                if (exception !== handlerException) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                    addSuppressed(wrapped, exception)
                    toReport = wrapped
                }
                kotlinx.coroutines.handleCoroutineException(context, toReport)
                return
            }
            kotlinx.coroutines.handleCoroutineException(context, toReport)
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Splits a comma-separated response header into values and removes those containing the
         * key, which is tapCloudHeader up to its first colon. The remaining values are joined into
         * the header again, or the header is removed when none remain. With no match, no key or no
         * header, the response comes back unchanged. Example: key k with values a, kx and b leaves
         * a,b.
         */
        @JvmStatic
        fun removeMatchingHeaderValues(tapCloudHeader: String, response: Response): Response {
            var matched: ArrayList<String>? = null
            val headerValue = response.header("", null)
            val values: MutableList<String>? = headerValue?.split(",")?.toMutableList()
            if (tapCloudHeader.length > 0) {
                val key = tapCloudHeader.split(":").firstOrNull()
                if (key != null && key.length != 0) {
                    if (values != null) {
                        matched = ArrayList()
                        for (value in values) {
                            if (value.contains(key)) {
                                matched.add(value)
                            }
                        }
                    }
                    if (matched != null && !matched.isEmpty()) {
                        val builder = StringBuilder()
                        values!!.removeAll(matched)
                        val result: Response
                        if (!values.isEmpty()) {
                            for (value in values) {
                                builder.append(",")
                                builder.append(value)
                            }
                            var joined = builder.toString()
                            // Removes the leading comma that the join loop added.
                            val commaIndex = joined.indexOf(",")
                            if (commaIndex >= 0) {
                                joined = joined.replaceRange(commaIndex, commaIndex + 1, "")
                            }
                            val responseBuilder = response.newBuilder()
                            responseBuilder.header("", joined)
                            result = responseBuilder.build()
                        } else {
                            val responseBuilder = response.newBuilder()
                            responseBuilder.removeHeader("")
                            result = responseBuilder.build()
                        }
                        return result
                    }
                }
            }
            return response
        }

        /**
         * Behaves like Kotlin's use block. Without a cause, a close failure propagates. With a
         * cause, the close failure is added to it as suppressed and not thrown.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        addSuppressed(cause, closeException)
                    }
                }
            }
        }

    }

    /**
     * Resolves through InetAddress.getAllByName, the system resolver. A NullPointerException from
     * it becomes an UnknownHostException with the NPE as its cause, so callers handle a single
     * failure type.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (exception: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(exception)
            throw unknownHost
        }
    }

    /**
     * Sends a GET with a 5-second connect timeout and reads the body line by line, dropping
     * newlines. It then parses the body into a UserTraceConfigDto. A failed request is only
     * printed, and parsing still runs on whatever content holds. HttpURLConnection throws on a
     * status of 400 or more when the body is read.
     */
    @Throws(IOException::class, JSONException::class)
    override fun checkUpload(url: String): UserTraceConfigDto {
        TrackUtils.logger.info("HLog", "checkUpload url:$url")
        var content = ""
        var inputStream: InputStream? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.setRequestProperty("Accept", "application/json")
            connection.connect()
            Log.d("", "executeByGET_code:" + connection.responseCode + ",message:" + connection.responseMessage)
            inputStream = connection.inputStream
            val builder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            content = builder.toString()
            connection.disconnect()
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            inputStream?.close()
        }
        TrackUtils.logger.info("HLog", "parseUserTraceConfigDto:$content")
        val dto = UserTraceConfigDto()
        val json = JSONObject(content)
        val reader = JsonValueReader(json)
        dto.setTraceId(reader.getLong("traceId"))
        dto.setImei(reader.getString("imei"))
        dto.setBeginTime(reader.getLong("beginTime"))
        dto.setEndTime(reader.getLong("endTime"))
        // force stays 0 when it is absent, null or not an int.
        var force = 0
        try {
            if (!reader.isNull("force")) {
                force = json.getInt("force")
            }
        } catch (exception: JSONException) {
        }
        dto.setForce(force)
        dto.setTracePkg(reader.getString("tracePkg"))
        dto.setOpenId(reader.getString("openId"))
        dto.setRegistrationId(reader.getString("registrationId"))
        return dto
    }

    /**
     * Accepts every thread and throwable.
     */
    override fun filter(thread: Thread, throwable: Throwable): Boolean {
        return true
    }

    override fun getModuleVersion(): String {
        // The app's own version code, as text.
        return PackageVersionUtils.getVersionCode(AppBackgroundState.getContext(), AppBackgroundState.getContext().packageName).toString()
    }

    /**
     * Gson calls this to create the target collection: a new empty TreeSet, so its elements must
     * be mutually comparable.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }

    /**
     * POSTs with no body and returns only the status code. Any exception is printed and gives
     * null.
     */
    override fun uploadCode(url: String): ResponseWrapper? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Charset", "UTF-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.connect()
            return ResponseWrapper(connection.responseCode)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }
    }

    /**
     * Streams the file in 1 KB chunks as an octet-stream POST body. It then reads the response
     * lines without newlines and returns the status together with the body. Any exception,
     * including a status of 400 or more when the body is read, is printed and gives null. The
     * finally block closes the file, request and response streams.
     */
    @Throws(IOException::class)
    override fun uploadFile(url: String, file: File): ResponseWrapper? {
        var fileInput: FileInputStream? = null
        var output: DataOutputStream? = null
        var responseInput: InputStream? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Charset", "UTF-8")
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.setRequestProperty("Accept", "application/json")
            output = DataOutputStream(connection.outputStream)
            fileInput = FileInputStream(file)
            val buffer = ByteArray(1024)
            while (true) {
                val read = fileInput.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.flush()
            responseInput = connection.inputStream
            val builder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(responseInput))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            return ResponseWrapper(connection.responseCode, builder.toString())
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        } finally {
            fileInput?.close()
            output?.close()
            responseInput?.close()
        }
    }
}

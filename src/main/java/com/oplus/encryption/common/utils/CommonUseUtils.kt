/*
 * Top-level helpers shared across the encryption app: they check whether flexible windows are
 * supported and launch activities with them, run work on the main thread, check lock-task mode,
 * debounce clicks, read video durations, normalize timestamps and detect OLive images. Lazy
 * properties evaluate device capability checks once per process and cache the answer. Most helpers
 * catch failures and log them, then return a fallback such as false, 0 or -1 instead of throwing.
 */
package com.oplus.encryption.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garberex.appcompat.panel.COUIPanelMultiWindowUtils
import com.google.android.material.appbar.AppBarLayout
import com.oplus.compat.utils.util.UnSupportedApiVersionException
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.file.isEncryptedPath
import com.oplus.flexiblewindow.FlexibleWindowManager
import com.oplus.gallery.olive_decoder.reader.JpegOLiveReader
import com.oplus.gallery.olive_decoder.source.FilePathSourceImpl
import com.oplus.os.OplusBuild
import com.oplus.wrapper.os.SystemProperties
import oplus.system.SystemPropertyUtils
import app.log.ErrorLogger
import app.log.logEncryptedFlag
import biometric.BiometricManagers
import image.jpeg.JpegSectionReader
import image.jpeg.JpegXmpParser
import com.oplus.encryption.R
import java.io.Closeable
import java.io.File
import java.util.logging.Logger

private const val TAG = "CommonUseUtils"

/**
 * Time of the last accepted click, from elapsedRealtime. Every caller of isFastRepeatClick shares
 * it, so an accepted click in one place also debounces clicks elsewhere.
 */
private var lastActionTime: Long = 0

private val mainHandler by lazy {
    Handler(Looper.getMainLooper())
}

private val sdkVersion by lazy { OplusBuild.VERSION.SDK_VERSION }
private val sdkSubVersion by lazy { OplusBuild.VERSION.SDK_SUB_VERSION }

/**
 * Computed once per process. It is true only when SDK_INT is 33 or lower, the addon version is at
 * least 29.29, and FlexibleWindowManager.getInstance() succeeds.
 */
internal val isSupportFlexibleWindowManager by lazy {
    try {
        // addon version is major version plus sub version in hundredths
        val addonVersion = sdkSubVersion * 0.01 + sdkVersion
        val sdkInt = Build.VERSION.SDK_INT
        EncryptionLog.debug(TAG, "[isSupportFlexibleWindowManager] sdk = $sdkInt,  addonVersion = $addonVersion")
        // Example: sdkVersion 29 with sub-version 30 gives about 29.3, which passes; sub-version
        // 28 gives about 29.28, which is rejected.
        when {
            sdkInt > 33 -> false
            addonVersion < 29.29 -> false
            else -> {
                // The returned instance is discarded. The call only probes that the class loads,
                // and any failure falls into the catches below.
                FlexibleWindowManager.getInstance()
                true
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logWithException("[isSupportFlexibleWindowManager] FlexibleWindowManager is not supported: ", e, TAG)
        false
    } catch (e: NoClassDefFoundError) {
        EncryptionLog.error(TAG, "[isSupportFlexibleWindowManager] FlexibleWindowManager is not supported: NoClassDefFoundError")
        false
    } catch (e: NoSuchMethodError) {
        EncryptionLog.error(TAG, "[isSupportFlexibleWindowManager] FlexibleWindowManager is not supported: NoSuchMethodError")
        false
    }
}

/**
 * True only when the rsa property equals "rsa4-tier3". An unsupported API version is caught and
 * makes the result false.
 */
private val isPEP by lazy {
    val rsa = try {
        if (BiometricManagers.isWrapperSupported()) {
            SystemProperties.get("ro.oplus.rsa")
        } else {
            SystemPropertyUtils.getRsaProperty()
        }
    } catch (e: UnSupportedApiVersionException) {
        EncryptionLog.error("SystemPropertiesUtils", "[getValue] $e")
        ""
    }
    rsa == "rsa4-tier3"
}

val mainHandlerImpl get() = mainHandler

val isFlexibleWindowSupported get() = isSupportFlexibleWindowManager

/**
 * The && short-circuits, so FlexibleWindowManager is not touched at all when support was ruled
 * out.
 */
fun isSuitableForFlexibleWindow(configuration: Configuration?): Boolean {
    return isFlexibleWindowSupported && FlexibleWindowManager.isFlexibleActivitySuitable(configuration)
}

/**
 * On the main thread the runnable finishes before this returns. Otherwise it is only queued, and
 * the caller continues before it runs.
 */
fun runOnMainThread(runnable: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
        return
    }
    mainHandlerImpl.post(runnable)
}

/**
 * A null context or a missing ActivityManager both yield false.
 */
internal fun isInLockMode(context: Context?): Boolean {
    if (context == null) {
        EncryptionLog.debug(TAG, "isInLockTaskMode , context is null ")
        return false
    }
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val result: Boolean = activityManager?.isInLockTaskMode ?: false
    logEncryptedFlag("isInLockTaskMode , isInLockMode = ", result, TAG)
    return result
}

/**
 * Diagnostic only. It reflectively calls FileProvider's private getPathStrategy for the
 * "com.oplus.encryption" authority and logs its mRoots field. Any reflection failure is logged and
 * swallowed, and nothing is returned.
 */
internal fun checkFileProviderRoots(context: Context) {
    EncryptionLog.debug(TAG, "[checkUriAfterException] try to get mRoots value")
    try {
        val pathStrategyMethod = FileProvider::class.java.getDeclaredMethod(
            "getPathStrategy", Context::class.java, String::class.java
        )
        pathStrategyMethod.isAccessible = true
        val pathStrategy = pathStrategyMethod.invoke(null, context, "com.oplus.encryption")
        val versionFields = pathStrategy.javaClass.declaredFields
        for (filed in versionFields) {
            filed.isAccessible = true
            if (filed.name == "mRoots") {
                val fieldValue = filed.get(pathStrategy)
                EncryptionLog.debug(TAG, "[checkUriAfterException] filedName: ${filed.name}, fieldValue: $fieldValue")
                break
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logWithException("[checkUriAfterException] msg: ", e, TAG)
    }
}

/**
 * Each closeable is closed in its own try, so one failure does not stop the rest. Null entries are
 * skipped.
 */
internal fun closeSafely(vararg closeables: Closeable?) {
    closeables.forEach {
        try {
            it?.close()
        } catch (e: Exception) {
            ErrorLogger.logWithException("[closeSafely] failed! e=", e, TAG)
        }
    }
}

/**
 * Get the Video file duration.
 *
 * @param filePath       Video file path.
 *
 * @return Video file duration, 0 if it cannot be read.
 */
internal fun getVideoDuration(filePath: String?): Long {
    // Paths flagged by isEncryptedPath are refused up front and return 0, the same as a read
    // failure.
    if (filePath == null || filePath.isEncryptedPath()) {
        EncryptionLog.errorKeyed(TAG, "[getVideoDuration] failed!", filePath)
        return 0
    }
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(filePath)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The metadata holds milliseconds as text. A null value gives 0, and non-numeric text
        // throws, which the catch also turns into 0.
        duration?.toLong() ?: 0
    } catch (e: Exception) {
        EncryptionLog.error(TAG, "[getVideoDuration] MediaMetadataRetriever error:$e")
        0
    } finally {
        // Release runs on both the success and the error path, so the retriever's native resources
        // are always freed.
        retriever.release()
    }
}


/**
 * Returns true within 500 ms of the last accepted call. Rejected calls leave the timestamp
 * unchanged, so taps at 0, 300 and 600 ms are accepted, rejected and accepted.
 */
internal fun isFastRepeatClick(): Boolean {
    val interval = 500L
    val current = SystemClock.elapsedRealtime()
    if (current - lastActionTime < interval) {
        return true
    }
    lastActionTime = current
    return false
}

/**
 * The context must be non-null, because it is dereferenced with !!. A status-bar-high transparent
 * view is inserted at index 0 so the bar's content sits below the status bar.
 */
internal fun addTransparentHeader(context: Context?, layout: AppBarLayout) {
    val heightStatus = COUIPanelMultiWindowUtils.getStatusBarHeight(context)

    val transparentToolbar = View(context)
    transparentToolbar.setBackgroundColor(context!!.getColor(R.color.coui_transparence))
    val params = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        heightStatus
    )
    transparentToolbar.layoutParams = params
    layout.addView(transparentToolbar, 0)
    layout.setBackgroundColor(context!!.getColor(R.color.coui_transparence))
}

/**
 * Guesses the unit from the digit count. Ten or fewer digits count as seconds, so 1234567890
 * becomes 1234567890000. Sixteen digits count as microseconds and are divided by 1000. Anything
 * else, such as 13 digits, is returned unchanged.
 */
fun normalizeToMillis(timestamp: Long): Long {
    val len = timestamp.toString().length
    return when {
        len <= 10 -> timestamp * 1000
        len == 16 -> timestamp / 1000
        else -> timestamp
    }
}

/**
 * Returns 2 for an OLive image, 0 otherwise, -1 if the file cannot be read.
 */
fun String.getOliveType(): Int {
    // Any exception while opening, sectioning or parsing skips the returns and ends at -1.
    try {
        val reader = JpegOLiveReader(FilePathSourceImpl(this))
        Logger.getLogger("OLIVE.OLiveDecodeImpl")
        // 从文件里，读到xmp的section
        val xmpSection = reader.source.openStream?.use { stream ->
            // 读取JPEG分段信息
            val segments = JpegSectionReader.readSections(stream, true, false)
            // Only the first section is examined. A null stream or an empty section list leads to
            // a result of 0.
            segments?.getOrNull(0)
        }
        return if (xmpSection != null) {
            //解析xmp信息
            val xmpPair = JpegXmpParser.parseXmp(xmpSection)
            // The parsed pair is cached on this local reader.
            reader.cachedPair = xmpPair
            // Only an oliveFlag of exactly 1 counts; a missing pair or any other flag gives 0.
            val isOLive = xmpPair?.second?.oliveFlag == 1
            if (isOLive) 2 else 0
        } else {
            0
        }
    } catch (e: Exception) {
        // reported as unreadable below
    }
    return -1
}

/**
 * Failures such as an unresolvable intent are logged at warn level and dropped, so the caller gets
 * no signal that nothing started.
 */
fun Activity.startActivitySafely(intent: Intent?) {
    try {
        this.startActivity(intent)
    } catch (e: Exception) {
        EncryptionLog.warn(TAG, "[startActivitySafely] e=$e")
    }
}

fun Fragment.startFragmentActivitySafely(intent: Intent?) {
    try {
        this.startActivity(intent)
    } catch (e: Exception) {
        EncryptionLog.warn(TAG, "[startActivitySafely] e=$e")
    }
}

fun FragmentActivity.startActivityForResultSafely(intent: Intent?, code: Int) {
    try {
        this.startActivityForResult(intent, code)
    } catch (e: Exception) {
        ErrorLogger.logWithException("[startActivityForResultSafely] e=", e, TAG)
    }
}

internal fun Fragment.startActivityWithHighlight(action: String?, packageName: String?, showHightlight: Boolean) {
    val intent = Intent(action).apply {
        // With the component cleared, the intent resolves from the action alone, limited to the
        // given package.
        this.component = null
        this.`package` = packageName
        putExtra("is_show_highlight", showHightlight)
    }
    // When flexible windows are supported, the flags travel in an extra bundle attached to the
    // ActivityOptions. Otherwise the intent starts normally.
    if (isFlexibleWindowSupported) {
        val bundle = Bundle().apply {
            putBoolean("androidx.activity.StartFlexibleActivity", true)
            putBoolean("androidx.activity.FlexibleDescendant", false)
            putInt("androidx.activity.FlexiblePosition", 2)
        }
        val options = FlexibleWindowManager.getInstance().setExtraBundle(ActivityOptions.makeBasic(), bundle)
        startActivity(intent, options)
    } else {
        startActivity(intent)
    }
}

package cloud.mivetra

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import app.color.ColorResolver
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import com.oplus.log.Logger
import com.platform.usercenter.account.ams.AcIDAccountManager
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolNoTokenHandle
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandle
import com.platform.usercenter.common.util.Submitter
import app.support.CommonUtils
import res.ColorTokens
import ui.ViewIds
import java.io.File

/**
 * Runs the branch chosen by action. Each branch casts target and argument to its own types, so the
 * wrong types throw ClassCastException.
 */
class ActionRunnable(
    val action: Int,
    val target: Any?,
    val argument: Any?
) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val context = target as Context
                val processName = argument as String?
                val logManager = CloudLogManager.Holder.instance
                val logContext = CloudLogContext(context)
                // Logging is set up only when isCN is true, and otherwise this branch does
                // nothing.
                if (CloudDeviceInfoUtil.isCN()) {
                    logManager.logContext = logContext
                    val packageName = context.packageName
                    val externalCacheDir = context.externalCacheDir
                    // Prefer the external cache directory, fall back to the internal one
                    val cachePath = if (externalCacheDir != null) {
                        externalCacheDir.absolutePath
                    } else {
                        context.cacheDir.absolutePath
                    }
                    logManager.cacheDir = cachePath
                    // For example, a cache path of /data/cache gives /data/cache/CloudKit/log.
                    logManager.logDir = cachePath + File.separator + "CloudKit" + File.separator + "log"
                    Log.i(
                        "CloudNearLog",
                        "init processName:$processName businessType:cloudkit, bizSubType:, businessPkg:$packageName, logPath:${logManager.logDir}"
                    )
                    // When logging is disabled, existing files are deleted and no logger is built.
                    if (logManager.isLogDisabled()) {
                        CloudLogManager.deleteLogFiles(logManager.logDir)
                    } else {
                        // Oversized logs are deleted before the new logger opens the same
                        // directory.
                        if (logManager.isLogFileSizeTooLarge()) {
                            Log.e("CloudNearLog", "init XLogFileSizeTooLarger deleteLogFiles ")
                            CloudLogManager.deleteLogFiles(logManager.logDir)
                        }
                        // The time is recorded before the logger is created.
                        logManager.initTime = System.currentTimeMillis()
                        // The mmap cache and the log files share logDir.
                        val logger: Logger? = Logger.newBuilder()
                            .withHttpDelegate(p_2())
                            .mmapCacheDir(logManager.logDir)
                            .logFilePath(logManager.logDir)
                            .fileLogLevel(3)
                            .consoleLogLevel(-1)
                            .fileExpireDays(10)
                            .setTracePkg(packageName)
                            .setProcessName(processName ?: "")
                            .setOpenIdProvider(CloudOpenIdProvider())
                            .create(context.applicationContext)
                        // The logger is stored even when null, but simpleLog is updated only for a
                        // non-null logger, so it otherwise keeps its earlier value.
                        logManager.logger = logger
                        if (logger != null) {
                            logManager.simpleLog = logger.simpleLog
                        } else {
                            Log.e("CloudNearLog", "init logger = null")
                        }
                    }
                }
            }

            2 -> {
                val fragment = target as BaseSystemBarFragment
                val systemBarView = argument as View
                fragment.addBottomSpace(systemBarView)
                fragment.setBarBackgroundColor(
                    ColorResolver.getAttrColor(fragment.mContext, ColorTokens.couiColorBar)
                )
            }

            3 -> {
                val view = target as View
                val string = argument as String
                // If the view is not found, the text is left unchanged without an error.
                val progressTitle = view.findViewById<TextView>(ViewIds.progress_tips)
                if (progressTitle != null) {
                    progressTitle.text = string
                }
            }

            // argument may be null here.
            4 -> AcIDAccountManager.a(target as Context, argument as Submitter<*>?)
            5 -> {
                val noTokenHandle = target as BaseProtocolNoTokenHandle
                BaseProtocolNoTokenHandle.a(noTokenHandle, argument)
            }

            else -> {
                // Any action other than 0, 2, 3, 4 or 5, including 1, ends up here.
                val tokenHandler = target as BaseProtocolTokenHandle
                BaseProtocolTokenHandle.c(tokenHandler, argument)
            }
        }
    }
}

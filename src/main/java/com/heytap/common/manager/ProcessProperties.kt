/*
 * Works out the name of the running process and derives a per-process preference name from it.
 * processName is computed once, lazily, trying in turn Application.getProcessName, reflection on
 * ActivityThread, the ActivityManager list of running processes and /proc/<pid>/cmdline. It stops
 * at the first non-empty result and logs that result once. processSuffix, unlike the other two
 * properties, is a plain getter that is recomputed and logged on each read; prefName reads it
 * once, on first access.
 */
package com.heytap.common.manager

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import eventmap.Logger2
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 进程相关属性
 */
class ProcessProperties(val context: Context,
    val logger: Logger2?, appIdSuffix: String?) {

    /**
     * 偏好名称，由appIdSuffix与进程后缀组成
     */
    val prefName: String by lazy {
        // For process "app:push:sync" the suffix is "push_sync", giving pref_net_okhttp_v2 +
        // appIdSuffix + "_push_sync"; a null appIdSuffix is written into the name as the text
        // null.
        if (processSuffix == null) {
            "pref_net_okhttp_v2${appIdSuffix}"
        } else {
            "pref_net_okhttp_v2${appIdSuffix}_${processSuffix}"
        }
    }

    /**
     * 获取当前进程名称
     */
    val processName: String? by lazy {
        var name: String? = Application.getProcessName()
        if (name.isNullOrEmpty()) {
            /*
             * 反射
             */
            try {
                // Any failure here, such as a missing class or method, is caught and leads to the
                // next fallback.
                val activityThreadClass = Class.forName(
                    "android.app.ActivityThread", false,
                    Application::class.java.classLoader)
                val getCurrentProcessName = activityThreadClass.getDeclaredMethod("currentProcessName")
                getCurrentProcessName.isAccessible = true
                val tmp = getCurrentProcessName.invoke(null)
                name = if (tmp is String) tmp else null
            } catch (t: Throwable) {
                t.printStackTrace()
                name = null
            }
            if (name.isNullOrEmpty()) {
                /*
                 * ActivityManager
                 */
                name = null
                // Errors in this lookup are swallowed, which leaves name null so that the cmdline
                // read runs.
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appProcessInfos = activityManager.runningAppProcesses
                    if (appProcessInfos != null) {
                        for (appProcess in appProcessInfos) {
                            // Picks the entry whose pid matches this process.
                            if (appProcess.pid == android.os.Process.myPid()) {
                                name = appProcess.processName
                                break
                            }
                        }
                    }
                } catch (t: Throwable) {
                }
                if (name.isNullOrEmpty()) {
                    /*
                     * 从命令行读取进程名称
                     */
                    val pid = android.os.Process.myPid()
                    var cmdlineReader: BufferedReader? = null
                    try {
                        cmdlineReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                        name = cmdlineReader.readLine()
                        if (!name.isNullOrEmpty()) {
                            // cmdline以'\u0000'结尾，需去除首尾的控制字符和空白
                            name = name.trim { it <= ' ' }
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        name = null
                    } finally {
                        try {
                            cmdlineReader?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        logger?.log("properties", "buildProperties process($name)", null)
        name
    }

    /**
     * 获取进程后缀
     */
    val processSuffix: String?
        get() {
            // A null processName gives index 0 and a name without a colon gives -1, so both yield
            // no suffix, as does a name that starts with a colon.
            val index = processName?.indexOf(":") ?: 0
            return if (index > 0) {
                val fileName = processName?.substring(index + 1)
                // Only the first colon separates the suffix; any later colons become underscores.
                val ps = fileName?.replace(":", "_")
                logger?.log("properties", "buildProperties processFlag ($ps)", null)
                ps
            } else {
                null
            }
        }
}

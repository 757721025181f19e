/*
 * Finds the name of the current process and derives from it whether this is the app's main process
 * and a short suffix name. getCurrentProcessName tries up to four sources in turn, each only while
 * the cached name is still empty: the Application API, a reflective ActivityThread call, the /proc
 * cmdline file, and the running process list with the package name as last resort. The result is
 * stored in processName, so later calls return it at once.
 */
package com.oplus.nearx.track.internal.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.oplus.nearx.track.internal.common.content.ContextHolder
import java.io.BufferedReader
import java.io.FileReader

internal object ProcessUtil {

    /**
     * Lazy, so computed once per process: the main process is the one whose name equals the
     * package name.
     */
    val isMainProcess: Boolean by lazy {
        ContextHolder.getContext().packageName == getCurrentProcessName()
    }

    fun isMainProcess2(): Boolean = isMainProcess

    val simpleProcessName: String
        get() {
            // Keeps the part after the first ':' with further ':' turned into '_'; e.g.
            // "com.app:push:remote" gives "push_remote", while a name without ':' is returned
            // whole.
            var name = getCurrentProcessName()
            try {
                val index = name.indexOf(":")
                if (index > 0) {
                    name = name.substring(index + 1).replace(":".toRegex(), "_")
                }
            } catch (ignore: Throwable) {
            }
            return name
        }

    /**
     * Volatile so a name cached by one thread is seen by others.
     */
    @Volatile
    private var processName: String = ""

    fun getCurrentProcessName(): String {

        if (!TextUtils.isEmpty(processName)) {
            return processName
        }


        //1. 使用Application API获取
        val appProcessName = Application.getProcessName()
        if (appProcessName != null) {
            TrackUtils.logger.debug("TrackExt", "ProcessName get by Application is " + appProcessName)
        }
        // A null from Application.getProcessName is stored as "" so the next source is tried.
        processName = appProcessName ?: ""

        //2. 反射ActivityThread
        if (TextUtils.isEmpty(processName)) {
            // Reflective call to ActivityThread.currentProcessName; a non-String result or any
            // Throwable gives "".
            processName = try {
                val currentProcessName = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                        .getDeclaredMethod("currentProcessName")
                currentProcessName.isAccessible = true
                val obj = currentProcessName.invoke(null)
                if (obj is String) {
                    obj
                } else {
                    ""
                }
            } catch (e: Throwable) {
                ""
            }

            if (processName.isEmpty()) {
                TrackUtils.logger.debug("TrackExt", "ProcessName get by Cmd is " + processName)
            }
        }
        //3. 读取/proc/pid/cmdline查找
        if (TextUtils.isEmpty(processName)) {
            var errText = ""
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("/proc/" + Process.myPid().toString() + "/cmdline"))


                // This local shadows the field; the trimmed result reaches the field only through
                // errText.
                var processName = reader.readLine() ?: ""
                if (!TextUtils.isEmpty(processName)) {
                    var len = processName.length - 1
                    var start = 0
                    var nonSpaceFound = false
                    while (start <= len) {
                        val c = if (!nonSpaceFound) {
                            processName[start]
                        } else {
                            processName[len]
                        }
                        val isBlank = c <= ' '
                        if (!nonSpaceFound) {
                            if (!isBlank) {
                                nonSpaceFound = true
                            } else {
                                start++
                            }
                        } else {
                            if (isBlank) {
                                len--
                            } else {
                                break
                            }
                        }
                    }
                    errText = processName.subSequence(start, len + 1).toString()
                }
            } catch (ignore: Exception) {

            } finally {
                try {
                    reader?.close()
                } catch (ignore: Exception) {
                }

            }
            if (errText.isEmpty()) {
                TrackUtils.logger.debug("TrackExt", "ProcessName get by Cmd is " + processName)
            }
            // An unreadable or blank file leaves errText "", so the last step runs.
            processName = errText
        }
        // 4. 通过runningAppProcesses查找，找不到时使用包名
        if (TextUtils.isEmpty(processName)) {
            // Starts from the package name, so any failure or a missing pid match keeps the
            // package name as the result.
            var errText = ContextHolder.getContext().packageName

            try {
                val pid = Process.myPid()
                val mActivityManager =
                    ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val procosses = mActivityManager.runningAppProcesses
                // Takes the entry whose pid matches this process.
                for (procoss in procosses) {
                    if (procoss.pid == pid) {
                        errText = procoss.processName
                        break
                    }
                }
            } catch (ignore: Throwable) {

            }

            TrackUtils.logger.debug("TrackExt", "get ProcessName by runningAppProcesses is " + errText)
            processName = errText
        }


        // Cached in the field, so subsequent calls take the early return.
        return processName
    }


}

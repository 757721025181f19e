/*
 * Works with the system settings privacy password. It launches the settings confirmation screen
 * and records the launch outcome in AppBackgroundState flags. It asks a settings content provider
 * whether a password is set, either directly or on an IO coroutine that has a one-second limit and
 * resumes the caller's continuation on the main thread. It also opens a permission alert screen
 * when all-files access is missing.
 */
package com.oplus.encryption.common.utils

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cts.RuntimePermissionHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object SettingsPasswordUtil {
    @JvmField
    val PASSWORD_URI: Uri = Uri.parse("content://oplus.provider.settings.PrivacyStateProvider")

    /**
     * check settings private password
     */
    @JvmStatic
    @JvmOverloads
    fun confirmSettingsPassword(
        activity: Activity,
        isStartFileOperateActivity: Boolean,
        isStartFileChooserActivity: Boolean = false
    ): Boolean {
        // Starts true; only an exception from startActivityForResult turns it false.
        var isSuccess = true
        EncryptionLog.debug("SettingsPasswordUtil", "confirm setting secret code")
        val launchIntent = Intent("oplus.intent.action.settings.PRIVACY_PWD_CONFIRM").apply {
            if (isStartFileChooserActivity) {
                // The launch_from_remote extra carries isStartFileOperateActivity, but only when
                // the screen is opened for the file chooser.
                putExtra("launch_from_remote", isStartFileOperateActivity)
            }
            putExtra("confirm_password_type", 3)
            setPackage("com.android.settings")
        }
        try {
            // Uses request code 1, so the caller's onActivityResult must match that code to read
            // the result.
            activity.startActivityForResult(launchIntent, 1)
        } catch (e: Exception) {
            EncryptionLog.error("SettingsPasswordUtil", "[confirmSettingsPassword] e=$e")
            isSuccess = false
        }
        // Both flags mirror the launch outcome: true after a successful start and false after a
        // failure.
        AppBackgroundState.apply {
            isInPassword = isSuccess
            isProactive = isSuccess
        }
        return isSuccess
    }

    /**
     * check the settings has been set private password or not
     */
    fun hasSettingsPassword(context: Context?): Boolean {
        var result = false
        // A null context returns false without querying.
        val contentResolver = context?.contentResolver ?: return false
        val uri = Uri.withAppendedPath(PASSWORD_URI, "state_result")
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.apply {
                // A password counts as set only if the first row's first column is positive; a
                // null or empty cursor, or a value of 0, leaves false.
                if (moveToNext() && getInt(0) > 0) {
                    result = true
                }
            }
        } catch (e: Exception) {
            // A failed query is logged, and the result stays false.
            EncryptionLog.error("SettingsPasswordUtil", e.message)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Asynchronously check whether the settings private password is set
     */
    @JvmStatic
    fun hasSettingsPasswordAsync(activity: Activity, continuation: Continuation<Boolean>) = CoroutineScope(Dispatchers.IO).launch {
        try {
            val timeout = 1.toDuration(DurationUnit.SECONDS)
            // The query runs inside a one-second timeout on the IO dispatcher.
            val result: Boolean = withTimeout(timeout) {
                hasSettingsPassword(activity)
            }
            withContext(Dispatchers.Main) {
                continuation.resume(result)
            }
        } catch (e: TimeoutCancellationException) {
            EncryptionLog.error("SettingsPasswordUtil", "[hasSettingsPasswordAsync] e=$e")
            withContext(Dispatchers.Main) {
                activity.finish()
            }
        }
    }

    /**
     * Returns true only when all-files access is already granted; otherwise it tries to open the
     * alert screen and returns false, even if that launch throws.
     */
    fun checkPermissions(context: Service): Boolean {
        var hasPermission = true
        if (!RuntimePermissionHelper.hasAllFilesAccess()) {
            hasPermission = false
            val launchIntent = Intent().apply {
                action = "local.encryption.intent.action.privatespace.PermissionAlertActivity"
                setPackage(context.packageName)
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
                // rather than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            }
            try {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
            } catch (e: Exception) {
                EncryptionLog.error("SettingsPasswordUtil", "[checkPermissions] e=$e")
            }
        }
        return hasPermission
    }
}

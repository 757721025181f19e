package com.oplus.encryption.brand.oneplus.safe.transfer

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.utils.AppBackgroundState
import notification.NotificationUtils

/**
 * Shows the old-data transfer notification for the screen that hosts the transfer. Where the app
 * may not post notifications yet, it asks for the permission first; transferCallback hears the
 * answer.
 */
class NotificationPermissionAlert {
    var activity: Activity? = null
    var transferCallback: TransferCallback? = null

    interface TransferCallback {
        fun onPermissionResult(granted: Boolean)
    }

    /**
     * Posts the transfer notification at its current progress and returns it; null while the
     * permission is missing (then asked for when requestPermission is set and an activity is known).
     */
    fun buildNotification(context: Context, requestPermission: Boolean): Notification? {
        if (NotificationUtils.shouldShowNotificationAlert(context)) {
            if (requestPermission) {
                activity?.requestPermissions(NotificationPermissionList(this).toTypedArray(), REQUEST_CODE)
            }
            return null
        }
        val notifier = TransferNotifier(context)
        notifier.showProgress(0)
        return TransferNotifier.notification
    }

    fun buildNotificationForFragment(fragment: Fragment): Notification? {
        val context = fragment.context ?: return null
        if (NotificationUtils.shouldShowNotificationAlert(context)) {
            fragment.requestPermissions(NotificationPermissionList(this).toTypedArray(), REQUEST_CODE)
            return null
        }
        return buildNotification(context, false)
    }

    fun cancelNotification() {
        NotificationManagerCompat.from(AppBackgroundState.getContext()).cancel(4000)
        TransferNotifier.notification = null
    }

    fun handlePermissionResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        this.activity = activity
        transferCallback?.onPermissionResult(granted)
    }

    companion object {
        private const val REQUEST_CODE = 4001
    }
}

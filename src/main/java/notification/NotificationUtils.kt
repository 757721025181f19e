package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    /**
     * True while the app may not post notifications, so the transfer screens should ask first.
     */
    @JvmStatic
    fun shouldShowNotificationAlert(context: Context): Boolean {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}

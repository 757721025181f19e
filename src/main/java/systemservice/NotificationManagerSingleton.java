/*
 * Specializes proxy.ServiceProxy for INotificationManager and adds no members of its own.
 */
package systemservice;

import android.app.INotificationManager;

public final class NotificationManagerSingleton extends proxy.ServiceProxy<INotificationManager> {
}

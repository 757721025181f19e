/*
 * Specializes proxy.ServiceProxy for IActivityManager and adds no members of its own.
 */
package systemservice;

import android.app.IActivityManager;

public final class ActivityManagerSingleton extends proxy.ServiceProxy<IActivityManager> {
}

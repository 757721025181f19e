/*
 * Counts started activities: each start adds one and each stop removes one, so startedCount is
 * above zero while an activity is started, provided the callback was registered before any
 * activity started.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks of the statistics SDK, registered once per process; counts started activities.
 */
class TokenLifecycleCallBack : Application.ActivityLifecycleCallbacks {
    var registered = false
    var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * One callback shared by the process, created when Holder is first used.
     */
    object Holder {
        val instance = TokenLifecycleCallBack()
    }
}

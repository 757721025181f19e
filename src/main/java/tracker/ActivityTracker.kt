package tracker

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Keeps the app's live activities, oldest first; an attached activity leaves the list when it is
 * destroyed.
 */
class ActivityTracker {
    val activities = ArrayList<WeakReference<Activity>>()

    fun <T> attach(activity: T) where T : Activity, T : LifecycleOwner {
        activities.add(WeakReference(activity))
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                activities.removeAll { it.get() == null || it.get() === activity }
            }
        })
    }

    object Holder {
        val instance = ActivityTracker()
    }
}

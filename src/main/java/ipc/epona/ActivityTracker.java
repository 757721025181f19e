/*
 * Keeps a stack of weak references to activities, pushed when each is created and removed when one
 * is destroyed. The tracker exposes lifecycleCallbacks but does not register them itself. Both
 * callbacks lock on the tracker, so any reader of activityStack needs that same lock. Weak
 * references let the entries hold activities without keeping them from being collected.
 */
package ipc.epona;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 活动追踪
 */
public final class ActivityTracker {

    /**
     * 应用中未被系统销毁的 Activity 栈，FILO
     */
    public final Stack<WeakReference<Activity>> activityStack;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ActivityTracker() {
        activityStack = new Stack<>();

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            // 监听应用中所有 Activity 的生命周期
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Locks on the tracker instance, not the stack, matching the lock taken in
                // onActivityDestroyed.
                synchronized (ActivityTracker.this) {
                    if (activity != null) {
                        activityStack.push(new WeakReference<>(activity));
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityTracker.this) {
                    // 从栈顶开始移除同类名的 Activity
                    if (activity != null) {
                        // Matching uses the simple class name and starts at the top. Example: with
                        // the stack Main, Detail, Main from bottom to top, destroying either Main
                        // removes the top Main entry and stops.
                        for (int index = activityStack.size() - 1; index >= 0; index--) {
                            try {
                                WeakReference<Activity> weakReference = activityStack.get(index);
                                if (weakReference != null) {
                                    Activity activityFromStack = weakReference.get();
                                    // Entries whose activity has already been collected are
                                    // skipped and stay in the stack.
                                    if (activityFromStack != null) {
                                        if (activityFromStack.getClass().getSimpleName().equals(
                                                activity.getClass().getSimpleName())) {
                                            activityStack.remove(index);
                                            // Stopping right after removal by index keeps the loop
                                            // from reading shifted positions.
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // 忽略异常，继续查找
                            }
                        }
                    }
                }
            }

            // Other lifecycle events leave the stack unchanged.
            @Override
            public void onActivityStarted(Activity activity) {}
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        };
    }
}

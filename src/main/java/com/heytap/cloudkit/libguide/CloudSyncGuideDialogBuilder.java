/*
 * Detaches itself as an observer when its lifecycle owner reaches ON_DESTROY, ignoring other
 * events, so the owner no longer holds it.
 */
package com.heytap.cloudkit.libguide;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class CloudSyncGuideDialogBuilder implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}

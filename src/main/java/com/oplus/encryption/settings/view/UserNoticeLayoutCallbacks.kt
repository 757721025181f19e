/*
 * Forwards every configuration change to the layout's updateLayoutForFold and ignores low-memory
 * notifications.
 */
package com.oplus.encryption.settings.view

import android.content.ComponentCallbacks
import android.content.res.Configuration

 class UserNoticeLayoutCallbacks(val layout: UserNoticeLayout) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        layout.updateLayoutForFold()
    }

    override fun onLowMemory() {}
}

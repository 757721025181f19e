/*
 * Forwards every configuration change to NoticePanelDialog.updatePanelHeight so the panel height
 * is recomputed; low-memory callbacks are ignored.
 */
package com.oplus.encryption.settings.view

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationChangeListener(
    private val host: NoticePanelDialog
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        host.updatePanelHeight()
    }

    override fun onLowMemory() {

    }
}

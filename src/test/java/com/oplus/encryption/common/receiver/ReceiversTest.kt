/*
 * Hands the locale and battery receivers their broadcasts directly and checks the shared state
 * they change. The locale test pins a shortcut labelled Coffre and sends a locale change. It then
 * polls until the label becomes the app name. The battery test feeds level and temperature
 * readings to the battery receiver, checking the published data and stop flags after each step. It
 * then checks that leaving power-saving mode clears the power-saver stop. Each broadcast is
 * followed by a main-looper idle so that posted values land first.
 */
package com.oplus.encryption.common.receiver

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.BatteryManager
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.R
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils.BatteryAndTempData
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils.StoppedAndRestoreState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's locale and battery receivers, handed their broadcasts as the system delivers them. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun localeChangeRelabelsThePinnedShortcut() {
        Thread.sleep(1000) // the app's start relabels too, off the main thread: let it pass before pinning
        val shortcuts = context.getSystemService(ShortcutManager::class.java)!!
        // The shortcut is pinned with the label Coffre, which the receiver is expected to replace.
        shortcuts.requestPinShortcut(ShortcutInfo.Builder(context, "private space").setShortLabel("Coffre")
            .setIntent(Intent("com.oplus.filemanager.FILE_SAFE")).build(), null)
        LocaleChangeReceiver().onReceive(context, Intent(Intent.ACTION_LOCALE_CHANGED))
        val label = { shortcuts.pinnedShortcuts.single().shortLabel.toString() }
        // Polls up to 50 times at 100 ms, about 5 s, sleeping only while the label is still
        // Coffre.
        for (i in 0 until 50) if (label() == "Coffre") Thread.sleep(100)
        assertEquals(context.getString(R.string.app_name), label())
    }

    @Test
    fun lowBatteryAndHeatStopSyncUntilTheyPass() {
        val receiver = PowerSaverAndBatteryChangeReceiver()
        // The temperature extra is in tenths of a degree, and plugged is 0, meaning unplugged, so
        // the battery-based stops apply.
        fun battery(level: Int, tenthsOfDegree: Int) {
            receiver.onReceive(context, Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("temperature", tenthsOfDegree).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
            ShadowLooper.idleMainLooper()
        }
        // A reading of 80% at 30.0° comes first, as the starting point.
        battery(80, 300)
        battery(15, 420)
        // The 420 tenths reading is stored as 42 degrees next to level 15.
        assertEquals(BatteryAndTempData(42, 15), CloudSyncSupportUtils.batteryTempData.value)
        assertEquals(StoppedAndRestoreState(lowBatteryStopped = true, highTemperatureStopped = true),
            CloudSyncSupportUtils.stoppedAndRestoreState.value)
        // The flag reads true while a stop is in effect.
        assertTrue(CloudSyncSupportUtils.syncSwitchEnabledFlag)
        // At 80% and 37.0° both stops lift, and the flag goes back to false.
        battery(80, 370)
        assertEquals(StoppedAndRestoreState(false, false), CloudSyncSupportUtils.stoppedAndRestoreState.value)
        assertFalse(CloudSyncSupportUtils.syncSwitchEnabledFlag)

        // Leaving power saving lifts the power-saver stop.
        CloudSyncSupportUtils.powerSaverStopped.value = true
        // Power saving is reported as off before the broadcast, so the receiver reads the mode as
        // already left.
        shadowOf(context.getSystemService(PowerManager::class.java)!!).setIsPowerSaveMode(false)
        receiver.onReceive(context, Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        ShadowLooper.idleMainLooper()
        assertFalse(CloudSyncSupportUtils.powerSaverStopped.value!!)
    }
}

/*
 * Turns two system broadcasts into shared sync state held in CloudSyncSupportUtils. A power-save
 * change is forwarded as a boolean. A battery change publishes temperature, level and charging
 * state. It then sets or clears wifiOnlyFlag and firstSyncDoneFlag against paired thresholds, and
 * reports both flags through updateStoppedAndRestoreState each time one flips. Later checks read
 * flags written by earlier ones, so the order of the blocks matters.
 */
package com.oplus.encryption.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils.BatteryAndTempData
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils.StoppedAndRestoreState

class PowerSaverAndBatteryChangeReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "PowerSaverAndBatteryChangeReceiver"
        /**
         * The temperature extra is in tenths of a degree, and integer division truncates, so 385
         * becomes 38 and 399 becomes 39.
         */
        const val BATTERY_TEMP_CONVERSION_FACTOR = 10
        /**
         * With BATTERY_HIGH_TEMP this forms a band: the flag is set at 40 or more and cleared only
         * at 38 or less, so a reading of 39 keeps the current state.
         */
        const val BATTERY_NORMAL_TEMP = 38
        const val BATTERY_HIGH_TEMP = 40
        const val BATTERY_MIN_LEVEL = 10
        const val BATTERY_LOW_LEVEL = 20
    }

    override fun onReceive(context: Context, intent: Intent) {
        EncryptionLog.debug(TAG, "[onReceive] action:${intent.action}")
        if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED == intent.action) {
            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isPowerSaveMode = powerManager.isPowerSaveMode
            EncryptionLog.debug(
                TAG,
                "[onReceive] update isPowerSaverMode:$isPowerSaveMode}"
            )
            CloudSyncSupportUtils.onPowerSaverModeChanged(isPowerSaveMode)
        } else if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
            val batteryTemperature =
                intent.getIntExtra("temperature", 0) / BATTERY_TEMP_CONVERSION_FACTOR
            val batteryLevel = intent.getIntExtra("level", 0)
            // Both values are read before any update below, so the log shows the flags as they
            // were before this broadcast.
            val isHighTemperatureStopped =
                CloudSyncSupportUtils.firstSyncDoneFlag
            val isLowBatteryStopped = CloudSyncSupportUtils.wifiOnlyFlag
            EncryptionLog.debug(
                TAG,
                "[onReceive] update temperature:$batteryTemperature batteryLevel:$batteryLevel" +
                        ",isHighTemperatureStopped:$isHighTemperatureStopped,isLowBatteryStopped:$isLowBatteryStopped"
            )
            val data = BatteryAndTempData(batteryTemperature, batteryLevel)
            CloudSyncSupportUtils.batteryTempData.value = data
            val isCharging = intent.getIntExtra(
                BatteryManager.EXTRA_PLUGGED,
                -1
            ) != 0
            CloudSyncSupportUtils.chargingState.value = isCharging
            // Charging at level 15 sets autoSyncFlag. At level 15 unplugged, or at any level
            // outside 11 to 19, downloadPaused and autoSyncFlag are both cleared.
            if (isCharging && batteryLevel > BATTERY_MIN_LEVEL && batteryLevel < BATTERY_LOW_LEVEL) {
                CloudSyncSupportUtils.autoSyncFlag.value = true
            } else {
                CloudSyncSupportUtils.downloadPaused.value = false
                CloudSyncSupportUtils.autoSyncFlag.value = false
            }
            // True at level 10 or lower whatever the charging state, and from 11 to 19 only when
            // not charging.
            if (batteryLevel <= BATTERY_MIN_LEVEL || (!isCharging && batteryLevel < BATTERY_LOW_LEVEL)) {
                CloudSyncSupportUtils.syncSwitchEnabledFlag = true
            } else {
                CloudSyncSupportUtils.syncSwitchEnabledFlag = false
            }
            // Set at level 20 or lower and cleared above 20, so the two blocks never both fire in
            // one broadcast. Each flip is reported once, not on every battery broadcast.
            if (!CloudSyncSupportUtils.wifiOnlyFlag && batteryLevel <= BATTERY_LOW_LEVEL) {
                CloudSyncSupportUtils.wifiOnlyFlag = true
                CloudSyncSupportUtils.updateStoppedAndRestoreState(
                    StoppedAndRestoreState(
                        CloudSyncSupportUtils.wifiOnlyFlag,
                        CloudSyncSupportUtils.firstSyncDoneFlag
                    )
                )
            }
            if (CloudSyncSupportUtils.wifiOnlyFlag && batteryLevel > BATTERY_LOW_LEVEL) {
                CloudSyncSupportUtils.wifiOnlyFlag = false
                CloudSyncSupportUtils.downloadPaused.value = false
                CloudSyncSupportUtils.updateStoppedAndRestoreState(
                    StoppedAndRestoreState(
                        CloudSyncSupportUtils.wifiOnlyFlag,
                        CloudSyncSupportUtils.firstSyncDoneFlag
                    )
                )
            }
            if (!CloudSyncSupportUtils.firstSyncDoneFlag && batteryTemperature >= BATTERY_HIGH_TEMP) {
                CloudSyncSupportUtils.firstSyncDoneFlag = true
                CloudSyncSupportUtils.updateStoppedAndRestoreState(
                    StoppedAndRestoreState(
                        CloudSyncSupportUtils.wifiOnlyFlag,
                        CloudSyncSupportUtils.firstSyncDoneFlag
                    )
                )
            }
            // A flag just set by a reading of 40 or more stays set in the same call, because 40 is
            // above 38. Clearing also resets highTemperatureStopped.
            if (CloudSyncSupportUtils.firstSyncDoneFlag && batteryTemperature <= BATTERY_NORMAL_TEMP) {
                CloudSyncSupportUtils.highTemperatureStopped.value = false
                CloudSyncSupportUtils.firstSyncDoneFlag = false
                CloudSyncSupportUtils.updateStoppedAndRestoreState(
                    StoppedAndRestoreState(
                        CloudSyncSupportUtils.wifiOnlyFlag,
                        CloudSyncSupportUtils.firstSyncDoneFlag
                    )
                )
            }
            EncryptionLog.debug(
                TAG,
                "[onReceive] update isCharging:$isCharging "
            )
        }
    }
}

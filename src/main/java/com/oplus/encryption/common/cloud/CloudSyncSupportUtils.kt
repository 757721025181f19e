/*
 * Holds the cloud sync state that screens and receivers share. Values are kept as LiveData and
 * written with postValue, so any thread may update them and observers receive the change on the
 * main thread. The integration state is also copied into a volatile Int, so it can be read at once
 * without observing. Two helpers open system settings screens from an activity.
 */
package com.oplus.encryption.common.cloud

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.oplus.encryption.common.EncryptionLog

/**
 * Cloud sync state shared by the home card, the settings and the receivers.
 */
object CloudSyncSupportUtils {
    private const val TAG = "CloudSyncSupportUtils"

    /**
     * Battery temperature and level, carried together through batteryTempData.
     */
    data class BatteryAndTempData(val temperature: Int, val level: Int)

    /**
     * Both stop reasons travel in one value, so an observer sees them change together.
     */
    data class StoppedAndRestoreState(val lowBatteryStopped: Boolean, val highTemperatureStopped: Boolean)

    /**
     * Posted by updateSyncState; CloudSwitchUtils exposes it as cloudStateLiveData.
     */
    val syncStateData = MutableLiveData<CloudSyncApi.CloudSyncStateData>()
    val integrationStateData = MutableLiveData<CloudSyncApi.CloudIntegrationState>()
    val stoppedAndRestoreState = MutableLiveData<StoppedAndRestoreState>()
    val syncErrorCode = MutableLiveData<Int>()
    val loggedInFlag = MutableLiveData<Boolean>()
    val syncingFlag = MutableLiveData<Boolean>()
    val autoSyncFlag = MutableLiveData<Boolean>()
    /**
     * These three start at 0. updateSyncState reads uploadProgress and downloadProgress with `?:
     * 0`, so an unset value becomes 0.
     */
    val uploadProgress = MutableLiveData(0)
    val downloadProgress = MutableLiveData(0)
    val syncProgress = MutableLiveData(0)
    val powerSaverStopped = MutableLiveData(false)
    val downloadPaused = MutableLiveData(false)
    val highTemperatureStopped = MutableLiveData(false)
    val chargingState = MutableLiveData<Boolean>()
    val batteryTempData = MutableLiveData<BatteryAndTempData>()

    /** Sync stopped for high battery temperature. */
    @Volatile
    var firstSyncDoneFlag = false

    /** Sync stopped for low battery. */
    @Volatile
    var wifiOnlyFlag = false

    /** Battery too low for a sync to start. */
    @Volatile
    var syncSwitchEnabledFlag = false

    @Volatile
    private var integrationStateCode = 0

    /**
     * Cloud sync counts as supported whenever the proxy holds a manager instance.
     */
    fun isCloudSyncSupported(): Boolean = EncryptionCloudSyncManagerProxy.instance.getCloudManager() != null

    /**
     * && short-circuits, so cloudSyncSwitchEnable is not called at all when no manager exists.
     */
    fun isCloudSyncEnabled(): Boolean =
        isCloudSyncSupported() && EncryptionCloudSyncManagerProxy.instance.cloudSyncSwitchEnable()

    fun getIntegrationStateCode(): Int = integrationStateCode

    fun updateIntegrationState(state: CloudSyncApi.CloudIntegrationState) {
        // Written before the equality check, so the code stays current even when the LiveData post
        // below is skipped.
        integrationStateCode = state.state
        // An answer equal to the held state is not posted again: each post sets the home card
        // back to 10, which would drop "all synced" and the operation tip that follows it.
        if (state != integrationStateData.value) integrationStateData.postValue(state)
    }

    /**
     * Takes the progress values and syncingFlag as they are at the time of the call; a postValue
     * to them that has not reached the main thread yet is not seen.
     */
    fun updateSyncState(state: Int) {
        syncStateData.postValue(
            CloudSyncApi.CloudSyncStateData(
                state, uploadProgress.value ?: 0, downloadProgress.value ?: 0, syncingFlag.value ?: false
            )
        )
    }

    fun updateStoppedAndRestoreState(state: StoppedAndRestoreState) {
        stoppedAndRestoreState.postValue(state)
    }

    /**
     * Only leaving power-save mode clears powerSaverStopped; entering it leaves the flag as it
     * was.
     */
    fun onPowerSaverModeChanged(isPowerSaveMode: Boolean) {
        if (!isPowerSaveMode) {
            powerSaverStopped.postValue(false)
        }
    }

    fun openWifiSettings(activity: AppCompatActivity?) {
        startSettings(activity, Settings.ACTION_WIFI_SETTINGS)
    }

    fun openPhoneManagerClean(activity: AppCompatActivity?) {
        startSettings(activity, Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
    }

    /**
     * A null activity does nothing. A settings screen that cannot be found is logged and not
     * rethrown.
     */
    private fun startSettings(activity: AppCompatActivity?, action: String) {
        try {
            // The intent carries only the action, so whatever the platform resolves for it is
            // started.
            activity?.startActivity(Intent(action))
        } catch (e: ActivityNotFoundException) {
            EncryptionLog.error(TAG, "[startSettings] $action e=$e")
        }
    }
}

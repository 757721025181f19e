/*
 * Runs the app's cloud sync. Account state comes from the account helper, and the sync switch is
 * kept both in shared preferences and in the cloud kit. Backup and recovery run through
 * CloudKitTaskImpl. startBackup and startRecoveryAndBackup start a task only when none is held.
 * The task reports through taskCallback, which clears the held task and then records the success
 * time, retries the same task type, or posts the error code. The state lives in volatile fields
 * because the account callbacks and the IO coroutines read and write it. checkSyncConditions reads
 * only the login flag that checkAccountLogin cached earlier.
 */
package com.oplus.encryption.cloud

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.account.AccountInfoCallback
import app.account.AccountSdkHelper
import app.account.ReSignInResultCallback
import app.res.AppStrings
import app.panel.PanelDialogFragment
import com.heytap.cloudkit.libcommon.config.CloudConfig
import com.heytap.cloudkit.libcommon.config.CloudEnv
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil
import com.heytap.cloudkit.libsync.cloudswitch.bean.SwitchState
import com.heytap.cloudkit.libsync.cloudswitch.compat.CloudKitSwitchCompatUtil
import com.heytap.cloudkit.libsync.cloudswitch.device.CloudSyncSwitchOpenDeviceManager
import com.heytap.cloudkit.libsync.ext.CloudOperationManager
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.msp.sdk.AccountSdk
import com.oplus.encryption.cloud.cloudkit.CloudKitTaskImpl
import com.oplus.encryption.cloud.cloudkit.CloudSyncHelper
import com.oplus.encryption.cloud.cloudkit.TaskCallback
import com.oplus.encryption.cloud.utils.CloudLog
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncPrefs
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.AppBackgroundState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import taldelia.panel.RecommendedPayPanel
import kotlin.coroutines.resume

/**
 * The cloud sync implementation named in the manifest meta-data `encryption_cloud_sync_manager`:
 * account through AccountSdkHelper, switch and transfers through the cloud kit, and one
 * CloudKitTaskImpl run at a time.
 */
class EncryptionCloudSyncManager : CloudSyncApi {

    /**
     * Holds the running task. A non-null value makes isSyncing true and blocks new starts;
     * onTaskFinished clears it, or a retry replaces it.
     */
    @Volatile
    private var syncTask: CloudKitTaskImpl? = null

    /**
     * Is -2 while idle and goes back to -2 after every finished task. It becomes 12 once a backup
     * or recovery reports its start.
     */
    @Volatile
    private var syncState = -2

    /**
     * Set to true after a successful run; the UI reads it and resets it through isNeedShowSuccess
     * and setNeedShowSuccess.
     */
    @Volatile
    private var needShowSuccess = false

    /**
     * Counts automatic retries since the last success or resetRetryCount. A run therefore gives up
     * after its first try plus three retries.
     */
    @Volatile
    private var retryCount = 0

    /**
     * Caches the result of the last checkAccountLogin; isAccountLogin and checkSyncConditions
     * return it without asking the account helper again.
     */
    @Volatile
    private var accountLogin = false

    /**
     * Stays empty until the account helper delivers info; a null token is stored as empty.
     */
    @Volatile
    private var accountToken = ""

    private val taskCallback = object : TaskCallback {
        override fun onBackupStart() {
            onSyncStart()
        }

        override fun onRecoveryStart() {
            onSyncStart()
        }

        override fun onDataReady() {
            CloudLog.d(TAG, "[onDataReady]")
        }

        override fun onTaskFinished(code: Int, error: CloudKitError) {
            // The task is read before it is cleared so the retry branch can still check whether it
            // was stopped and reuse its type.
            val task = syncTask
            syncTask = null
            syncState = -2
            CloudSyncSupportUtils.syncingFlag.postValue(false)
            CloudLog.d(TAG, "[onTaskFinished] code = $code, error = $error")
            if (error.isSuccess) {
                retryCount = 0
                needShowSuccess = true
                // The success time is saved in the same sync preferences that hold the switch
                // state.
                CloudSyncPrefs.getSyncPreferences(AppBackgroundState.getContext()).edit()
                    .putLong(KEY_SUCCESS_TIME, System.currentTimeMillis()).apply()
                CloudSyncSupportUtils.updateSyncState(3)
            } else if (task != null && !task.isStopped() && retryCount < MAX_RETRY_COUNT) {
                retryCount++
                runTask(task.taskType)
            } else {
                // The error's inner code is posted before the state update that observers react
                // to.
                CloudSyncSupportUtils.syncErrorCode.postValue(error.innerErrorCode)
                CloudSyncSupportUtils.updateSyncState(1005)
            }
        }
    }

    private fun onSyncStart() {
        syncState = 12
        CloudSyncSupportUtils.syncingFlag.postValue(true)
        CloudSyncSupportUtils.updateSyncState(12)
    }

    private fun runTask(taskType: Int) {
        val task = CloudKitTaskImpl(taskType, taskCallback)
        // syncTask is set before the coroutine starts, so an immediate second start call sees a
        // running task.
        syncTask = task
        GlobalScope.launch(Dispatchers.IO) {
            // On the same IO coroutine, the task runs only after insertPrivacyDataBody has
            // returned.
            insertPrivacyDataBody()
            task.run()
        }
    }

    override suspend fun checkAccountLogin(context: Context?): Boolean {
        // Returns false without touching the cached flag when there is no context or the account
        // cannot be initialised.
        if (context == null || !AccountSdkHelper.initAccount(context)) {
            return false
        }
        // Suspends until one of the account callbacks fires. The isActive checks make a callback
        // that arrives after cancellation do nothing. If neither callback fires, the caller keeps
        // waiting.
        accountLogin = suspendCancellableCoroutine { continuation ->
            AccountSdkHelper.getAccountInfoAsync(context, object : AccountInfoCallback {
                override fun onAccountInfo(accountName: String?, userName: String?, ssoid: String?, token: String?) {
                    accountToken = token ?: ""
                    if (continuation.isActive) continuation.resume(true)
                }

                override fun onError(code: Int) {
                    if (continuation.isActive) continuation.resume(false)
                }
            }, false)
        }
        return accountLogin
    }

    override fun checkAccountChanged(context: Context?) {
        context?.let { checkAccountChangedBody(it) }
    }

    /**
     * True needs the switch not to be off and an earlier successful checkAccountLogin; no new
     * account query is made.
     */
    override fun checkSyncConditions(): Boolean = cloudSyncSwitchEnable() && accountLogin

    /**
     * Null when a sync may run now; else the state that stops it (0 switch off, 109 no network,
     * 107 no WLAN while the switch is WLAN only).
     */
    override fun checkSyncStatus(): Int? {
        val switchState = getCloudSyncSwitchState()
        // Checks run in order: switch off, then any network, then Wi-Fi for the WLAN-only setting.
        // For example, a WLAN-only switch on mobile data passes the network check and returns 107.
        return when {
            switchState == CloudClientStatusCode.CLOUD_SYNC_STATE_OFF -> 0
            !isNetworkConnected(false) -> 109
            switchState == CloudClientStatusCode.SYNC_STATE_ON_ONLY_WLAN && !isWifiAndNetworkConnected() -> 107
            else -> null
        }
    }

    override fun clearCloudSyncResources() {
        stopSync()
    }

    override fun clearDataByAccountChanged(context: Context, clearData: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            clearDataByAccountChangedBody(clearData, context)
        }
    }

    override fun closeCloudSyncSwitch(context: Context): Boolean {
        // The running task is stopped even if the kit then refuses to close the switch.
        stopSync()
        return setSwitchState(context, SwitchState.CLOSE, CloudClientStatusCode.CLOUD_SYNC_STATE_OFF)
    }

    override fun cloudSyncSwitchEnable(): Boolean =
        getCloudSyncSwitchState() != CloudClientStatusCode.CLOUD_SYNC_STATE_OFF

    override fun currentSyncState(): Int = syncState

    override fun firstProcessDuplicateFilesIfNeed() {
        val preferences = CloudSyncPrefs.getSyncPreferences(AppBackgroundState.getContext())
        // The flag is written before the task runs, so this pass starts at most once per
        // preferences store, even if the task fails.
        if (!preferences.getBoolean(KEY_DUPLICATE_PROCESSED, false)) {
            preferences.edit().putBoolean(KEY_DUPLICATE_PROCESSED, true).apply()
            // No callback is attached here, so this run leaves syncTask, syncState and the retry
            // count untouched.
            val task = CloudKitTaskImpl(3, null)
            GlobalScope.launch(Dispatchers.IO) {
                task.run()
            }
        }
    }

    override fun getAccountDeviceNum(result: (Int) -> Unit) {
        CloudSyncSwitchOpenDeviceManager.getSyncSwitchOpenDeviceList(OpenDeviceCountCallback(result))
    }

    override fun getAccountToken(): String = accountToken

    override fun getCloudIntegrationState(block: (CloudSyncApi.CloudIntegrationState) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            getCloudIntegrationStateBody(block)
        }
    }

    /**
     * Reads as off when no switch state has ever been saved.
     */
    override fun getCloudSyncSwitchState(): Int =
        CloudSyncPrefs.getSyncPreferences(AppBackgroundState.getContext())
            .getInt(KEY_SWITCH_STATE, CloudClientStatusCode.CLOUD_SYNC_STATE_OFF)

    override fun getDUID(context: Context?): String =
        context?.let { CloudDeviceInfoUtil.getDeviceId(it) } ?: ""

    override fun initCloudKit(application: Application) {
        CloudSyncManager.getInstance().init(application, CloudConfig().apply {
            appId = CloudEnv.getAppId()
            appPkgId = CloudEnv.getAppPkgId()
            isEnableHttp = CloudEnv.isHttp()
        })
        CloudSyncManager.getInstance().startCloudSyncService()
        // The helper's switch flag is set from the saved state once the kit is initialised.
        CloudSyncHelper.syncSwitchEnabled = cloudSyncSwitchEnable()
    }

    override fun isAccountLogin(context: Context?): Boolean = accountLogin

    override fun isNeedShowSuccess(): Boolean = needShowSuccess

    override fun isSupportSwitch(context: Context?): Boolean =
        context != null && CloudKitSwitchCompatUtil.isSupportSwitch(context.applicationContext).isSuccess

    override fun isSupportSyncSwitchOpenDeviceList(context: Context): Boolean = isSupportSwitch(context)

    override fun isSyncing(): Boolean = syncTask != null

    override fun isWifiAndNetworkConnected(): Boolean = isNetworkConnected(true)

    private fun isNetworkConnected(wifiOnly: Boolean): Boolean {
        val manager = AppBackgroundState.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or its capabilities cannot be read.
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        // With wifiOnly, a Wi-Fi transport is also required. For example, cellular with internet
        // gives true for false and false for true.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            (!wifiOnly || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
    }

    /**
     * Opens the cloud sync page; false when the device list is not supported or nothing handles it.
     */
    override suspend fun jumpToCloudSyncDevice(context: Context?, parameters: Boolean): Boolean {
        if (context == null || !isSupportSyncSwitchOpenDeviceList(context)) {
            return false
        }
        // setPackage keeps the action inside this app.
        val intent = Intent(ACTION_CLOUD_SYNC_SWITCH).setPackage(context.packageName)
        if (context !is Activity) {
            // A context that is not an Activity has no task to start into, so the new-task flag is
            // added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            CloudLog.e(TAG, "[jumpToCloudSyncDevice] $e")
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        CloudLog.d(TAG, "[onConfigurationChanged] ${newConfig.orientation}")
    }

    override fun openCloudSyncSwitchAll(context: Context): Boolean =
        setSwitchState(context, SwitchState.OPEN, CloudClientStatusCode.SYNC_STATE_ON_UNLIMITED)

    override fun openCloudSyncSwitchOnlyWifi(context: Context): Boolean =
        setSwitchState(context, SwitchState.OPEN_ONLY_WIFI, CloudClientStatusCode.SYNC_STATE_ON_ONLY_WLAN)

    private fun setSwitchState(context: Context, switchState: SwitchState, stateCode: Int): Boolean {
        // When the kit refuses, nothing is saved and false is returned.
        if (!CloudSyncHelper.setSyncSwitchState(context, switchState)) {
            return false
        }
        CloudSyncPrefs.getSyncPreferences(context.applicationContext).edit()
            .putInt(KEY_SWITCH_STATE, stateCode).apply()
        // Any state other than off counts as enabled, so both open variants turn the flag on.
        CloudSyncHelper.syncSwitchEnabled = stateCode != CloudClientStatusCode.CLOUD_SYNC_STATE_OFF
        CloudSyncSupportUtils.autoSyncFlag.postValue(CloudSyncHelper.syncSwitchEnabled)
        return true
    }

    override fun queryCloudConfigInfo(context: Context?, callback: EncryptionCloudSyncManagerProxy.DataCallback?) {
        // Without a callback, no query is sent.
        callback ?: return
        CloudOperationManager.getInstance().getOperationData("fileMetaData", "/config/query", "", CloudConfigCallback(callback))
    }

    override fun reqReSignIn(context: Context?, callback: EncryptionCloudSyncManagerProxy.SignInCallback?) {
        context ?: return
        AccountSdkHelper.reqReSignIn(context, callback?.let { LoginCallbackAdapter(it) })
    }

    override fun reqSignInAccount(context: Context?, callback: EncryptionCloudSyncManagerProxy.LoginCallback?) {
        if (context == null || !AccountSdkHelper.initAccount(context)) {
            callback?.onLoginFailed()
            return
        }
        // The pending flag is set before the sign-in request goes out.
        AccountSdkHelper.reSignInPending = true
        AccountSdk.reqSignInAccount(ReSignInResultCallback(callback?.let { SimpleCallbackAdapter(it) }))
    }

    override fun resetRetryCount() {
        retryCount = 0
    }

    override fun setNeedShowSuccess(needShow: Boolean) {
        needShowSuccess = needShow
    }

    /**
     * Asks whether to sync on all networks or on WLAN only, opens the switch so and reports whether
     * it is open.
     */
    override fun showOpenSyncSwitchDialog(
        context: FragmentActivity,
        callback: EncryptionCloudSyncManagerProxy.OnSyncSwitchCallback?
    ) {
        // Posted to the UI thread so callers on any thread can show the dialog.
        context.runOnUiThread {
            AlertDialog.Builder(context)
                .setTitle(AppStrings.cloud_sync_to_open)
                .setMessage(AppStrings.cloud_sync_turn_on_tip)
                .setPositiveButton(AppStrings.cloud_sync_turn_on) { _, _ ->
                    callback?.onResult(openCloudSyncSwitchAll(context))
                }
                .setNeutralButton(AppStrings.cloud_connect_wlan) { _, _ ->
                    callback?.onResult(openCloudSyncSwitchOnlyWifi(context))
                }
                .setNegativeButton(AppStrings.cloud_sync_ignore) { _, _ ->
                    callback?.onResult(false)
                }
                .show()
        }
    }

    override fun showStorageUpgradeDialog(context: Context, packageName: String?) {
        // A context that is not a FragmentActivity shows nothing.
        val activity = context as? FragmentActivity ?: return
        val panel = RecommendedPayPanel()
        panel.commercePackage = packageName
        val dialog = PanelDialogFragment()
        dialog.panelFragment = panel
        dialog.show(activity.supportFragmentManager, "RecommendedPayPanel")
    }

    override fun startBackup() {
        // A held task turns these calls into no-ops. This call uses task type 0, and
        // startRecoveryAndBackup uses type 1.
        if (syncTask == null) {
            runTask(0)
        }
    }

    override fun startRecoveryAndBackup() {
        if (syncTask == null) {
            runTask(1)
        }
    }

    override fun stopSync() {
        // This only signals the task. syncTask stays set until onTaskFinished clears it, so
        // isSyncing stays true until then.
        syncTask?.stop()
    }

    companion object {
        private const val TAG = "EncryptionCloudSyncManager"
        /**
         * This is the number of retries after the first attempt, compared against retryCount.
         */
        private const val MAX_RETRY_COUNT = 3
        private const val KEY_SWITCH_STATE = "key_sync_switch_state"
        private const val KEY_SUCCESS_TIME = "key_cloud_sync_success_time"
        private const val ACTION_CLOUD_SYNC_SWITCH = "local.action.encryption.settings.CLOUD_SYNC_SWITCH"
        private const val KEY_DUPLICATE_PROCESSED = "key_first_process_duplicate_files"
    }
}

/*
 * Declares what the app asks of the cloud sync side: account checks and sign-in, the sync switch
 * and its dialogs, starting and stopping backup and recovery, and queries of the sync state.
 * Results come back in three ways: as return values, from suspend functions, or through callbacks,
 * which are either plain lambdas or the callback types nested in EncryptionCloudSyncManagerProxy.
 */
package com.oplus.encryption.common.cloud

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity

/**
 * The cloud sync operations the app calls; the implementation is named in the manifest meta-data
 * `encryption_cloud_sync_manager` and reached through [EncryptionCloudSyncManagerProxy].
 */
interface CloudSyncApi {

    /**
     * An integration state code and its error text. CloudSyncSupportUtils.updateIntegrationState
     * compares whole instances, so a change in errorMsg alone still counts as a new state and is
     * posted.
     */
    data class CloudIntegrationState(val state: Int, val errorMsg: String)

    /**
     * Built by CloudSyncSupportUtils.updateSyncState, which fills both progress values from its
     * LiveData (0 when unset) and fills hasData from syncingFlag.
     */
    data class CloudSyncStateData(val state: Int, val uploadProgress: Int, val downloadProgress: Int, val hasData: Boolean)

    /**
     * Suspends, so it can only be called from a coroutine or from another suspend function.
     */
    suspend fun checkAccountLogin(context: Context?): Boolean
    fun checkAccountChanged(context: Context?)
    fun checkSyncConditions(): Boolean
    fun checkSyncStatus(): Int?
    fun clearCloudSyncResources()
    fun clearDataByAccountChanged(context: Context, clearData: Boolean)
    fun closeCloudSyncSwitch(context: Context): Boolean
    fun cloudSyncSwitchEnable(): Boolean
    fun currentSyncState(): Int
    fun firstProcessDuplicateFilesIfNeed()
    /**
     * The device count is delivered through the lambda, not returned.
     */
    fun getAccountDeviceNum(result: (Int) -> Unit)
    fun getAccountToken(): String
    fun getCloudIntegrationState(block: (CloudIntegrationState) -> Unit)
    fun getCloudSyncSwitchState(): Int
    fun getDUID(context: Context?): String
    fun initCloudKit(application: Application)
    fun isAccountLogin(context: Context?): Boolean
    fun isNeedShowSuccess(): Boolean
    fun isSupportSwitch(context: Context?): Boolean
    fun isSupportSyncSwitchOpenDeviceList(context: Context): Boolean
    fun isSyncing(): Boolean
    fun isWifiAndNetworkConnected(): Boolean
    suspend fun jumpToCloudSyncDevice(context: Context?, parameters: Boolean): Boolean
    fun onConfigurationChanged(newConfig: Configuration)
    fun openCloudSyncSwitchAll(context: Context): Boolean
    fun openCloudSyncSwitchOnlyWifi(context: Context): Boolean
    fun queryCloudConfigInfo(context: Context?, callback: EncryptionCloudSyncManagerProxy.DataCallback?)
    fun reqReSignIn(context: Context?, callback: EncryptionCloudSyncManagerProxy.SignInCallback?)
    fun reqSignInAccount(context: Context?, callback: EncryptionCloudSyncManagerProxy.LoginCallback?)
    fun resetRetryCount()
    fun setNeedShowSuccess(needShow: Boolean)
    fun showOpenSyncSwitchDialog(context: FragmentActivity, callback: EncryptionCloudSyncManagerProxy.OnSyncSwitchCallback?)
    fun showStorageUpgradeDialog(context: Context, packageName: String?)
    fun startBackup()
    fun startRecoveryAndBackup()
    fun stopSync()
}

/*
 * Forwards CloudSyncApi calls to an implementation class named in the app's manifest meta-data.
 * That class is created lazily on first use, and every call falls back to a fixed value (false, 0,
 * -2, "" or "/") when it cannot be loaded. Callers share one proxy through `instance`. Besides
 * plain delegation, the proxy mirrors sync status into CloudSyncSupportUtils, resets retry counts
 * before backups, and runs the account guide flow. That flow checks login on IO, then takes one of
 * three paths (AcVerifyAgent verification, an integration-state check, or a sign-in request) and
 * ends in the sync switch dialog when allowed. The nested interfaces are the callbacks those flows
 * hand around.
 */
package com.oplus.encryption.common.cloud

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.oplus.compat.utils.util.UnSupportedApiVersionException
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncApi.CloudIntegrationState
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.os.OplusBuild
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.CommonUtils

/**
 * Holds no state of its own besides the lazily resolved delegate, so a proxy with no delegate
 * stays usable and every call returns its fallback.
 */
class EncryptionCloudSyncManagerProxy : CloudSyncApi {

    /**
     * checkAccountLogin,检查账号是否登录
     */
    override suspend fun checkAccountLogin(context: Context?): Boolean = cloudSyncManager?.checkAccountLogin(context)
        ?: false

    override fun checkAccountChanged(context: Context?) {
        cloudSyncManager?.checkAccountChanged(context)
    }

    override fun checkSyncConditions(): Boolean = cloudSyncManager?.checkSyncConditions() ?: false

    /**
     * The apply block runs after the delegate returns, so isSyncing() is read after the status
     * query. A null status while syncing writes state 12. A non-null status is written as-is and
     * then stops sync if one was running. With no delegate, the status is null and isSyncing() is
     * false, so nothing is written.
     */
    override fun checkSyncStatus(): Int? =
        cloudSyncManager?.checkSyncStatus().apply {
            val lastSyncing = isSyncing()
            if (this == null) {
                //更新同步状态
                if (lastSyncing) {
                    //如果由有效状态更新为无效状态，更新同步状态并取消同步
                    CloudSyncSupportUtils.updateSyncState(12)
                }
            } else {
                CloudSyncSupportUtils.updateSyncState(this)
                if (lastSyncing) {
                    //如果由有效状态更新为无效状态，更新同步状态并取消同步
                    stopSync()
                }
            }
        }

    override fun clearCloudSyncResources() {
        cloudSyncManager?.clearCloudSyncResources()
    }

    override fun clearDataByAccountChanged(context: Context, clearData: Boolean) {
        cloudSyncManager?.clearDataByAccountChanged(context, clearData)
    }

    //<editor-fold desc="IEncryptionCloudSyncManager 代理实现">
    override fun closeCloudSyncSwitch(context: Context): Boolean {
        return cloudSyncManager?.closeCloudSyncSwitch(context) ?: false
    }

    override fun cloudSyncSwitchEnable(): Boolean {
        return cloudSyncManager?.cloudSyncSwitchEnable() ?: false
    }

    override fun currentSyncState(): Int {
        // Returns -2 when no delegate is loaded, so callers can tell this apart from any state the
        // delegate reports.
        return cloudSyncManager?.currentSyncState() ?: -2
    }

    override fun firstProcessDuplicateFilesIfNeed() {
        cloudSyncManager?.firstProcessDuplicateFilesIfNeed()
    }

    override fun getAccountDeviceNum(result: (Int) -> Unit) {
        cloudSyncManager?.getAccountDeviceNum {
            result.invoke(it)
        }
    }

    override fun getAccountToken(): String {
        return cloudSyncManager?.getAccountToken() ?: ""
    }

    override fun getCloudIntegrationState(block: (CloudIntegrationState) -> Unit) {
        cloudSyncManager?.getCloudIntegrationState {
            block.invoke(it)
        }
    }

    override fun getCloudSyncSwitchState(): Int {
        return cloudSyncManager?.getCloudSyncSwitchState() ?: 0
    }

    override fun getDUID(context: Context?): String {
        // Returns "/" rather than an empty string when no delegate exists.
        return cloudSyncManager?.getDUID(context) ?: "/"
    }

    override fun initCloudKit(application: Application) {
        cloudSyncManager?.initCloudKit(application)
    }

    override fun isAccountLogin(context: Context?): Boolean {
        return cloudSyncManager?.isAccountLogin(context) ?: false
    }

    override fun isNeedShowSuccess(): Boolean {
        return cloudSyncManager?.isNeedShowSuccess() ?: false
    }

    /**
     * Integration codes 10004 and 10003 short-circuit to false before the delegate is asked, even
     * if it would report support.
     */
    override fun isSupportSwitch(context: Context?): Boolean {
        if(10004 == CloudSyncSupportUtils.getIntegrationStateCode() ||
            10003 == CloudSyncSupportUtils.getIntegrationStateCode()
        ){
            return false
        }
        return cloudSyncManager?.isSupportSwitch(context) ?: false
    }

    override fun isSupportSyncSwitchOpenDeviceList(context: Context): Boolean {
        return cloudSyncManager?.isSupportSyncSwitchOpenDeviceList(context) ?: false
    }

    override fun isSyncing(): Boolean {
        return cloudSyncManager?.isSyncing() ?: false
    }

    override fun isWifiAndNetworkConnected(): Boolean {
        return cloudSyncManager?.isWifiAndNetworkConnected() ?: false
    }

    override suspend fun jumpToCloudSyncDevice(context: Context?, parameters: Boolean): Boolean =
        cloudSyncManager?.jumpToCloudSyncDevice(context, parameters) ?: false

    override fun onConfigurationChanged(newConfig: Configuration) {
        cloudSyncManager?.onConfigurationChanged(newConfig)
    }

    override fun openCloudSyncSwitchAll(context: Context): Boolean {
        return cloudSyncManager?.openCloudSyncSwitchAll(context) ?: false
    }

    override fun openCloudSyncSwitchOnlyWifi(context: Context): Boolean {
        return cloudSyncManager?.openCloudSyncSwitchOnlyWifi(context) ?: false
    }

    override fun queryCloudConfigInfo(context: Context?, callback: DataCallback?) {
        cloudSyncManager?.queryCloudConfigInfo(context, callback)
    }

    override fun reqReSignIn(context: Context?, callback: SignInCallback?) {
        cloudSyncManager?.reqReSignIn(context, callback)
    }

    override fun reqSignInAccount(context: Context?, callback: LoginCallback?) {
        cloudSyncManager?.reqSignInAccount(context, callback)
    }

    override fun resetRetryCount() {
        cloudSyncManager?.resetRetryCount()
    }

    override fun setNeedShowSuccess(needShow: Boolean) {
        cloudSyncManager?.setNeedShowSuccess(needShow)
    }

    override fun showOpenSyncSwitchDialog(context: FragmentActivity, callback: OnSyncSwitchCallback?) {
        cloudSyncManager?.showOpenSyncSwitchDialog(context, callback)
    }

    override fun showStorageUpgradeDialog(context: Context, packageName: String?) {
        cloudSyncManager?.showStorageUpgradeDialog(context, packageName)
    }

    override fun startBackup() {
        // Resets the retry count before the delegate starts, so each explicit backup begins fresh.
        // It goes through the proxy's own resetRetryCount, so it does nothing without a delegate.
        resetRetryCount()
        cloudSyncManager?.startBackup()
    }

    override fun startRecoveryAndBackup() {
        resetRetryCount()
        cloudSyncManager?.startRecoveryAndBackup()
    }

    override fun stopSync() {
        cloudSyncManager?.stopSync()
    }
    //</editor-fold>

    private val cloudSyncManager: CloudSyncApi? by lazy {
        // Evaluated once, on the first access from any delegating method. A null result is cached
        // too, so missing meta-data or a missing class is never retried for the life of the proxy.
        val context = AppBackgroundState.getContext()
        val meta = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            EncryptionLog.error("EncryptionCloudSyncManagerProxy", "[cloudSyncManagerService] parse meta_data error=$e")
            null
        }
        // A missing meta-data bundle or a missing "encryption_cloud_sync_manager" key leaves the
        // delegate null without logging.
        meta?.metaData?.let {
            it["encryption_cloud_sync_manager"]?.let { className ->
                try {
                    // The named class must have a public no-argument constructor and implement
                    // CloudSyncApi. Only ClassNotFoundException is turned into null here.
                    Class.forName(className.toString()).newInstance() as CloudSyncApi
                } catch (e: ClassNotFoundException) {
                    EncryptionLog.error("EncryptionCloudSyncManagerProxy", "[cloudSyncManagerService] init CloudSyncApi error: $e")
                    null
                }
            }
        }
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy guarantees a single proxy across threads. JvmName exposes the
         * getter to Java as instance().
         */
        @get:JvmName("instance")
        val instance: EncryptionCloudSyncManagerProxy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EncryptionCloudSyncManagerProxy() }

        /**
         * getInstance and getSyncManager both return that same shared object.
         */
        @JvmStatic
        fun getInstance(): EncryptionCloudSyncManagerProxy = instance

        fun getSyncManager(): EncryptionCloudSyncManagerProxy = instance
    }

    /**
     * checkCloudIntegrationState,判断云服务集成状态
     */
    private fun checkCloudIntegrationState(
        stateCallback: OnStateCallback,
        activity: Activity
    ) {
        // State 10005 only shows the error message as a toast, switched to Main, and never reaches
        // stateCallback. Every other state is passed on, on whatever thread the delegate calls
        // back.
        instance.getCloudIntegrationState {
            EncryptionLog.debug("EncryptionCloudSyncManagerProxy", "[checkCloudIntegrationState] state = $it")
            if (it.state == 10005) {
                GlobalScope.launch (Dispatchers.Main){
                    CommonUtils.showToastMessage(
                        activity, 1, it.errorMsg)
                }
            } else {
                stateCallback.onState(it.state)
            }
        }
    }

    fun checkAccountAndShowCloudGuideDialog(
        activity: FragmentActivity,
        onActiveCloudBackup: OnSyncSwitchCallback,
        onCloudGuide: OnStateCallback
    ) {
        // Marks account verification as in progress and stamps the time before any asynchronous
        // work starts.
        AppBackgroundState.isInAccountVerify = true
        AppBackgroundState.lastActiveTime = System.currentTimeMillis()
        // Shows the switch dialog only when the result is true, switching is supported (see
        // isSupportSwitch) and the activity is not finishing. It serves both as the AcVerifyAgent
        // callback and for the final login result below.
        val blockFun: (Boolean) -> Unit = { isVerify ->
            if (isVerify && EncryptionCloudSyncManagerProxy.instance.isSupportSwitch(AppBackgroundState.getContext())
                && !activity.isFinishing) {
                EncryptionCloudSyncManagerProxy.instance.showOpenSyncSwitchDialog(
                    activity,
                    onActiveCloudBackup
                )
            }
        }
        // Runs on Default and hops to IO for the login check. Each branch then chooses between
        // verification, an integration check, or a sign-in request.
        GlobalScope.launch(Dispatchers.Default) {
            val isLogin = withContext(Dispatchers.IO) {
                EncryptionCloudSyncManagerProxy.instance.checkAccountLogin(activity)
            }
            if (isLogin) {
                // With verification available, 10002 goes straight to verifyAccount. Any other
                // code first re-queries integration and verifies only if the answer is 10002,
                // otherwise it hands the state to onCloudGuide.
                if (hasAccountVerify(activity)) {
                    withContext(Dispatchers.IO){
                        if (10002 != CloudSyncSupportUtils.getIntegrationStateCode()) { //如果为可用云服务的状态，就不再更新状态
                            checkCloudIntegrationState(object : OnStateCallback {
                                override fun onState(state: Int) {
                                    if(state == 10002){
                                        EncryptionLog.debug("EncryptionCloudSyncManagerProxy", "[hasAccountVerify]: true")
                                        val token = EncryptionCloudSyncManagerProxy.instance.getAccountToken()
                                        verifyAccount(activity, token, blockFun)
                                    }else{ //如果不可用，就走正常的流程
                                        onCloudGuide.onState(state)
                                    }
                                }
                            }, activity)
                        } else {
                            val token = EncryptionCloudSyncManagerProxy.instance.getAccountToken()
                            verifyAccount(activity, token, blockFun)
                        }
                    }
                    // Skips the final blockFun call, so on this path the dialog can appear only
                    // from the verification callback.
                    return@launch
                } else {
                    // Without verification, the integration check runs only when the code is not
                    // 10002. Execution then falls through to blockFun(true).
                    if (10002 != CloudSyncSupportUtils.getIntegrationStateCode()) { //如果为可用云服务的状态，就不再更新状态
                        checkCloudIntegrationState(onCloudGuide, activity)
                    }
                }
            } else {
                //检测账号登录
                withContext(Dispatchers.Main){
                    // If no delegate is loaded, getCloudManager() is null and no sign-in is
                    // requested.
                    EncryptionCloudSyncManagerProxy.instance.getCloudManager()?.reqSignInAccount(
                        AppBackgroundState.getContext(),
                        object : EncryptionCloudSyncManagerProxy.LoginCallback {
                            // A failed login posts true to loggedInFlag. postValue is used because
                            // this callback need not arrive on the main thread.
                            override fun onLoginFailed() {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncManagerProxy",
                                    "checkAccountIsLogin: onLoginFailed"
                                )
                                //刷新是否登录的标志位
                                CloudSyncSupportUtils.loggedInFlag.postValue(true)
                            }

                            override fun onLoginSuccess() {
                                EncryptionLog.debug(
                                    "EncryptionCloudSyncManagerProxy",
                                    "checkAccountIsLogin: onLoginSuccess"
                                )
                                // A successful login continues with the integration check,
                                // reporting through onCloudGuide.
                                checkCloudIntegrationState(onCloudGuide, activity)
                            }
                        })
                }

            }
            EncryptionLog.debug(
                "EncryptionCloudSyncManagerProxy", "checkAccountIsLogin: isLogin = "
                        + isLogin
            )
            // Reached when the user is not logged in, where blockFun(false) does nothing, or when
            // logged in without verification support, where the dialog may show at once.
            blockFun(isLogin)
        }
    }

    /**
     * hasAccountVerify,是否有账号验证
     *
     * @param activity 活动
     * @return Boolean
     */
    fun hasAccountVerify(activity: Activity): Boolean {
        var isSupportAcount = false
        try {
            // Both conditions must hold. For example, SDK 27 with account package version code
            // 899999 returns false, while 900000 returns true. A missing package counts as version
            // 0.
            if (OplusBuild.VERSION.SDK_VERSION >= 27) {
                val packageManager = activity.packageManager
                val verCode = try {
                    packageManager.getPackageInfo("com.oplus.account", 0).longVersionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    EncryptionLog.error("PackageNameUtils", "[getPackageVersion] NameNotFoundException e=$e")
                    0L
                }
                if (verCode >= 900000L) {
                    isSupportAcount = true
                }
            }
        } catch (e: UnSupportedApiVersionException) {
            EncryptionLog.error("EncryptionCloudSyncManagerProxy", "[hasAccountVerify] e:$e")
        }
        return isSupportAcount
    }


    /**
     * Starts AcVerifyAgent verification with the given account token. The boolean outcome is
     * passed unchanged to blockFun.
     */
    fun verifyAccount(activity: Activity,
        token: String, blockFun: (Boolean) -> Unit
    ) {
        //启动ACR验证
        AcVerifyAgent.startVerifyForResult(
            activity,
            VerifyParam.Builder()
                .userToken(token)
                .bizk("YOUR_BIZ_KEY")
                .bizs("YOUR_BIZ_SECRET")
                .businessId("YOUR_BUSINESS_ID")
                .appId("YOUR_APP_ID")
                .operateType("VERIFY_TYPE")
                .create(),
            AcVerifyAgent.VerifyCallback { isVerify -> blockFun(isVerify) }
        )
    }

    /**
     * Exposes the raw delegate, which may be null. Calls through it skip the proxy's fallbacks and
     * the extra work in isSupportSwitch, checkSyncStatus and the backup methods.
     */
    fun getCloudManager(): CloudSyncApi? {
        return cloudSyncManager
    }

    /**
     * Receives integration state codes such as the values compared against 10002 above.
     */
    interface OnStateCallback {
        fun onState(state: Int)
    }

    /**
     * Reports whether the sync switch was opened from the dialog.
     */
    interface OnSyncSwitchCallback {
        fun onResult(hasOpen: Boolean)
    }

    interface DataCallback {
        fun onResult(data: String?)
    }

    interface LoginCallback {

        /**
         * login success
         *
         * @return void
         */
        fun onLoginSuccess()

        /**
         * login failed
         *
         * @return void
         */
        fun onLoginFailed()
    }

    /**
     * Receives the account fields from a re-sign-in request, or a failure with no data.
     */
    interface SignInCallback {
        fun onSignIn(guid: String?, token: String?, acctName: String?, authAccount: String?)

        fun onSignInFailed()
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda for the nullable integer
     * result.
     */
    fun interface OnResultCallback {
        fun onResult(result: Int?)
    }
}

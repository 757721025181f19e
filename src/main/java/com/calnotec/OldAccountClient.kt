/*
 * Implements the account client on top of the account SDK's AccountAgent calls, with getInstance
 * handing out one shared instance. Each async operation creates a trace id and runs on the
 * AcAccountScheduler under a request name. It checks login state, then asks the SDK for the
 * signed-in account or starts a sign-in. The SDK result becomes an AcApiResponse either inline
 * (account info) or through AccountRequestCallback (tokens). Sign-in and refresh re-initialize the
 * SDK with a ShowPageExtension and keep the earlier config in sdkConfig, which the callback
 * restores when the request ends. getAccountToken turns the async token call into a blocking wait
 * bounded by the scheduler timeout.
 */
package com.calnotec

import android.annotation.SuppressLint
import android.content.Context
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.AcAccountScheduler
import com.platform.usercenter.account.ams.helper.AcProcessForegroundMonitor
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcThreadPoolUtils
import app.log.ErrorLogger

/**
 * 老架构，使用accountSDK接入
 */
class OldAccountClient(val context: Context) : BaseAccountClient(context) {

    /**
     * TAG is also used by AccountRequestCallback for its log lines.
     */
    companion object Factory {
        const val TAG = "AcOldAccountClient"

        @SuppressLint("StaticFieldLeak")
        private var instance: OldAccountClient? = null

        /**
         * The shared instance keeps the Context from the first getInstance call, and contexts
         * passed in later calls are ignored.
         */
        fun getInstance(context: Context): OldAccountClient {
            // The unlocked read skips the lock once the instance exists. The second read inside
            // synchronized stops two racing threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: OldAccountClient(context).also { instance = it }
            }
        }

        /**
         * Runs the same login check, SDK query and AcAccountInfo mapping as the worker-thread
         * branch of getAccountInfo. getAccountInfo posts it to a worker thread when it is called
         * on the main thread.
         */
        private fun runGetAccountInfo(client: OldAccountClient, callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
            val traceId = AcTraceHelper.createTraceId()
            client.scheduler.executeAsync("REQUEST_GET_USER_INFO", traceId, callback) { innerCallback ->
                val isLogin = AccountAgent.isLogin(client.context, "")
                ErrorLogger.log(StringBuilder("realGetAccountInfo, isLogin? $isLogin，traceId: "), traceId, TAG)
                if (!isLogin) {
                    innerCallback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
                    return@executeAsync
                }
                AccountAgent.getSignInAccount(client.context, "", object :
                    AccountNameTask.onReqAccountCallback {
                    override fun onReqStart() {
                        ErrorLogger.log(StringBuilder("realGetAccountInfo start..traceId: "), traceId, TAG)
                    }

                    override fun onReqLoading() {
                        ErrorLogger.log(StringBuilder("realGetAccountInfo loading..traceId: "), traceId, TAG)
                    }

                    override fun onReqFinish(data: Any?) {
                        val account = data as SignInAccount?
                        AcLogUtil.s(TAG, "request realGetAccountInfo finish, data: $account，traceId: $traceId")
                        ErrorLogger.log(StringBuilder("request realGetAccountInfo finish, data is null? ${account == null}，traceId: "), traceId, TAG)
                        // Null data from the SDK becomes REMOTE_DATA_NULL.
                        if (account == null) {
                            innerCallback.call(AcApiResponse(ResponseEnum.REMOTE_DATA_NULL.code, ResponseEnum.REMOTE_DATA_NULL.remark, null))
                            return
                        }
                        if (!account.isLogin) {
                            val resultCode = ResultCodeMapper.mapCode(account.resultCode)
                            val resultMsg = account.resultMsg ?: ""
                            AcLogUtil.e(TAG, "request realGetAccountInfo fail, code: $resultCode, msg: $resultMsg，traceId: $traceId")
                            innerCallback.call(AcApiResponse(resultCode, resultMsg, null))
                            return
                        }
                        ErrorLogger.log(StringBuilder("realGetAccountInfo success，traceId: "), traceId, TAG)
                        val ucUserInfo = account.userInfo
                        val userInfo = AcAccountInfo(ucUserInfo?.avatarUrl ?: "", ucUserInfo?.userName ?: "", ucUserInfo?.accountName ?: "", ucUserInfo?.ssoid ?: "")
                        userInfo.setSex(ucUserInfo?.gender)
                        userInfo.setClassifyByAge(ucUserInfo?.classifyByAge)
                        userInfo.setStatus(ucUserInfo?.status)
                        userInfo.setMaskedMobile(ucUserInfo?.boundPhone)
                        userInfo.setMaskedEmail(ucUserInfo?.boundEmail)
                        userInfo.setCountry(ucUserInfo?.country)
                        userInfo.setNameHasModified(ucUserInfo != null && !ucUserInfo.userNameNeedModify)
                        userInfo.setRegisterTime(ucUserInfo?.registerTime)
                        innerCallback.call(AcApiResponse(ResponseEnum.SUCCESS.code, ResponseEnum.SUCCESS.remark, userInfo))
                    }
                })
            }
        }

    }

    /**
     * 获取账号信息
     *
     * @param callback 结果回调
     */
    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        // On the main thread, the work is moved to a worker thread through runGetAccountInfo and
        // this call returns at once. The result still arrives only through callback.
        if (AcThreadPoolUtils.isMainThread()) {
            AcLogUtil.i(TAG, "run getAccountInfo on new thread")
            AcThreadPoolUtils.runOnWorkerThread { runGetAccountInfo(this, callback) }
            return
        }
        val traceId = AcTraceHelper.createTraceId()
        // The scheduler takes the caller's callback and hands the block an innerCallback, and each
        // outcome below is reported through that innerCallback.
        scheduler.executeAsync("REQUEST_GET_USER_INFO", traceId, callback) { innerCallback ->
            val isLogin = AccountAgent.isLogin(context, "")
            ErrorLogger.log(StringBuilder("realGetAccountInfo, isLogin? $isLogin，traceId: "), traceId, TAG)
            // When not logged in, the call answers ERROR_NOT_AUTH before any account request is
            // sent to the SDK.
            if (!isLogin) {
                innerCallback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
                return@executeAsync
            }
            AccountAgent.getSignInAccount(context, "", object :
                AccountNameTask.onReqAccountCallback {
                override fun onReqStart() {
                    ErrorLogger.log(StringBuilder("realGetAccountInfo start..traceId: "), traceId, TAG)
                }

                override fun onReqLoading() {
                    ErrorLogger.log(StringBuilder("realGetAccountInfo loading..traceId: "), traceId, TAG)
                }

                override fun onReqFinish(data: Any?) {
                    val account = data as SignInAccount?
                    AcLogUtil.s(TAG, "request realGetAccountInfo finish, data: $account，traceId: $traceId")
                    ErrorLogger.log(StringBuilder("request realGetAccountInfo finish, data is null? ${account == null}，traceId: "), traceId, TAG)
                    if (account == null) {
                        innerCallback.call(AcApiResponse(ResponseEnum.REMOTE_DATA_NULL.code, ResponseEnum.REMOTE_DATA_NULL.remark, null))
                        return
                    }
                    // An account whose isLogin is false is a failure. Its resultCode is mapped by
                    // ResultCodeMapper and its resultMsg is passed on, or an empty string if that
                    // is null.
                    if (!account.isLogin) {
                        val resultCode = ResultCodeMapper.mapCode(account.resultCode)
                        val resultMsg = account.resultMsg ?: ""
                        AcLogUtil.e(TAG, "request realGetAccountInfo fail, code: $resultCode, msg: $resultMsg，traceId: $traceId")
                        innerCallback.call(AcApiResponse(resultCode, resultMsg, null))
                        return
                    }
                    ErrorLogger.log(StringBuilder("realGetAccountInfo success，traceId: "), traceId, TAG)
                    val ucUserInfo = account.userInfo
                    // Missing userInfo fields default to empty strings in the constructor. The
                    // setters below receive the raw values, which may be null.
                    val userInfo = AcAccountInfo(ucUserInfo?.avatarUrl ?: "", ucUserInfo?.userName ?: "", ucUserInfo?.accountName ?: "", ucUserInfo?.ssoid ?: "")
                    userInfo.setSex(ucUserInfo?.gender)
                    userInfo.setClassifyByAge(ucUserInfo?.classifyByAge)
                    userInfo.setStatus(ucUserInfo?.status)
                    userInfo.setMaskedMobile(ucUserInfo?.boundPhone)
                    userInfo.setMaskedEmail(ucUserInfo?.boundEmail)
                    userInfo.setCountry(ucUserInfo?.country)
                    // Example: a null userInfo gives false, and a userInfo with userNameNeedModify
                    // false gives true.
                    userInfo.setNameHasModified(ucUserInfo != null && !ucUserInfo.userNameNeedModify)
                    userInfo.setRegisterTime(ucUserInfo?.registerTime)
                    innerCallback.call(AcApiResponse(ResponseEnum.SUCCESS.code, ResponseEnum.SUCCESS.remark, userInfo))
                }
            })
        }
    }

    /**
     * 获取账号Token.注意要放在后台线程中调用
     *
     * @return token实体
     */
    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // Blocking waits are refused on the main thread, so the caller gets
        // GET_TOKEN_IN_MAIN_ERROR instead of a token.
        if (AcThreadPoolUtils.isMainThread()) {
            AcLogUtil.e(TAG, "getAccountToken error: main thread")
            return AcApiResponse(ResponseEnum.GET_TOKEN_IN_MAIN_ERROR.code, ResponseEnum.GET_TOKEN_IN_MAIN_ERROR.remark, null)
        }
        // runInBlock waits up to scheduler.timeout for the submitter to receive the
        // getAccountTokenAsync result, which turns the async call into a return value.
        return AcThreadPoolUtils.runInBlock<AcApiResponse<AcAccountToken>>(scheduler.timeout) { submitter ->
            getAccountTokenAsync(object : AcCallback<AcApiResponse<AcAccountToken>> {
                override fun call(result: AcApiResponse<AcAccountToken>) {
                    submitter.submit(result)
                }
            })
        } ?: run {
            // When runInBlock yields null, the caller gets ERROR_UNKNOWN_INNER_ERROR rather than
            // null.
            AcLogUtil.e(TAG, "getAccountToken error, data is null")
            AcApiResponse(ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.code, ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.remark)
        }
    }

    /**
     * 异步获取账号Token
     *
     * @param callback 结果回调
     */
    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val traceId = AcTraceHelper.createTraceId()
        // This path never calls reinitSdk, unlike login and refreshToken. AccountRequestCallback
        // therefore restores whatever sdkConfig was saved last, or nothing if none was ever saved.
        scheduler.executeAsync("REQUEST_GET_ACCOUNT", traceId, callback) { innerCallback ->
            val isLogin = AccountAgent.isLogin(context, "")
            ErrorLogger.log(StringBuilder("getAccountTokenAsync, isLogin? $isLogin，traceId: "), traceId, TAG)
            if (!isLogin) {
                innerCallback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark, null))
                return@executeAsync
            }
            // getSignInAccount queries the current account without starting a sign-in, and
            // AccountRequestCallback maps a missing token to a failure response.
            AccountAgent.getSignInAccount(context, "", createAccountCallback(traceId, "REQUEST_GET_ACCOUNT", innerCallback))
        }
    }

    /**
     * 获取账号ssoid
     *
     * @return 账号ssoid
     */
    override fun getId(): AcApiResponse<String> {
        // Runs synchronously on the caller's thread, without the scheduler or a trace id.
        val accountEntity = AccountAgent.getAccountEntity(context, "")
        if (accountEntity == null) {
            AcLogUtil.e(TAG, "getId failed! User didn't login")
            return AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark)
        }
        val ssoid = accountEntity.ssoid
        // An account entity with a null ssoid is reported as REMOTE_DATA_NULL, with its own
        // message instead of the enum's remark.
        if (ssoid == null) {
            AcLogUtil.e(TAG, "getId failed! id is null")
            return AcApiResponse(ResponseEnum.REMOTE_DATA_NULL.code, "Id is null")
        }
        AcLogUtil.i(TAG, "getId success")
        return AcApiResponse(ResponseEnum.SUCCESS.code, data = ssoid)
    }

    /**
     * 当前Token是否存在
     *
     * @return true:存在
     */
    override fun isTokenExist(): Boolean {
        // Only the SDK login state is checked, and no token is fetched.
        return AccountAgent.isLogin(context, "")
    }

    /**
     * 登入
     *
     * @param context        : context
     * @param isShowPage     : 是否展示登入或者注册页
     * @param acLoginCallBack: 回调
     */
    override fun login(context: Context, isShowPage: Boolean, acLoginCallBack: AcCallback<AcApiResponse<AcAccountToken>>) {
        // Example: a getVersionCode result of 82300 or higher, or isShowPage true, starts an SDK
        // sign-in. A result of 82000 with isShowPage false takes the else branch.
        if (VersionUtils.getVersionCode(context) >= 82300 || isShowPage) {
            val traceId = AcTraceHelper.createTraceId()
            scheduler.executeAsync("REQUEST_AUTH_SIGN_IN", traceId, acLoginCallBack) { innerCallback ->
                reinitSdk(isShowPage)
                AccountAgent.reqSignInAccount(context, "", createAccountCallback(traceId, "REQUEST_AUTH_SIGN_IN", innerCallback))
            }
        } else {
            // 版本号小于82300，并且isShowPage=false,走getAccountTokenAsync
            val isLogin: Boolean = AccountAgent.isLogin(context, "")
            // If logged in, the current token is fetched without showing any page. If not,
            // AUTH_NOT_SHOW_PAGE tells the caller that isShowPage has to be true.
            if (isLogin) {
                AcLogUtil.i(TAG, "account isLogin, start getAccountToken")
                getAccountTokenAsync(acLoginCallBack)
            } else {
                AcLogUtil.i(TAG, "account isUnLogin, isShowPage needs to be set to true")
                acLoginCallBack.call(AcApiResponse(ResponseEnum.AUTH_NOT_SHOW_PAGE.code, ResponseEnum.AUTH_NOT_SHOW_PAGE.remark, null))
            }
        }
    }

    /**
     * 不支持额外参数，按普通登入处理
     *
     * @param context        : context
     * @param isShowPage     : 是否展示登入或者注册页
     * @param param          : 登入额外参数，未使用
     * @param acLoginCallBack: 回调
     */
    override fun loginWithParam(context: Context, isShowPage: Boolean, param: AcLoginParam?, acLoginCallBack: AcCallback<AcApiResponse<AcAccountToken>>) {
        // param is dropped, so the result is the same as login with the same context and
        // isShowPage.
        AcLogUtil.i(TAG, "not support login with param, just common login")
        login(context, isShowPage, acLoginCallBack)
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val traceId = AcTraceHelper.createTraceId()
        scheduler.executeAsync("REQUEST_REFRESH_TOKEN", traceId, callback) { innerCallback ->
            if (!AcProcessForegroundMonitor.getInstance().isForeground) {
                AcLogUtil.e(TAG, "refreshToken failed, app is in background，traceId: $traceId")
                innerCallback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_IN_BACKGROUND.code, "Can't refresh token in background"))
                return@executeAsync
            }
            val isLogin = AccountAgent.isLogin(context, "")
            ErrorLogger.log(StringBuilder("refreshToken, isLogin? $isLogin，traceId: "), traceId, TAG)
            if (!isLogin) {
                innerCallback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
                return@executeAsync
            }
            // Refresh reuses the sign-in request with the page extension set to false, and the
            // callback restores the saved config afterwards.
            reinitSdk(false)
            AccountAgent.reqSignInAccount(context, "", createAccountCallback(traceId, "REQUEST_REFRESH_TOKEN", innerCallback))
        }
    }

    override fun switchEnv(env: Int, isDebug: Boolean?): Boolean {
        // Returns true whatever super.switchEnv does.
        super.switchEnv(env, isDebug)
        return true
    }

    /**
     * Written by reinitSdk and read by AccountRequestCallback.onReqFinish. It holds the config
     * from before the latest reinitSdk and is never reset to null here.
     */
    var sdkConfig: AccountSDKConfig? = null

    /**
     * Runs each async request under a request name and trace id, and its timeout bounds the wait
     * in getAccountToken.
     */
    val scheduler = AcAccountScheduler(TAG, "")

    // 保存原配置（请求结束后在回调中恢复），再以isShowPage扩展重新初始化SDK
    private fun reinitSdk(isShowPage: Boolean) {
        // This is read before the init below, so the saved value is the config that was active
        // before this call.
        sdkConfig = AccountAgentClient.get().config
        val config = AccountAgentClient.get().getConfig().newBuilder()
            .extension(ShowPageExtension(isShowPage))
            .create()
        AccountAgentClient.get().init(config)
    }

    private fun createAccountCallback(traceId: String, methodName: String, callback: AcCallback<Any>): AccountNameTask.onReqAccountCallback {
        // Passing this lets the callback reach sdkConfig to restore it.
        return AccountRequestCallback(methodName, traceId, this, callback)
    }
}

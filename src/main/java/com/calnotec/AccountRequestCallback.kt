/*
 * Turns the result of an account SDK sign-in request into an AcApiResponse that carries an
 * AcAccountToken, and hands it to the wrapped callback. OldAccountClient creates one of these per
 * request, passing a method name and trace id that appear only in log lines. When the request
 * finishes, it first re-initializes the SDK with any config the client saved. It then reports one
 * of three outcomes: null data, a missing token, or success.
 */
package com.calnotec

import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcLogUtil
import app.log.ErrorLogger

class AccountRequestCallback constructor(
    private val methodName: String,
    private val traceId: String,
    private val client: OldAccountClient,
    private val callback: AcCallback<Any>
) :
    AccountNameTask.onReqAccountCallback {
    override fun onReqStart() {
        ErrorLogger.log(StringBuilder("request $methodName start..traceId: "), traceId, OldAccountClient.TAG)
    }

    override fun onReqLoading() {
        ErrorLogger.log(StringBuilder("request $methodName loading..traceId: "), traceId, OldAccountClient.TAG)
    }

    override fun onReqFinish(data: Any?) {
        val account = data as SignInAccount?
        client.sdkConfig?.let {
            AccountAgentClient.get().init(it)
        }
        // The whole account object goes to AcLogUtil.s, while the ErrorLogger line records only
        // whether it was null.
        AcLogUtil.s(OldAccountClient.TAG, "request $methodName finish, data: $account，traceId: $traceId")
        ErrorLogger.log(StringBuilder("request $methodName finish, data is null? ${account == null}，traceId: "), traceId, OldAccountClient.TAG)
        if (account == null) {
            callback.call(AcApiResponse(ResponseEnum.REMOTE_DATA_NULL.code, ResponseEnum.REMOTE_DATA_NULL.remark, null))
            return
        }
        val token = account.token
        val deviceId = account.deviceId ?: ""
        val ssoid = account.userInfo?.ssoid ?: ""
        val region = account.userInfo?.country ?: ""
        // An account without a token counts as a failure. The SDK's resultCode is translated by
        // ResultCodeMapper.mapCode and sent with resultMsg, which becomes an empty string if it is
        // null.
        if (token == null) {
            val resultCode = ResultCodeMapper.mapCode(account.resultCode)
            val resultMsg = account.resultMsg ?: ""
            AcLogUtil.e(OldAccountClient.TAG, "request $methodName fail, code: $resultCode, msg: $resultMsg，traceId: $traceId")
            callback.call(AcApiResponse(resultCode, resultMsg, null))
            return
        }
        ErrorLogger.log(StringBuilder("request $methodName success，traceId: "), traceId, OldAccountClient.TAG)
        // On success, a missing deviceId, ssoid or country becomes an empty string, and the fourth
        // and sixth AcAccountToken arguments are always null here.
        callback.call(
            AcApiResponse(ResponseEnum.SUCCESS.code, data = AcAccountToken(token, deviceId, ssoid, null, region, null))
        )
    }
}

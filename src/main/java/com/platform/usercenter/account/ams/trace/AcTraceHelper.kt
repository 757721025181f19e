/*
 * Turns SDK events into trace data: two methods send binder-depth and network-error events
 * straight to the uploader from AcAccountManager, while the mapOf* builders return small key/value
 * maps describing requests, responses and tokens. Token and auth code values are reduced by
 * presence to "empty" or "not empty" markers, whereas deviceId, pkgSign and host are copied as
 * given. The object holds only constants, so calls need no set-up order.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.oauth.beans.AcOAuthResult
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcDateUtils
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil

object AcTraceHelper {
    private const val TAG = "TraceHelper"

    /**
     * Both upload methods pass this value as the first argument of upload, ahead of the log tag
     * and event id.
     */
    const val TRACE_SYSTEM_ID = "YOUR_TRACE_SYSTEM_ID" // 应用系统Id

    const val TRACE_SYSTEM_KEY = "YOUR_TRACE_SYSTEM_KEY" // 应用系统密钥Id

    const val TRACE_SYSTEM_SECRET = "YOUR_TRACE_SYSTEM_SECRET" // 应用系统密钥

    //事件代码（监测用）
    private const val AUTH_EVENT_ID = "100000"

    // 用户中心认证
    private const val AUTH_LOG_TAG = "100"

    // 技术监控
    private const val TECH_LOG_TAG = "106"

    /**
     * Returns a new value from AcAppHelper.getUuid on each call; nothing here caches or checks it.
     */
    @JvmStatic
    fun createTraceId(): String = AcAppHelper.getUuid()

    /**
     * Sends one event under AUTH_LOG_TAG with method_id fixed to binder_depth; startMillis is
     * formatted by AcDateUtils into timeStamp and code becomes a string, so every map value is a
     * String.
     */
    fun binderDepthTrace(
        bizAppId: String,
        bizAppKey: String,
        pkgName: String,
        pkgVersion: String,
        startMillis: Long,
        code: Int,
        message: String,
        traceId: String
    ) {
        val uploader = AcAccountManager.getTraceUploader()
        // Without an uploader the event is only logged as an error and dropped; nothing here
        // queues or retries it.
        if (null == uploader) {
            AcLogUtil.e(TAG, "binderDepthTrace fail! uploader is null, code: $code, message: $message, traceId: $traceId")
            return
        }

        val sdkVersion = AcAppHelper.getSdkVersionName()
        uploader.upload(
            TRACE_SYSTEM_ID,
            AUTH_LOG_TAG,
            AUTH_EVENT_ID,
            mutableMapOf(
                "bizAppId" to bizAppId,
                "bizAppKey" to bizAppKey,
                "method_id" to "binder_depth",
                "pkgName" to pkgName,
                "pkgVersion" to pkgVersion,
                "sdkVersion" to sdkVersion,
                "timeStamp" to AcDateUtils.toDateString(startMillis),
                "code" to code.toString(),
                "message" to message,
                "sdk_trace_id" to traceId,
            )
        )
        AcLogUtil.i(TAG, "binderDepthTrace upload, code: $code, message: $message, traceId: $traceId")
    }

    @JvmStatic
    fun networkErrorTrace(
        bizAppId: String,
        bizAppKey: String,
        methodId: String,
        params: String,
        host: String,
        pkgName: String,
        pkgVersion: String,
        startMillis: Long,
        code: Int,
        message: String,
        traceId: String
    ) {
        // Unlike binderDepthTrace, the lookup, formatting and upload all sit in a try, so any
        // Exception from them is logged with the traceId and not rethrown to the caller.
        try {
            val uploader = AcAccountManager.getTraceUploader()
            if (null == uploader) {
                AcLogUtil.e(
                    TAG,
                    "networkErrorTrace fail! uploader is null, code: $code, message: $message, traceId: $traceId"
                )
                return
            }

            val sdkVersion = AcAppHelper.getSdkVersionName()
            // Uses TECH_LOG_TAG rather than AUTH_LOG_TAG, and carries the caller's methodId,
            // params and host instead of a constant method_id.
            uploader.upload(
                TRACE_SYSTEM_ID,
                TECH_LOG_TAG,
                "AccountSdk_network",
                mutableMapOf(
                    "bizAppId" to bizAppId,
                    "bizAppKey" to bizAppKey,
                    "method_id" to methodId,
                    "params" to params,
                    "host" to host,
                    "pkgName" to pkgName,
                    "pkgVersion" to pkgVersion,
                    "sdkVersion" to sdkVersion,
                    "timeStamp" to AcDateUtils.toDateString(startMillis),
                    "code" to code.toString(),
                    "message" to message,
                    "sdk_trace_id" to traceId,
                )
            )
            AcLogUtil.i(TAG, "networkErrorTrace upload, code: $code, message: $message, traceId: $traceId")
        } catch (e: Exception) {
            AcLogUtil.e(TAG, "networkErrorTrace upload failed, traceId: $traceId")
        }
    }

    /**
     * threadId is the id of whatever thread calls this, so request and response maps built on
     * different threads can be told apart.
     */
    fun mapOfBizRequest(bizAppId: String, bizAppKey: String): Map<String, Any> {
        return mutableMapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id
        )
    }

    fun mapOfBizResponse(bizAppId: String, bizAppKey: String, code: Int, message: String?): Map<String, Any> {
        return mutableMapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "code" to code,
        ).apply {
            // message is added only when non-null, so a null message yields four keys; code stays
            // an Int here, unlike mapOfIpcResponse, which stores it as a String.
            message?.run { set("message", message) }
        }
    }

    /**
     * A null message is stored as an empty string rather than left out.
     */
    fun mapOfRequireBinder(isSuccess: Boolean, message: String?): Map<String, String> {
        return mutableMapOf(
            "isSuccess" to isSuccess.toString(),
            "message" to (message ?: "")
        )
    }

    /**
     * Three outcomes: null input gives an empty map, a response without v3TokenResp gives
     * {token=empty}, otherwise it, at and rt each hold a presence marker, e.g. an idToken of ""
     * becomes "empty".
     */
    fun mapOfRefreshResponse(refreshTokenResponse: AcRefreshTokenResponse?): Map<String, String> {
        if (null == refreshTokenResponse) return mapOf()
        val v3TokenResp = refreshTokenResponse.v3TokenResp
            ?: return mutableMapOf("token" to "empty")
        return mutableMapOf(
            "it" to presence(v3TokenResp.idToken),
            "at" to presence(v3TokenResp.accessToken),
            "rt" to presence(v3TokenResp.refreshToken)
        )
    }

    /**
     * Holds no biz ids; package name and app version come from the given context via AcEnvUtil.
     */
    @JvmStatic
    fun mapOfOAuthRequest(context: Context): Map<String, Any> {
        return mutableMapOf(
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "appVersion" to AcEnvUtil.getPkgVersion(context),
            "sdkVersion" to AcAppHelper.getSdkVersionName()
        )
    }

    /**
     * A null msg is stored as an empty string, so the msg key is always present.
     */
    @JvmStatic
    fun mapOfOAuthResponse(
        context: Context,
        bizAppId: String,
        bizAppKey: String,
        response: AcApiResponse<*>
    ): Map<String, Any> {
        return mutableMapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "code" to response.code,
            "msg" to (response.msg ?: "")
        )
    }

    @JvmStatic
    fun mapOfOAuthResult(response: AcApiResponse<AcOAuthResult>): Map<String, Any> {
        // A null data or null authCode returns an empty map through the elvis return, while an
        // authCode of "" gives {ac=empty}.
        return mapOf("ac" to presence(response.data?.authCode ?: return emptyMap()))
    }

    /**
     * Token strings pass through presence, but pkgSign, deviceId and host are copied unchanged,
     * and the four expiry and refresh-advance numbers are turned into strings by template.
     */
    fun mapOfAuthResponse(response: AuthResponse?): Map<String, String> {
        if (null == response) return mapOf()
        return mutableMapOf(
            "it" to presence(response.idToken),
            "at" to presence(response.accessToken),
            "rt" to presence(response.refreshToken),
            "ps" to (response.pkgSign),
            "dd" to (response.deviceId),
            "ht" to response.host,

            "rfe" to "${response.refreshTokenExp}",
            "rfad" to "${response.refreshTokenRfAdv}",
            "ace" to "${response.accessTokenExp}",
            "acad" to "${response.accessTokenRfAdv}"
        )
    }

    /**
     * Only nullness of paramsJson is recorded: null gives "empty", while any non-null value, even
     * "", gives "not empty".
     */
    fun mapOfIpcRequest(requestType: Int, basicInfo: String, paramsJson: String?): Map<String, String> {
        return mutableMapOf(
            "requestType" to requestType.toString(),
            "basicInfo" to basicInfo,
            "paramsJson" to (paramsJson?.let { "not empty" } ?: "empty")
        )
    }

    /**
     * requestType and code are stored as strings; message is added only when non-null.
     */
    fun mapOfIpcResponse(requestType: Int, code: Int, message: String?): Map<String, Any> {
        return mutableMapOf(
            "requestType" to requestType.toString(),
            "code" to code.toString()
        ).apply {
            message?.run { set("message", message) }
        }
    }

    fun mapOfNetRequest(bizAppId: String, bizAppKey: String, host: String): Map<String, Any> {
        return mutableMapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "host" to host,
        )
    }

    /**
     * code becomes a string and a null message is left out, the same as mapOfIpcResponse.
     */
    @JvmStatic
    fun mapOfNetResponse(host: String, code: Int, message: String?): Map<String, Any> {
        return mutableMapOf(
            "host" to host,
            "code" to code.toString(),
        ).apply {
            message?.run { set("message", message) }
        }
    }

    /**
     * A null token gives an empty map; otherwise accessToken is masked by presence and deviceId is
     * stored as is.
     */
    fun mapOfAccountToken(token: AcAccountToken?): Map<String, String> {
        if (null == token) return mapOf()
        return mutableMapOf(
            "at" to presence(token.accessToken),
            "dd" to token.deviceId
        )
    }

    /**
     * Only null and "" count as empty, so a blank string such as " " is reported as "not empty".
     */
    private fun presence(value: String?): String =
        if (value.isNullOrEmpty()) "empty" else "not empty"
}

/*
 * Wraps one shared OkHttp client for the SDK's asynchronous GET and POST calls and for checking
 * whether a URL is already in flight. doGetAsync and doPostAsync move the work onto
 * ThreadExecutor. There, runGetAsync or runPostAsync logs a masked URL, rejects unparseable URLs
 * through the callback, and enqueues a JSON request, after which OkHttp reports on the given
 * Callback. isUrlInCallQueue reads this client's dispatcher, so it sees only calls made through
 * this client.
 */
package com.heytap.msp.sdk.common.utils

import android.content.Context

import com.heytap.msp.sdk.base.BaseSdkAgent
import com.heytap.msp.sdk.base.common.executor.impl.ThreadExecutor
import com.heytap.msp.sdk.base.common.log.MspLog
import com.heytap.msp.sdk.base.common.util.SensitiveInfoUtils

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OkHttpUtil {

    private const val TAG = "OkHttpUtil"

    /**
     * The pool keeps up to 5 idle connections for 5 seconds, with a 10-second connect timeout and
     * a 5-second read timeout. The interceptor takes BaseSdkAgent's context when this object is
     * first touched, so that context is fixed for the life of the client.
     */
    private val M_OKHTTP_CLIENT = OkHttpClient.Builder()
        .connectionPool(ConnectionPool(5, 5, TimeUnit.SECONDS))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .addInterceptor(PublicParamInterceptor(BaseSdkAgent.getInstance().context))
        .build()

    /**
     * Runs on the calling thread only up to enqueue. The Callback then fires later on an OkHttp
     * dispatcher thread.
     */
    fun runGetAsync(url: String, callback: Callback) {
        MspLog.d(TAG, MspLog.LogInfoCallBack { describeGetUrl(url) })

        // An unparseable URL fails through the callback with a never-run placeholder Call instead of throwing, so
        // callers have a single error path.
        if (url.toHttpUrlOrNull() == null) {
            MspLog.w(TAG, "doGetAsync() url not acceptable")
            callback.onFailure(unsentCall(), IOException("url not acceptable"))
            return
        }

        // Sends no body, yet still carries a JSON Content-Type header.
        val request = Request.Builder().url(url).method("GET", null)
            .addHeader("Content-Type", "application/json").build()
        M_OKHTTP_CLIENT.newCall(request).enqueue(callback)
    }

    fun runPostAsync(url: String, callback: Callback, censoredBody: String) {
        MspLog.d(TAG, MspLog.LogInfoCallBack { describePostUrl(url) })

        if (url.toHttpUrlOrNull() == null) {
            MspLog.e(TAG, "doPostAsync() url not acceptable ")
            callback.onFailure(unsentCall(), IOException("url not acceptable"))
            return
        }

        // The body gets no media type of its own, so the Content-Type header added below is the
        // only type signal. The text is encoded as UTF-8.
        val body = censoredBody.toByteArray().toRequestBody(null)
        val request =
            Request.Builder().url(url).post(body).addHeader("Content-Type", "application/json").build()
        M_OKHTTP_CLIENT.newCall(request).enqueue(callback)
    }

    // OkHttp 4 callbacks take a non-null Call; this one is only handed to onFailure, never run.
    private fun unsentCall(): Call = M_OKHTTP_CLIENT.newCall(Request.Builder().url("http://localhost/").build())

    fun describePostUrl(url: String): String {
        return "doPostAsync() url:" + SensitiveInfoUtils.getNewUrl(url)
    }

    fun describeGetUrl(url: String): String {
        return "doGetAsync() url:" + SensitiveInfoUtils.getNewUrl(url)
    }

    /**
     * Only schedules work, so URL validation, logging and enqueueing all happen on an executor
     * thread. The context parameter is not read.
     */
    @JvmStatic
    fun doGetAsync(context: Context?, url: String, callback: Callback) {
        ThreadExecutor.getInstance().execute { runGetAsync(url, callback) }
    }

    @JvmStatic
    fun doPostAsync(
        context: Context?,
        url: String,
        censoredBody: String,
        callback: Callback
    ) {
        // Note that the argument order changes here: runPostAsync takes the callback before the
        // body.
        ThreadExecutor.getInstance().execute { runPostAsync(url, callback, censoredBody) }
    }

    @JvmStatic
    fun get(): OkHttpClient {
        return M_OKHTTP_CLIENT
    }

    @JvmStatic
    fun isUrlInCallQueue(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl == null) {
            return false
        } else {
            var urlWasFound = false
            val runningCalls = M_OKHTTP_CLIENT.dispatcher.runningCalls()
            val queuedCalls = M_OKHTTP_CLIENT.dispatcher.queuedCalls()
            // Running and queued calls are merged into one list sized to their total, so a single
            // loop checks both.
            val list = ArrayList<Call>(runningCalls.size + queuedCalls.size)
            list.addAll(runningCalls)
            list.addAll(queuedCalls)
            if (list.isNotEmpty()) {
                for (call in list) {
                    val request: Request? = call.request()
                    if (request != null) {
                        if (httpUrl == request.url) {
                            urlWasFound = true
                            break
                        }
                    }
                }
            }
            return urlWasFound
        }
    }
}

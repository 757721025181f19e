/*
 * Rewrites each outgoing request that InterceptorUtil does not mark as skipped. It adds a magic
 * header and a hashed-token header. Only for requests carrying the CloudRandomHost annotation, it
 * may also move the request to another host. That host comes from the JSON route in the
 * CLOUD-KIT-USER-ROUTE header or from the shared server config's download domains, picked through
 * EncryptionUtils.randomHost.
 */
package cloud.interceptor

import account.AccountManager

import android.text.TextUtils

import app.dbutil.EncryptionUtils
import app.support.InterceptorUtil

import androidx.transition.SharedHelpers

import com.oplus.encryption.cloud.utils.CloudLog

import com.google.gson.Gson
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudRandomHost
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudIORoute

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截router请求，添加通用header信息
 */
class CloudIORouteInterceptor : CloudResponseBuilder() {
    companion object {
        private const val CLOUD_KIT_WORK_PROCESS_KEY = "x-kit-process"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return with(chain) {
            // Skipped requests pass through untouched, with no headers added.
            if (InterceptorUtil.shouldSkip(this@CloudIORouteInterceptor, chain)) return@with proceed(request())
            val request = request()
            request.newBuilder().apply {
                // An empty magic value is only logged; the header is still sent, with an empty
                // value when the magic is null.
                val currentMgc = EncryptionUtils.mgc
                if (TextUtils.isEmpty(currentMgc)) {
                    CloudLog.w("CloudIORouteController", "getMgc is empty")
                }
                addHeader(
                    "CLOUD-KIT-MAGIC",
                    currentMgc.orEmpty()
                )
                // The account token is sent as its MD5 string rather than as is.
                addHeader(
                    "CLOUD-KIT-UHASH",
                    EncryptionUtils.md5String(AccountManager.AccountHolder.instance.account.token)
                )
                // Host rewriting happens only when the annotation lookup succeeds; other requests
                // keep their URL but still get both headers.
                InterceptorUtil.getAnnotation(request, CloudRandomHost::class.java)?.let {
                    val httpUrl = request.url
                    var randomDomain: String? = httpUrl.queryParameter(CLOUD_KIT_WORK_PROCESS_KEY)
                    val process = request.header("CLOUD-KIT-USER-ROUTE")
                    // The route header is parsed only when the URL has no x-kit-process parameter.
                    // Otherwise the host is picked from SharedHelpers.cloudServerConfig download domains, and any parameter
                    // value is overwritten.
                    val destHttpUrl: HttpUrl? = if (TextUtils.isEmpty(randomDomain) && !TextUtils.isEmpty(process)) {
                        // The header must hold JSON for a CloudIORoute; a null parse result is
                        // logged and gives no destination, so the URL stays as it was.
                        val cloudUserRoute = Gson().fromJson(process, CloudIORoute::class.java)
                        if (cloudUserRoute == null) {
                            CloudLog.w("CloudIORouteController", "getHttpRandomHost cloudUserRoute is empty")
                            randomDomain = ""
                        } else {
                            randomDomain = EncryptionUtils.randomHost(cloudUserRoute.address)
                        }
                        randomDomain?.toHttpUrlOrNull()
                    } else {
                        // With no server config loaded, randomDomain becomes null and no rewrite
                        // happens; an empty pick is also rejected before parsing.
                        randomDomain = SharedHelpers.cloudServerConfig?.let {
                            EncryptionUtils.randomHost(it.ioDownloadDomains)
                        }
                        randomDomain?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
                    }
                    destHttpUrl?.let {
                        // Only scheme, host and port are replaced: a picked host with port 8443
                        // keeps the request's path and query, so only the server changes.
                        httpUrl.newBuilder().apply {
                            scheme(it.scheme)
                            host(it.host)
                            port(it.port)
                        }.build().also { newUrl ->
                            this@apply.url(newUrl)
                        }
                    } ?: this@apply.url(httpUrl)
                }
            }.build().let { builder ->
                proceed(builder)
            }
        }
    }
}

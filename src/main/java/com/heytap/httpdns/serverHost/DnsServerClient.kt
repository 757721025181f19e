/*
 * Queries a DNS server over HTTP by walking a chain of candidate servers until the request's
 * accept callback approves a result. query first tries cached entries from
 * hostGet.sources.hostListCall, each picked by ItemSelector and removed from the list. It then
 * tries the last or configured host name, and finally each extra backup host. Every attempt goes
 * through requestServer, which builds the URL and headers, sends through sendRequest, stores any
 * returned GSLB key in deviceResource and parses the reply into a DnsResult that onResult maps to
 * RESULT. If nothing is accepted, the most recent callback result, or null, is returned.
 */
package com.heytap.httpdns.serverHost

import heytap.net.api.ConfigInfo
import heytap.net.api.HttpCallExecutor
import heytap.net.api.ResourceProvider
import com.heytap.common.util.ItemSelector
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvConfig
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.trace.TraceReporter
import common.Logger
import app.url.UrlBuilder
import app.dbutil.EncryptionUtils
import java.io.IOException

/**
 * dns server query
 *
 */
internal class DnsServerClient(
    private val env: EnvConfig,
    private val logger: Logger?,
    private val tracer: TraceReporter?,
    private val hostGet: DnsServerHostGet,
    private val deviceResource: DeviceResource
) {

    fun <RESULT>query(request: DnsRequest<RESULT>): RESULT? {
        //先尝试通过info里的host:port去请求，
        val info = (hostGet.sources.hostListCall?.invoke(hostGet.presetHost) ?: ArrayList()).toMutableList()
        // Each pass removes the selected entry, so there are at most as many attempts as cached
        // entries.
        while (info.size > 0) {
            val hostInfo = ItemSelector.select(info)!! as ServerHostInfo
            info.remove(hostInfo)
            val target = with(hostInfo) {
                if (host.isNullOrEmpty()) {
                    null
                } else if (EncryptionUtils.isIpAddress(hostInfo.host)) {
                    // For an IP host, the resource for presetHost may supply the port, and its
                    // host name becomes the second element, which requestServer sends as the Host
                    // header so the server sees a domain rather than the bare IP.
                    val profile =
                        HeyCenter.getService(ResourceProvider::class.java)?.getResource(presetHost)
                    if (profile != null && profile.port > 0) {
                        port = profile.port
                    }
                    // no port configured: fall back to the scheme's default port
                    if (port == 0) {
                        port = if ("https" == scheme) 443 else 80
                    }
                    val profileAvailable = profile?.host.orEmpty()
                    Pair("$scheme://$host:$port", profileAvailable)
                } else {
                    Pair("$scheme://$host", "")
                }
            }

            // A null target, from an empty host, just moves on to the next entry; a missing accept
            // yields null, which counts as a rejection.
            target?.let {
                val ips = requestServer(target.first, target.second, request)
                val callbackResult = request.onResult?.invoke(ips)
                request.accept?.invoke(callbackResult).takeIf { res -> res == true }?.run {
                    return callbackResult
                }
            }
        }

        //未配置last host的 由内置解析上来请求
        val detail = if (hostGet.env.lastHostEnabled) {
            hostGet.sources.lastHost?.invoke().orEmpty()
        } else {
            hostGet.sources.hostName?.invoke().orEmpty()
        }
        var callbackResult: RESULT? = null
        if (detail.isNotEmpty()) {
            logger?.log(TAG, "get $detail ip info is null and retry use domain ")
            val ips = requestServer(detail, null, request)
            callbackResult = request.onResult?.invoke(ips)
            request.accept?.invoke(callbackResult).takeIf { res -> res == true }?.run {
                return callbackResult
            }
        }

        //配置extra host的 由内置解析上来请求
        val extraBackupHost = hostGet.sources.extraHosts?.invoke().orEmpty()
        // With no extra hosts, the result of the host-name attempt is returned even though it was
        // not accepted.
        return if (extraBackupHost.isEmpty()) {
            callbackResult
        } else {
            extraBackupHost.forEach { extraHost ->
                if (!extraHost.isNullOrEmpty()) {
                    // Each extra host reuses the scheme and host name of the resource found for
                    // detail, so the raw extra address is requested with that domain in the Host
                    // header; without such a resource the extra host is skipped and callbackResult
                    // is left unchanged.
                    HeyCenter.getService(ResourceProvider::class.java)?.getResource(detail)?.also {
                        callbackResult =
                            requestServer("${it.scheme}://${extraHost}", it.host, request).let { data ->
                                request.onResult?.invoke(data)
                            }
                        if (request.accept?.invoke(callbackResult) == true) {
                            return callbackResult
                        }
                    }
                }
            }
            callbackResult
        }
    }

    /**
     * 通过服务请求信息
     */
    private fun <RESULT>requestServer(
        detail: String,
        backupUrl: String?,
        request: DnsRequest<RESULT>
    ): DnsResult {
        val url = "$detail${request.path}"
        val builder = UrlBuilder(url)
        // Parameters with null or empty keys are dropped, and values are added as given.
        request.params.forEach { entry ->
            val key = entry.key
            if (!key.isNullOrEmpty()) {
                builder.params.add(android.util.Pair(key, entry.value))
            }
        }
        val builtUrl = builder.build()
        val httpRequest = IRequest.Builder()
            .url(builtUrl)
        backupUrl?.apply {
            httpRequest.addHeader("Host", this)
        }
        httpRequest.addHeader("Connection", "Close")
        httpRequest.addHeader("Accept-Security", "v2")
        httpRequest.addHeader("Package-Name", HeyCenter.getService(ConfigInfo::class.java)!!.region)
        //add gslb头信息
        //如果使用Gslb来替代key，则携带上Gslb version
        if (request.useGslbVersion) {
            val key = "gslb_cmd_ver_host_$detail"
            val config = deviceResource.prefs
            val version = config.getLong(key, 0L)
            val global = config.getLong("gslb_cmd_ver_global", 0L)
            httpRequest.addHeader("TAP-GSLB", "$version,$global")
        } else {
            httpRequest.addHeader("TAP-GSLB-KEY", deviceResource.gslbKey())
        }

        //载入头信息配置
        request.headers.forEach { header ->
            httpRequest.addHeader(header.key, header.value)
        }

        //超时配置，强制配置连超时，读超时等
        httpRequest.setTimeOut(2000, 2000, 2000)
        logger?.log(TAG, "request dns server: ${builder.build()} ,header:${httpRequest.getHeader()}, hostInHeader:$backupUrl, fast:true")

        // Any exception from sending or parsing becomes a failed DnsResult carrying the error
        // text, so query never receives an exception from this path.
        return try {
            val result = sendRequest(httpRequest.build())
            val temp = result?.header?.let { it["TAP-GSLB-KEY"] }
            // This runs even when the response or its headers are missing, in which case
            // updateGslbKey receives null.
            deviceResource.updateGslbKey(temp)
            DnsResult.parse(TAG, builtUrl, result, request.cmd, env, logger)
        } catch (e: Exception) {
            logger?.log(TAG, "dns server failed $e")
            DnsResult(null, false, null, e.toString())
        }
    }

    @Throws(IOException::class)
    fun sendRequest(request: IRequest): IResponse? {
        // A null service lookup throws here because of the non-null cast, and that exception
        // reaches requestServer's catch; with a tracer the call is wrapped in traceRequest,
        // otherwise it runs directly.
        val requestHandler = HeyCenter.getService(HttpCallExecutor::class.java) as HttpCallExecutor
        return if (tracer != null) tracer.traceRequest(request) { requestHandler.execute2(request) }
            else requestHandler.execute2(request)
    }

    companion object {
        private const val TAG = "DnsServerHost.Client"
    }
}

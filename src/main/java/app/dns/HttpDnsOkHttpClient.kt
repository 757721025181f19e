/*
 * Resolves hostnames for OkHttp through an HTTP-based DNS resolver and falls back to the system
 * resolver. The constructor builds a config and hands initialisation to HeyCenter's IO pool. Its
 * callback later stores the resolver in httpDns, so lookups made before that, or after a failed
 * init, go straight to InetAddress. The resolver's own HTTP traffic runs through
 * HttpDnsInterceptor and its log lines through HttpDnsLogger, while resolveAddress turns each
 * returned entry into an address.
 */
package app.dns

import androidx.appcompat.app.v_2
import app.cloud.CloudRequest
import app.dbutil.EncryptionUtils
import app.http.Logger2
import app.http.NetworkClient
import com.heytap.httpdns.webkit.extension.api.d_2
import com.heytap.httpdns.webkit.extension.api.e_2
import com.heytap.httpdns.webkit.extension.util.DnsEnv
import com.heytap.httpdns.webkit.extension.util.DnsLogLevel
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import com.oplus.nearx.track.internal.common.TrackEnv
import com.oplus.nearx.track.internal.common.content.GlobalConfigHelper
import com.oplus.nearx.track.internal.utils.Logger
import com.oplus.nearx.track.internal.utils.f
import com.oplus.nearx.track.internal.utils.i_2
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class HttpDnsOkHttpClient() : Dns {
    /**
     * Stays null until the init callback runs, and stays null afterwards if that callback hands
     * back no resolver; lookup reads null as "use the system resolver".
     */
    var httpDns: e_2? = null

    init {
        val httpDnsLogger = HttpDnsLogger()
        try {
            val configBuilder = com.heytap.httpdns.webkit.extension.api.b_2.a_2()
            configBuilder.b = HttpDnsInterceptor()
            configBuilder.a = GlobalConfigHelper.c()
            // Only TrackEnv.TEST picks the test DNS environment and verbose logging; every other
            // environment gets RELEASE with logging off.
            configBuilder.c = when (GlobalConfigHelper.g) {
                TrackEnv.TEST -> DnsEnv.TEST
                else -> DnsEnv.RELEASE
            }
            configBuilder.d = when (GlobalConfigHelper.g) {
                TrackEnv.TEST -> DnsLogLevel.LEVEL_VERBOSE
                else -> DnsLogLevel.LEVEL_NONE
            }
            configBuilder.e = httpDnsLogger
            val mInitConfig = com.heytap.httpdns.webkit.extension.api.b_2(configBuilder)
            HeyCenter.Companion_2.getIOExcPool().execute(
                d_2(
                    GlobalConfigHelper.b(),
                    mInitConfig,
                    object : com.heytap.httpdns.webkit.extension.api.a_2 {
                        override fun a(success: Boolean, resolver: e_2?, errMsg: String?) {
                            // Stored whatever success says, so a failed init that passes a null
                            // resolver keeps lookup on the fallback path.
                            httpDns = resolver
                            Logger.b(
                                i_2.a,
                                TAG,
                                "HttpDnsNearX init is success:$success, error:$errMsg", null, 12
                            )
                        }
                    })
            )
        } catch (e: Exception) {
            // A failure while building the config or submitting the task is logged rather than
            // thrown, so the instance still answers lookups using only the system resolver.
            Logger.m(
                i_2.a,
                TAG,
                "httpdns initialize failed.." + e.toString(), e, 8
            )
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        var result: List<InetAddress>? = null
        try {
            // Each resolver entry goes through resolveAddress, and entries that yield no address
            // are dropped; for example, two entries, one with a null ip, give a one-element list.
            result = httpDns?.let { resolver ->
                resolver.a(hostname).mapNotNull { resolveAddress(it, hostname) }.toList()
            }
        } catch (e: Exception) {
            Logger.m(
                i_2.a,
                TAG,
                "httpdns lookup failed.." + e.toString(), e, 8
            )
        }
        // Null (no resolver, or an exception) and empty (nothing usable) both fall back to the
        // system resolver, whose UnknownHostException propagates to OkHttp.
        return if (result.isNullOrEmpty()) {
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                // A NullPointerException from the system lookup is rethrown as
                // UnknownHostException with the original as its cause, so callers only see the
                // exception type the Dns contract declares.
                throw UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    .apply {
                        initCause(e)
                    }
            }
        } else {
            result
        }
    }

    class HttpDnsInterceptor : NetworkClient {
        /**
         * Copies configs (as strings), headers and params from the IRequest in requestHolder.a
         * into a bodiless GET CloudRequest, runs it, and returns the outcome as an IResponse in a
         * new holder, not the one passed in.
         */
        override fun execute(requestHolder: v_2): v_2 {
            val headers = mutableMapOf<String, String>()
            val params = mutableMapOf<String, String>()
            val configs = mutableMapOf<String, String>()
            val mRequestMethod = "GET"
            if (mRequestMethod != "POST" && mRequestMethod != "GET") {
                throw IllegalArgumentException("You should set requestMethod 'POST' or 'GET'")
            }
            val request = requestHolder.a as IRequest
            for ((key, value) in request.getConfigs()) {
                configs[key] = value.toString()
            }
            request.getHeader().forEach {
                headers[it.key] = it.value
            }
            params.putAll(request.getParams())
            val cloudRequest = CloudRequest(
                url = request.getUrl(),
                header = headers,
                params = params,
                config = configs,
                jsonBody = null,
                cloudRequestMethod = mRequestMethod,
                converter = null
            )
            val cloudProgress = com.oplus.nearx.track.internal.upload.net.control.b_2(-1L, cloudRequest)
            val cloudResponse = cloudProgress.c()
            val responseHolder = v_2()
            // A null body becomes an empty string; the byte arrays are read from cloudResponse
            // only when these lambdas are called.
            responseHolder.a = IResponse(
                cloudResponse.statusCode,
                cloudResponse.body ?: "",
                cloudResponse.headers,
                { cloudResponse.bodyBytes },
                { cloudResponse.errorBytes },
                mutableMapOf<String, Any>()
            )
            return responseHolder
        }
    }

    /**
     * Passes each of the resolver's log calls to Logger with the tag, message and throwable
     * unchanged.
     */
    class HttpDnsLogger : Logger2 {
        override fun d(tag: String, format: String, e: Throwable?) {
            Logger.b(i_2.a, tag, format, e, 8)
        }

        override fun e(tag: String, format: String, e: Throwable?) {
            Logger.d(i_2.a, tag, format, e, 8)
        }

        override fun i(tag: String, format: String, e: Throwable?) {
            Logger.h(i_2.a, tag, format, e, 8)
        }

        override fun v(tag: String, format: String, e: Throwable?) {
            i_2.a.k(tag, format, e)
        }

        override fun w(tag: String, format: String, e: Throwable?) {
            Logger.m(i_2.a, tag, format, e, 8)
        }
    }

    companion object {
        private const val TAG = "OkHttpDns"

        @JvmStatic
        fun resolveAddress(
            dnsInfo: com.heytap.httpdns.webkit.extension.api.c_2,
            hostname: String
        ): InetAddress? {
            //qualified ip will not cause dns lookup
            val ip = dnsInfo.a_5
            // Stays null when ip is null, matches neither pattern, or can't be converted; lookup
            // then drops the entry.
            var address: InetAddress? = null
            try {
                if (ip != null && f.a.matcher(ip.replace("\\s".toRegex(), ""))
                        .matches()
                ) {
                    // getByAddress attaches hostname to the given bytes without any name lookup,
                    // and throws UnknownHostException when the array is not 4 or 16 bytes long.
                    address = InetAddress.getByAddress(
                        hostname,
                        EncryptionUtils.parseIpv4Address(ip)
                    )
                } else if (ip != null && f.b.matcher(ip).matches()) {
                    // Only tried when the f.a test fails; unlike the branch above, hostname is not
                    // attached to the result.
                    address = InetAddress.getByName(ip)
                }
            } catch (e: UnknownHostException) {
                Logger.d(
                    i_2.a,
                    TAG,
                    "create inetAddress fail $ip", null, 12
                )
            }
            return address
        }
    }
}

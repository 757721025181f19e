/*
 * Resolves a host through a supplied lookup function when this is the last step of a DNS chain, or
 * when the upstream result is not a usable cached answer. In those cases, the local result is
 * tagged as local DNS and returned with code 101.
 */
package dns

import com.heytap.common.bean.DnsType
import eventmap.Logger2
import net.request.DnsRequest
import httpdns.DnsResponse
import okhttp3.httpdns.IpInfo

/**
 * 链末端或上游结果不可用时使用本地dns解析
 *
 * @property lookup 默认系统本地查询dns行为
 */
class LocalDnsInterceptor(private val lookup: (String) -> List<IpInfo>, private val logger: Logger2?) : DnsInterceptor {
    override fun intercept(chain: DnsChain): DnsResponse {
        val interceptors = chain.interceptors
        val index = chain.index

        val dnsRequest = chain.request()
        // At the end of the chain there is no later step to call, so the lookup is done here.
        var response = if (index == interceptors.size) {
            lookupLocal(dnsRequest)
        } else {
            // Call the next interceptor in the chain.
            val response = chain.proceed(dnsRequest)
            // An upstream result is kept only if it has IPs, code 100 and a cache response; for
            // example, a code-100 answer with no cache response still falls back to the local
            // lookup.
            if (!response.ips.isNullOrEmpty() && response.code == 100 && response.cacheResponse != null) {
                val builder = response.newBuilder()
                builder.code = 100
                // Rebuilding needs the builder's domainUnit; if it is missing, an
                // IllegalStateException is thrown instead of a response being returned.
                val domainUnit = builder.domainUnit ?: throw IllegalStateException("domainUnit == null")
                DnsResponse(
                    domainUnit,
                    builder.cacheResponse,
                    builder.networkResponse,
                    builder.ips,
                    100,
                    builder.message,
                    builder.extra,
                    1
                )
            } else {
                lookupLocal(dnsRequest)
            }
        }
        return response
    }

    /**
     * 使用本地dns系统解析
     */
    private fun lookupLocal(dnsRequest: DnsRequest): DnsResponse {
        logger?.log("RealDnsInterceptor", "start use default local dns lookup ${dnsRequest.dnsIndex.host}")
        val dnsUnit = dnsRequest.dnsIndex
        val host = dnsUnit.host

        // 本地系统dns
        val localIpInfoList = lookup(host).map { ipInfo ->
            IpInfo(
                host,
                DnsType.TYPE_LOCAL.value(),
                ip = ipInfo.ip
            ).apply {
                this.inetAddress = ipInfo.inetAddress
                this.inetAddressList = ipInfo.inetAddressList
                logger?.log("RealDnsInterceptor", "use default local dns lookup ${this.host}:$this")
            }
        }

        return localIpInfoList.toDnsResponse(dnsRequest, 101, "")
    }

    /**
     * 本地dns列表转化dns response
     *
     * @param dnsClientRequest 客户端请求
     * @param code 请求结果code
     * @param message code说明
     * @return 返回dns response
     */
    private fun List<IpInfo>.toDnsResponse(
        dnsClientRequest: DnsRequest,
        code: Int,
        message: String?
    ) = DnsResponse(dnsClientRequest, null, null, this.toMutableList(), code, message, null, 1)

}

/*
 * Resolves a host name through HeyCenter's HTTP DNS lookup and flattens the addresses of each
 * result into DnsInfo entries. It returns an empty list when nothing is found. The fallback lambda
 * passed to lookup only logs and returns an empty list, so no local DNS answers are added here.
 */
package com.heytap.httpdns.webkit.extension.api

import app.util.isIpAddress
import com.heytap.nearx.taphttp.core.HeyCenter

class DnsResolver(center: HeyCenter){
    private val dnsImpl: DnsImpl = DnsImpl(center)
    private val headerInterceptorImpl: HeaderInterceptorImpl = HeaderInterceptorImpl(center)
    private val redirectFollowUpHandlerImpl: RedirectFollowUpHandlerImpl =
        RedirectFollowUpHandlerImpl(center)
    private val responseHandlerImpl: ResponseHandlerImpl = ResponseHandlerImpl(center)

    fun lookup(host: String): List<DnsInfo> {
        val lookupResult = dnsImpl.center.lookup(host, null) {
            dnsImpl.logger.debug(tag = "DnsNearX", msg = "fall back to local dns")
            emptyList()
        }
        return if (!lookupResult.isNullOrEmpty()) {
            dnsImpl.logger.debug(
                tag = "DnsNearX",
                msg = "http dns lookup size: ${lookupResult.size}"
            )
            val dnsInfoList = mutableListOf<DnsInfo>()
            // The ttl is kept only when the result's ip field is an IP address, otherwise it is 0.
            // For example, a result holding two addresses yields two entries that share the same
            // ttl, weight and port.
            lookupResult.forEach { dnsResult ->
                val ttl =
                    if (isIpAddress(
                            dnsResult.ip
                        )
                    ) dnsResult.ttl else 0L
                dnsResult.inetAddressList?.run {
                    forEach {
                        val hostAddr = it.hostAddress
                        // Addresses whose hostAddress is null are skipped.
                        if (hostAddr != null){
                            dnsInfoList.add(DnsInfo(hostAddr, ttl, dnsResult.weight, dnsResult.port))
                        }
                    }
                }
            }
            dnsInfoList
        } else {
            dnsImpl.logger.debug(tag = "DnsNearX", msg = "http dns lookup is empty")
            emptyList()
        }
    }
}

/*
 * Runs after the rest of the DNS chain, then picks an address filter for the host from the
 * per-host strategy held by the IpSwitchListener's HostConfigManager. It weight-sorts the resolved
 * entries, applies the filter to each entry's addresses and returns a rebuilt response carrying
 * the filter, the surviving entries and a code. The code is 100 normally and 120 when the
 * configured strategy is empty, nothing was resolved, or nothing survives filtering. Unknown
 * strategies and empty results are reported through the listener's StatHandler.
 */
package com.heytap.ipswitcher

import com.heytap.common.util.randomWeightSort
import com.heytap.ipswitcher.config.HostConfigManager
import dns.DnsChain
import dns.DnsInterceptor
import eventmap.Logger2
import ipv4.Ipv4AddressFilter
import ipv4prefer.Ipv4PreferAddressFilter
import net.address.AddressFilter
import net.address.Ipv6AddressFilter
import net.request.DnsResponse
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Description: 根据配置的ip优选策略来选择对应的ip列表，进行dns结果的过滤
 */
class StrategyInterceptor(
    private val ipSwitch: IpSwitchListener,
    private val logger: Logger2?
) : DnsInterceptor {

    override fun proceed(chain: DnsChain): DnsResponse {
        val request = chain.request
        // The rest of the chain resolves first; this interceptor only post-processes its answer.
        val response: DnsResponse = chain.proceed(request)

        val host = request.dnsIndex.host

        //获取本地配置的连接策略
        val hostConfigManager: HostConfigManager? = ipSwitch.hostConfigManager
        // A missing manager, a blank host or a host with no entry yields "default", which matches
        // no branch below and takes the else filter.
        val strategy = if (hostConfigManager == null || host.isBlank()) {
            "default"
        } else {
            hostConfigManager.hostStrategies[host] ?: "default"
        }
        var rCode: Int
        val addressFilter: AddressFilter
        // Only an explicitly empty configured strategy counts as unknown; "default" keeps code
        // 100.
        if (strategy.isEmpty()) {
            ipSwitch.statHandler?.report(
                "strategy_unknown",
                Pair("host", host),
                Pair("strategy", strategy)
            )
            rCode = 120
        } else {
            rCode = 100
        }
        addressFilter = when (strategy) {
            "ipv6_first" -> {
                com.google.gson.internal.b_2()
            }
            "ipv6_only" -> {
                Ipv6AddressFilter()
            }
            "ipv4_first" -> {
                Ipv4PreferAddressFilter()
            }
            "ipv4_only" -> {
                Ipv4AddressFilter(0)
            }
            else -> {
                kotlin.reflect.p_2()
            }
        }
        logger?.d(
            "StrategyInterceptor",
            "the strategy of host $host is $strategy ${if (rCode == 120) ",strategy miss match" else " "}"
        )

        val selectedInfoList = response.ipInfos()

        if (selectedInfoList.isNotEmpty()) {
            logger?.d(
                "StrategyInterceptor",
                "before random weight: $selectedInfoList"
            )
            // Entries are ordered by randomWeightSort using each entry's weight, logged before and
            // after for comparison.
            selectedInfoList.randomWeightSort { it.weight }
            logger?.d(
                "StrategyInterceptor",
                "after random weight: $selectedInfoList"
            )
        } else {
            logger?.d(
                "StrategyInterceptor",
                "unavailable host:$host, cannot get any ip address"
            )
            // An empty resolution forces code 120 even when the strategy was known.
            rCode = 120
        }

        // Entries with no address list, or whose filtered list is null or empty, are dropped; for
        // example, an entry whose three addresses filter down to two is kept with just those two,
        // and one filtered down to none disappears.
        val ipInfoList: MutableList<IpInfo> = selectedInfoList.mapNotNull {
            val list: CopyOnWriteArrayList<InetAddress>? = it.inetAddressList
            if (list != null) {
                val filterList = addressFilter.filter2(list)
                if (!filterList.isNullOrEmpty()) {
                    IpInfo(
                        it.host,
                        it.dnsType,
                        it.ttl,
                        it.carrier,
                        it.ip,
                        it.port,
                        it.weight,
                        it.dnUnitSet,
                        it.failCount,
                        it.failTime,
                        it.failMsg,
                        it.expire
                    ).apply {
                        // The copy keeps every other field of the source entry, exposes only the
                        // filtered addresses and sets inetAddress to the first of them.
                        inetAddressList = CopyOnWriteArrayList(filterList)
                        inetAddress = filterList.first()
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }.toMutableList()
        // Entries that were resolved but all filtered away also end up here and are reported as
        // strategy_missed.
        if (ipInfoList.isEmpty()) {
            logger?.d(
                "StrategyInterceptor",
                "unavailable host:$host, cannot get any ip address"
            )
            ipSwitch.statHandler?.report(
                "strategy_missed",
                Pair("host", host),
                Pair("strategy", strategy)
            )
            rCode = 120
        }

        // The original response is copied, overriding only the code, the chosen filter and the
        // filtered entry list.
        return response.newBuilder().apply {
            code = rCode
            filter = addressFilter
            ipList = ipInfoList
        }.build()
    }
}

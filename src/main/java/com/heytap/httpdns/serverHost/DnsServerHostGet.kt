/*
 * Supplies the candidate hosts that DnsServerClient.query consults in order: hostListCall for
 * cached server entries, lastHost or hostName for one base host, and extraHosts for backups.
 * extDnsServerHost returns no cached entries, uses DefaultHost's ext and last hosts, and reads
 * extras from SupportUrls.fallbackIps only when both env flags are on. dnsServerHost filters
 * ServerHostManager's cache, adds the chosen hosts to WhiteHttpPolicy, schedules a background
 * refresh when data is stale, and returns the preset host for both single-host sources. presetHost
 * is computed once, on first access.
 */
package com.heytap.httpdns.serverHost

import com.heytap.common.util.TimeProvider
import com.heytap.httpdns.env.EnvConfig
import com.heytap.httpdns.env.WhiteHttpPolicy
import app.constants.SupportUrls
import result.HostFilterResult

/**
 * Provides the hosts used to reach the dns server.
 */
internal class DnsServerHostGet(val env: EnvConfig, val sources: HostSources) {

    /**
     * Every lambda is optional; query treats a null one as returning nothing.
     */
    class HostSources {
        var lastHost: (() -> String?)? = null
        var hostName: (() -> String?)? = null
        var hostListCall: ((String?) -> List<ServerHostInfo>?)? = null
        var extraHosts: (() -> List<String?>?)? = null
    }

    val presetHost by lazy {
        DefaultHost.presetHost(env)
    }

    companion object {

        fun extDnsServerHost(env: EnvConfig): DnsServerHostGet {
            val sources = HostSources().apply {
                hostListCall = { emptyList() }

                hostName = {
                    DefaultHost.extHost(env)
                }
                lastHost = {
                    DefaultHost.lastHost
                }
                extraHosts = {
                    if (!env.lastHostEnabled || !env.extraHostsEnabled) {
                        emptyList()
                    } else {
                        kotlin.runCatching {
                            SupportUrls.fallbackIps.split(",")
                        }.getOrDefault(ArrayList())
                    }
                }
            }
            return DnsServerHostGet(env, sources)
        }

        fun dnsServerHost(env: EnvConfig, serverHost: ServerHostManager?): DnsServerHostGet {
            val sources = HostSources().apply {
                hostListCall = hostListCall@{
                    val host = it
                    // The host argument is the presetHost that query passes in; without a manager
                    // or a host there is nothing to look up.
                    if (serverHost == null) {
                        return@hostListCall emptyList()
                    }
                    if (host.isNullOrEmpty()) {
                        return@hostListCall emptyList()
                    }
                    val filterKey = serverHost.deviceInfo.filterKey() ?: ""
                    // The cache query is keyed by host, with loadServerHostList(host) passed as
                    // its loading block; the result is copied into a mutable list.
                    val hostInfoList = serverHost.hostCache.query {
                        serverHost.loadServerHostList(host)
                    }.apply { key = host }.get().toMutableList()

                    // split the cached hosts matching this host into valid, expired and invalid ones
                    val filterResult = HostFilterResult()
                    if (hostInfoList.isNotEmpty()) {
                        val validList = ArrayList<ServerHostInfo>()
                        val expiredList = ArrayList<ServerHostInfo>()
                        val invalidList = ArrayList<ServerHostInfo>()
                        // Entries that do not match host and the device filter key are ignored;
                        // for matching ones, invalid takes precedence over expired.
                        hostInfoList.forEach { info ->
                            if (!info.isMatched(host, filterKey)) {
                                return@forEach
                            }
                            when {
                                !info.isValid -> invalidList.add(info)
                                info.isExpired -> expiredList.add(info)
                                else -> validList.add(info)
                            }
                        }
                        invalidList.forEach { info ->
                            hostInfoList.remove(info)
                        }
                        // Valid entries win; only when none exist are expired ones used, flagged
                        // so that a refresh is scheduled below, and an empty cache leaves
                        // filterResult untouched.
                        if (validList.isNotEmpty()) {
                            filterResult.hostList = validList
                            filterResult.isExpired = false
                        } else {
                            filterResult.hostList = expiredList
                            filterResult.isExpired = true
                        }
                    }

                    if (!filterResult.hostList.isNullOrEmpty()) {
                        filterResult.hostList?.map { info -> info.host }?.filterNotNull()?.toList()?.let { hosts ->
                            WhiteHttpPolicy.addAll(hosts)
                        }
                        filterResult.hostList?.filter { info -> "https" != info.scheme }
                            ?.map { info -> info.presetHost.replace("http://", "") }
                            ?.let { hosts ->
                                WhiteHttpPolicy.addAll(hosts)
                            }
                    }
                    serverHost.logger.log(
                        "DnsServerHost.Manager",
                        "get ip list $host from cache:${filterResult.hostList},$filterResult"
                    )

                    // refresh in the background when the cached list is expired or missing
                    if (filterResult.isExpired || filterResult.hostList.isNullOrEmpty()) {
                        // The stored expiry per host throttles refreshes: a task is dispatched
                        // only when that time has passed, and a missing value of 0 counts as
                        // passed.
                        val expiredAt = serverHost.sharedPreferences.getLong("server_host.expired_at$host", 0L)
                        if (expiredAt < TimeProvider.currentTime()) {
                            serverHost.dispatcher.executor.execute(
                                RefreshServerHostTask(serverHost, host, serverHost.deviceInfo.filterKey())
                            )
                        }
                    }

                    val hostList = filterResult.hostList
                    // If any entry's host contains a hyphen, the whole list is dropped and query
                    // goes straight to the host-name fallback.
                    if (hostList.isNullOrEmpty() || hostList.any { info -> info.host.contains("-") }) {
                        emptyList()
                    } else {
                        hostList
                    }
                }

                // Both single-host sources return the preset host, so query uses it whatever
                // lastHostEnabled is.
                hostName = {
                    DefaultHost.presetHost(env)
                }
                lastHost = {
                    DefaultHost.presetHost(env)
                }
            }
            return DnsServerHostGet(env, sources)
        }
    }
}

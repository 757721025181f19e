/*
 * One resolved address with its ttl, weight and port, as DnsResolver returns it.
 */
package com.heytap.httpdns.webkit.extension.api

data class DnsInfo(
    val ip: String?,
    val ttl: Long,
    val weight: Int,
    val port: Int,
)

/*
 * Describes one DNS lookup by index and URL, with value equality over id, dnsIndex, url and
 * isHttpRetry. The extras map is left out of equals, hashCode and toString, so two requests that
 * differ only in extras compare equal.
 */
package net.request

import com.heytap.httpdns.dnsList.a_2

class DnsRequest
constructor(@JvmField val dnsIndex: a_2?, @JvmField val url: String?) {
    @JvmField
    val extras: LinkedHashMap<String, Any> = LinkedHashMap()

    // Fixed at the empty string, so in practice id never tells two instances apart.
    @JvmField
    val id: String? = ""
    @JvmField
    var isHttpRetry: Boolean = false

    override fun toString(): String {
        return "DnsRequest(id=$id, dnsIndex=$dnsIndex, url=$url, isHttpRetry=$isHttpRetry)"
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, matching equals, which treats two nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (dnsIndex?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (if (isHttpRetry) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DnsRequest -> false
            else -> {
                id == other.id && dnsIndex == other.dnsIndex && url == other.url && isHttpRetry == other.isHttpRetry
            }
        }
    }
}

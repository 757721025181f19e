/*
 * Defines one step in a chain that turns a DNS request into a response.
 */
package dns

import httpdns.DnsResponse

interface DnsInterceptor {
    fun intercept(chain: DnsChain): DnsResponse
}

/*
 * Supplies one fixed request header for every call, whatever URL is passed, including null.
 */
package app.net

import heytap.net.api.HeaderProvider

class GslbHeaders : HeaderProvider {
    override fun getHeaders(url: String?): Map<String, String> = mapOf("GSLB-OKHTTP" to "dns/4.9.3.6")
}

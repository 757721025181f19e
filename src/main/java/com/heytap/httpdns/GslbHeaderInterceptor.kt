/*
 * Reads two response headers through the supplied lookup. A TAP-GSLB value goes to the core's
 * command handler with its URL, and a TAP-GSLB-KEY value is stored on the device resource.
 */
package com.heytap.httpdns

import heytap.net.api.ValueMapper

class GslbHeaderInterceptor(private val core: HttpDnsCore) : ValueMapper {
    override fun mapValue(url: String, chain: (name: String) -> String?) {
        val response = chain("TAP-GSLB")
        if (response != null) {
            core.glsbHandler.handleCommands(url, response)
        }

        // Gslb Key
        val gslbKey = chain("TAP-GSLB-KEY")
        if (gslbKey != null) {
            core.deviceResource.gslbKey = gslbKey
        }
    }
}

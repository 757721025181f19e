/*
 * Adds two headers to outgoing requests: the controller's current product id and version as
 * product:version, and a fixed GSLB-OKHTTP client tag.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import heytap.net.api.HeaderProvider

class ProductHeaderProvider(val ctrl: CloudConfigCtrl) : HeaderProvider {
    override fun getHeaders(url: String?): Map<String, String> {
        val pair = ctrl.productVersion()
        return mapOf(
            "TAP-APP-CONF-VER" to "${pair.first}:${pair.second.toInt()}",
            "GSLB-OKHTTP" to "okhttp/4.9.3.6"

        )
    }
}

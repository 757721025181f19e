/*
 * Reads the TAP-APP-CONF-VER response header, written as product:version, and notifies the
 * controller when the product matches productId. For example, "abc:12" with productId "abc" calls
 * notifyProductUpdated(12). A header without a colon is ignored.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import heytap.net.api.ValueMapper
import support.intValueOrZero

class ConfigVersionInterceptor(val ctrl: CloudConfigCtrl, val productId: String) :
    ValueMapper {
    override fun mapValue(url: String, headerGetter: (String) -> String?) {
        val headers = headerGetter.invoke("TAP-APP-CONF-VER")
        headers?.also {
            val split = it.split(":")
            if (split.size >= 2) {
                val product = split.first().toString()
                val version = split[1].toIntOrNull().intValueOrZero()
                if (product == productId) {
                    ctrl.notifyProductUpdated(version)
                }
            }
        }
    }

}

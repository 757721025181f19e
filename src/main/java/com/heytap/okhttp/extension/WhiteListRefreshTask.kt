/*
 * Runnable that first initializes the environment from the config's context and logger. It then
 * calls the whitelist refresh only when the domain whitelist is empty or the logic reports that it
 * needs a refresh.
 */
package com.heytap.okhttp.extension

import com.heytap.httpdns.HttpDnsCore
import env.EnvironmentInitializer
import eventmap.Logger2

class WhiteListRefreshTask constructor(
        private val dnsManager: HttpDnsCore,
        private val config: HeyConfig,
        private val logger: Logger2
) : Runnable {
    override fun run() {
        EnvironmentInitializer.init(config.context, logger)
        val domainWhiteLogic = dnsManager.domainWhiteLogic
        val whiteList = domainWhiteLogic.whiteList
        if (whiteList.get().isEmpty() || domainWhiteLogic.needRefresh()) {
            domainWhiteLogic.refresh.get()
        }
    }
}

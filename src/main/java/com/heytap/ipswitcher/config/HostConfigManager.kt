/*
 * Loads per-host IP switch strategies once, from a service built by the cloud config controller,
 * and keeps them in a concurrent host-to-strategy map. loadConfigs sets a volatile flag under a
 * lock so that only the first caller subscribes. Results arrive on the io scheduler and are merged
 * into hostStrategies, and an update check on the controller can follow.
 */
package com.heytap.ipswitcher.config

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.taphttp.core.HeyCenter
import java.util.concurrent.ConcurrentHashMap

/**
 * Manage ip switch strategy config of hosts
 *
 */
internal class HostConfigManager(val cloudConfigCtrl: CloudConfigCtrl, val heyCenter: HeyCenter) {

    /**
     * Checked once outside the lock and again inside it, so concurrent first calls start only one
     * load. It is set before the load completes, so an empty or failed load is never retried.
     */
    @Volatile
    private var loaded: Boolean = false
    private var syncPending: Boolean = false
    val hostStrategies: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    val strategyOrder = LinkedHashMap<Pair<String, String>, Float>()

    /**
     * Built on first use by the cloud config controller, so the controller has to be usable before
     * loadConfigs runs.
     */
    private val hostService: HostService by lazy {
        cloudConfigCtrl.create(HostService::class.java)
    }

    val logger by lazy { heyCenter.logger }

    fun loadConfigs() {
        if (!loaded) {
            synchronized(this) {
                if (loaded) {
                    return
                }
                loaded = true
            }
            logger.debug("HostConfigManager", "load ip strategy configs from db..")
            hostService.getAllHosts()
                .observeOn(Scheduler.io())
                .subscribe {
                    if (it.isNotEmpty()) {
                        // A later row for the same host overwrites an earlier one, and an empty
                        // result leaves the map untouched.
                        it.forEach { item -> hostStrategies[item.host] = item.strategy }
                        logger.info("HostConfigManager", "list of strategy is $hostStrategies", null)
                        if (syncPending) {
                            if (hostStrategies.isNotEmpty()) {
                                logger.debug("HostConfigManager", "sync local hosts ip strategy..")
                                syncPending = false
                                cloudConfigCtrl.checkUpdate()
                            } else {
                                syncPending = true
                            }
                        }
                    }
                }
        }
    }
}

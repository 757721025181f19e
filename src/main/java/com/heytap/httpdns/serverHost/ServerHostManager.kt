/*
 * Holds the environment, config, device resources, dao and stats helper that the host list loaders
 * reach through it, plus a thread-safe set of server host names. The cache loader and the three
 * device-backed values are created only when first read.
 */
package com.heytap.httpdns.serverHost

import android.content.SharedPreferences
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvConfig
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import eventmap.CacheLoader
import eventmap.ExecutorCacheLoader
import eventmap.Logger2
import heytap.net.api.AccountInfoProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class ServerHostManager(
    val envConfig: EnvConfig,
    val config: HttpDnsConfig,
    val deviceResource: DeviceResource,
    val dao: HttpDnsDao,
    val statHelper: HttpStatHelper
) {

    val serverHosts = CopyOnWriteArraySet<String>()
    /**
     * Built on first access and backed by a fixed pool of five threads, so each manager gets its
     * own pool.
     */
    val cacheLoader: CacheLoader<ServerHostInfo> by lazy {
        ExecutorCacheLoader(Executors.newFixedThreadPool(5))
    }

    /**
     * These three read deviceResource only on first access and then keep that value.
     */
    val spConfig: SharedPreferences by lazy { deviceResource.spConfig }

    val logger: Logger2 by lazy { deviceResource.logger }

    val deviceInfo: AccountInfoProvider by lazy { deviceResource.deviceInfo }
}

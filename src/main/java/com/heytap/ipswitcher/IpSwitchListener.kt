/*
 * Ties the cloud-config and HeyCenter setup to per-product host configuration and reacts to failed
 * connections. init must run first: it registers this object as a HeyCenter event dispatcher,
 * fetches or creates the HostConfigManager shared per productId, loads its configs and builds the
 * StatHandler. Both fields are volatile and stay null until then, so dispatch skips its weight
 * update and report, and StrategyInterceptor falls back to its default strategy. On a connection
 * failure, dispatch lowers a weight in the manager's strategyOrder for the failing address and
 * reports the failure.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.common.Event
import com.heytap.ipswitcher.config.HostConfigCache
import com.heytap.ipswitcher.config.HostConfigManager
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import com.heytap.okhttp.extension.CallTagReader
import heytap.net.api.AccountInfoProvider
import heytap.net.api.EventDispatcher
import java.lang.ref.WeakReference
import java.net.InetSocketAddress

/**
 * Description: handle event callback about ip switch
 */
class IpSwitchListener : ConfigListener, EventDispatcher {

    @Volatile
    var statHandler: StatHandler? = null

    @Volatile
    internal var hostConfigManager: HostConfigManager? = null

    override fun init(configCtrl: CloudConfigCtrl, heytapCenter: HeyCenter, productId: String) {
        heytapCenter.registerEvent(this)
        //init hostconfig manager
        require(productId.isNotBlank()) { "productId can not be blank!" }
        val cacheMap = HostConfigCache.cache
        // The cache holds weak references, so a manager is reused only while it is still
        // reachable; an absent or cleared entry gets a new manager stored under the same
        // productId.
        var manager = cacheMap[productId]?.get()
        if (manager == null) {
            manager = HostConfigManager(configCtrl, heytapCenter)
            cacheMap[productId] = WeakReference(manager)
        }
        manager.loadConfigs()
        hostConfigManager = manager

        //init stat handler
        val statistic: StatisticCallback? = heytapCenter.getComponent(StatisticCallback::class.java)
        val context: Context = heytapCenter.getContext()
        val appCode = HttpStatHelper.APP_CODE
        statHandler = StatHandler(context, statistic, heytapCenter.getLogger())
    }

    /**
     * Only CONNECTION_FAILED is handled; other events are ignored.
     */
    override fun dispatch(event: Event, tagReader: CallTagReader?, vararg obj: Any?) {
        when (event) {
            Event.CONNECTION_FAILED -> {
                if (obj.isEmpty()) return
                // The first argument must be an InetSocketAddress, otherwise the event is dropped.
                val socketAddress = obj[0] as? InetSocketAddress ?: return
                val address: String = socketAddress.address?.hostAddress ?: ""

                hostConfigManager?.let {
                    //ip探活失败，降低ip权重
                    val userId: String =
                        it.heyCenter.getComponent(AccountInfoProvider::class.java)
                            ?.getAvatarUrl()
                            ?: ""
                    // The key pairs the address with the AccountInfoProvider's getAvatarUrl value,
                    // or an empty string when there is no provider.
                    val key = Pair(address, userId)
                    val strategyOrder = it.strategyOrder
                    val weight = if (strategyOrder.containsKey(key)) strategyOrder[key] ?: 0f else 0f
                    // An absent key starts at 0, so one failure stores -0.3 and a second failure
                    // on the same key stores -0.6.
                    strategyOrder[key] = weight - 0.3f
                }

                // This report is sent even when hostConfigManager is null.
                statHandler?.report(
                    "10002",
                    Pair("host", socketAddress.address?.hostName ?: ""),
                    Pair("address", address)
                )
            }
        }
    }
}

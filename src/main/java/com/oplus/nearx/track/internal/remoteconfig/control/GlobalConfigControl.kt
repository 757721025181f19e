/*
 * Controls the single global tracking config, which uses a fixed product id, a key chosen by the
 * test flag, and a parser that returns that key for every class. subscribeGlobalConfig streams the
 * config list into the callback on the IO scheduler. destroyControl destroys the control and then
 * disposes the one stored subscription.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Disposable
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.GlobalConfigEntity
import com.oplus.nearx.track.internal.utils.TrackUtils

/**
 * Whatever the test flag, isProduction is always false here and -1 is passed as the business id.
 */
internal class GlobalConfigControl(isTest: Boolean) : BaseControl(false, "50351", -1) {

    private var subscription: Disposable? = null
    private val configKey: String = if (isTest) "TrackGlobalConfig3_test" else "TrackGlobalConfig3"

    override val entityClasses: List<Class<*>>
        get() = listOf(
            GlobalConfigEntity::class.java
        )

    override val configParser: ConfigParser
        get() = object : ConfigParser {
            override fun configInfo(service: Class<*>): Pair<String, Int> {
                return Pair(configKey, 1)
            }
        }

    fun destroyControl() {
        control.destroy()
        kotlin.runCatching {
            subscription?.dispose()
            subscription = null
        }
    }

    fun subscribeGlobalConfig(callback: (List<GlobalConfigEntity>) -> Unit) {
        subscription = control
            .from(configKey)
            .defaultValue(listOf())
            .observableList(GlobalConfigEntity::class.java)
            .subscribeOn(Scheduler.io())
            .subscribe(callback) {
                TrackUtils.logger.debug(
                    "GlobalConfigControl",
                    "subscribe error: ${it.message}"
                )
            }
    }

}

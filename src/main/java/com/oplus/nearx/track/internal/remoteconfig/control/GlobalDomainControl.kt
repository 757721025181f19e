/*
 * Delivers domain host entries for one business. The test flag picks the key, the parser returns
 * that key for every class, and subscribeGlobalDomain creates an AreaHostService on the control
 * and streams its hosts on the IO scheduler. destroyControl destroys the control before disposing
 * the stored subscription.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import com.heytap.nearx.cloudconfig.AreaHostEntity
import com.heytap.nearx.cloudconfig.AreaHostService
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Disposable
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.track.internal.utils.TrackUtils

/**
 * The product id is fixed and isProduction is false, while the business id feeds both the control
 * and the key. For example, 7 with isTest true gives "BUSINESS_7_DOMAIN_TEST".
 */
internal class GlobalDomainControl(isTest: Boolean, businessId: Long) : BaseControl(
    false,
    "global-domain_1281", businessId
) {

    private var subscription: Disposable? = null

    private val domainConfigKey: String =
        if (isTest) String.format("BUSINESS_%s_DOMAIN_TEST", businessId) else String.format(
            "BUSINESS_%s_DOMAIN",
            businessId
        )


    override val entityClasses: List<Class<*>>
        get() = listOf(AreaHostEntity::class.java)

    override val configParser: ConfigParser
        get() = object : ConfigParser {

            override fun configInfo(service: Class<*>): Pair<String, Int> {
                return Pair(domainConfigKey, 1)
            }
        }

    fun destroyControl() {
        control.destroy()
        kotlin.runCatching {
            subscription?.dispose()
            subscription = null
        }
    }

    fun subscribeGlobalDomain(callback: (List<AreaHostEntity>) -> Unit) {
        // Unlike the other controls, this one sets no default value, and the list comes from the
        // service's observeHosts.
        subscription = control.create(AreaHostService::class.java, domainConfigKey, 1)
            .observeHosts()
            .subscribeOn(Scheduler.io())
            .subscribe(callback) {
                TrackUtils.logger.debug(
                    "GlobalDomainControl",
                    "subscribe error: ${it.message}"
                )
            }
    }
}

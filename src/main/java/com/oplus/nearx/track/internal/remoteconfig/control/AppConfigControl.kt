/*
 * Holds one business's remote configuration: the constructor turns the test flag into a product id
 * and a production flag, and the parser maps each entity class to a config key that includes the
 * business id. Each subscribe method reads one key, observes it on the IO scheduler, and keeps the
 * resulting Disposable in a field. destroyControl destroys the shared cloud-config control and
 * then disposes and clears every stored handle.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Disposable
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigFlexibleEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventBlackEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventRuleEntity
import com.oplus.nearx.track.internal.utils.TrackUtils

/**
 * The test flag sets both the product id and the production flag. For example, businessId 42 with
 * isTest false gives "compass_42" and isProduction true, and with isTest true it gives
 * "compass_42_test" and isProduction false.
 */
internal class AppConfigControl(isTest: Boolean, businessId: Long) : BaseControl(!isTest,
    if (isTest) String.format("compass_%s_test", businessId) else String.format(
        "compass_%s",
        businessId
    ), businessId) {

    private var appConfigDisposable: Disposable? = null
    private var flexibleConfigDisposable: Disposable? = null
    private var blackListDisposable: Disposable? = null

    /**
     * This field is public and is never assigned in this class, but destroyControl still disposes
     * and clears it along with the other handles.
     */
    var eventRuleDisposable: Disposable? = null

    /**
     * Every key includes the business id, so 42 gives "BUSINESS_42_CONFIG". The parser and the
     * matching subscribe method read the same field, which keeps the two in step.
     */
    private val appConfigKey: String = String.format("BUSINESS_%s_CONFIG", businessId)
    private val flexibleConfigKey = String.format("BUSINESS_%s_CONFIG_FLEXIBLE", businessId)
    private val blackListKey: String = String.format("BUSINESS_%s_BanList_V3", businessId)
    val eventRuleKey: String = String.format("BUSINESS_%s_EventRule_V3", businessId)


    override val configParser: ConfigParser
        get() = object : ConfigParser {
            // Each listed entity class gets its key with version 1. Any other class falls to the
            // else branch, which returns an empty key, also with version 1.
            override fun configInfo(service: Class<*>): Pair<String, Int> {
                return when (service) {
                    EventRuleEntity::class.java -> {
                        Pair(eventRuleKey, 1)
                    }
                    AppConfigEntity::class.java -> {
                        Pair(appConfigKey, 1)
                    }
                    AppConfigFlexibleEntity::class.java -> {
                        Pair(flexibleConfigKey, 1)
                    }
                    EventBlackEntity::class.java -> {
                        Pair(blackListKey, 1)
                    }
                    else -> Pair("", 1)
                }
            }
        }
    override val entityClasses: List<Class<*>>
        get() = listOf(
            EventRuleEntity::class.java,
            AppConfigEntity::class.java,
            EventBlackEntity::class.java
        )


    /**
     * control.destroy() runs outside runCatching, so an exception from it propagates and no handle
     * is disposed. Inside the block, a failing dispose is swallowed, and the handles after it are
     * neither disposed nor cleared. Because control is lazy, calling this before any other use
     * creates the control only to destroy it.
     */
    fun destroyControl() {
        control.destroy()
        kotlin.runCatching {
            appConfigDisposable?.dispose()
            flexibleConfigDisposable?.dispose()
            blackListDisposable?.dispose()
            eventRuleDisposable?.dispose()
            appConfigDisposable = null

            flexibleConfigDisposable = null
            blackListDisposable = null
            eventRuleDisposable = null
        }
    }

    /**
     * The callback receives values on the IO scheduler. Errors are only logged at debug level and
     * never reach the callback. Calling this again overwrites the stored handle, so destroyControl
     * disposes only the latest subscription.
     */
    fun subscribeAppConfigEntity(callBack: (AppConfigEntity) -> Unit) {
        appConfigDisposable =
            control.from(appConfigKey)
                .defaultValue(AppConfigEntity())
                .observable(
                    AppConfigEntity::class.java
                )
                .subscribeOn(Scheduler.io())
                .subscribe(callBack, error = {
                    TrackUtils.logger.debug(
                        "AppConfigControl",
                        "appConfig subscribe error: ${it.message}"
                    )
                })
    }

    fun subscribeAppFlexibleEntity(callback: (AppConfigFlexibleEntity) -> Unit) {
        flexibleConfigDisposable =
            control.from(flexibleConfigKey)
                .defaultValue(AppConfigFlexibleEntity())
                .observable(
                    AppConfigFlexibleEntity::class.java
                )
                .subscribeOn(Scheduler.io())
                .subscribe(callback, error = {
                    TrackUtils.logger.debug(
                        "AppConfigControl",
                        "appFlexibleConfig subscribe error: ${it.message}"
                    )
                })
    }

    /**
     * Unlike the two methods above, this one observes a list, and an empty list is given as the
     * default value.
     */
    fun subscribeBlackEntities(callBack: (List<EventBlackEntity>) -> Unit) {
        blackListDisposable =
            control.from(blackListKey)
                .defaultValue(listOf())
                .observableList(
                    EventBlackEntity::class.java
                )
                .subscribeOn(Scheduler.io()).subscribe(callBack, error = {
                    TrackUtils.logger.debug(
                        "AppConfigControl",
                        "blackEntity subscribe error: ${it.message}"
                    )
                })
    }

}

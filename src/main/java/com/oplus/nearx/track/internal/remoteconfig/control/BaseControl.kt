/*
 * Base class for the remote-config controls. Subclasses supply the product id, the entity classes
 * and the parser, and the lazily built cloud-config control uses this instance to bring them
 * together. checkUpdate2 limits update checks using lastCheckTime, and onProductUpdated passes on
 * a version notice only when the product id matches.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import android.os.SystemClock
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.oplus.nearx.track.internal.utils.TrackUtils
import kotlin.math.abs

abstract class BaseControl(
    val isProduction: Boolean,
    val productId: String,
    businessId: Long
) {

    var lastCheckTime: Long = 0

    abstract val entityClasses: List<Class<*>>

    abstract val configParser: ConfigParser

    /**
     * The control is built on first access, after subclass construction has finished, by passing
     * this instance and the business id to createControl.
     */
    val control: CloudConfigCtrl by lazy {
        createControl(
            this,
            businessId
        )
    }

    val productVersion: Pair<String, Int> get() = control.productVersion()


    /**
     * lastCheckTime starts at 0 and elapsedRealtime counts from boot. So a first call 90000 ms
     * after boot gives an interval of 90000, which is not over 120000, and no check runs.
     */
    fun checkUpdate2() {
        val currTime = SystemClock.elapsedRealtime()
        // Updates are checked at most once every two minutes
        val isTimeToUpdate = abs(currTime - lastCheckTime) > 120000L
        TrackUtils.logger.debug(
            "BaseControl",
            "[$productId] [${this::class.java.simpleName}] checkUpdate lastCheckTime=$lastCheckTime, interval =${abs(
                currTime - lastCheckTime
            )}, isTimeToUpdate=$isTimeToUpdate"
        )
        if (isTimeToUpdate) {
            // The time is recorded before the check runs, so a failed check also waits the full
            // interval.
            lastCheckTime = currTime
            if (control.checkUpdate()) {
                TrackUtils.logger.debug(
                    "BaseControl",
                    "[$productId] [${this::class.java.simpleName}] checkUpdate productId of [$productId], checkUpdate success!"
                )
            } else {
                TrackUtils.logger.debug(
                    "BaseControl",
                    "[$productId] [${this::class.java.simpleName}] checkUpdate productId of [$productId], checkUpdate fail!"
                )
            }
        }

    }

    fun onProductUpdated(version: Int, productId: String) {
        if (this.productId == productId) {
            control.notifyProductUpdated(version)
        }
    }
}

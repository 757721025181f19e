/*
 * Creates the cloud-config controller and then wires each optional HeyConfig feature to it: IPv6
 * switching, trace settings, network detection, retry rules, GSLB logic and exception collection.
 * Because the controller is created inside run(), all of this happens on whichever thread executes
 * the runnable. The components it registers on the center (NetworkDetectorManager, DetectListener,
 * RetryLogic) exist only after run() has reached those steps.
 */
package com.heytap.okhttp.extension

import com.heytap.ipswitcher.ConfigListener
import com.heytap.ipswitcher.IpSwitchListener
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.http.detector.DetectListener
import com.heytap.nearx.http.detector.NetworkDetectorManager
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.TrackException
import com.heytap.okhttp.TraceSettingCache
import com.heytap.okhttp.extension.gslbconfig.GslbLogicCache
import com.heytap.okhttp.extension.retry.RetryLogic
import com.heytap.okhttp.extension.retry.RetryLogicCache
import com.heytap.okhttp.extension.util.HttpDetector
import logging.Logger

class CloudConfigRunnable(
    val config: HeyConfig,
    val center: HeyCenter,
    ipSwitcher: IpSwitchListener,
    val logger: Logger?
) :
    Runnable {

    /**
     * Kept as a ConfigListener, which is all initCtrl needs from the listener passed in.
     */
    val ipSwitcher: ConfigListener = ipSwitcher

    override fun run() {
        val cloudConfigCtrl = CloudConfigFactory.createCtrl(center, config)
        initCtrl(cloudConfigCtrl)
    }

    private fun initCtrl(cloudConfigCtrl: CloudConfigCtrl?) {
        if (config.iPv6Config.useIpv6Switcher) {
            // A null controller (blank cloudProductId) leaves the IPv6 switcher
            // uninitialised.
            cloudConfigCtrl?.let { ipSwitcher.init(it, center, config.cloudProductId) }
        }

        if (config.appTraceConfig.enableTrace) {
            val traceStore = TraceSettingCache.getStore(config.cloudProductId, logger)
            cloudConfigCtrl?.let { traceStore.subscribe(it) }
        }

        // When the controller is null, the !! below throws inside the try and the catch swallows
        // it, so no detector or listener is registered.
        if (config.enableNetDetect) {
            try {
                val detector = HttpDetector.getDefaultDetector(
                    config.context,
                    config.cloudProductId,
                    cloudConfigCtrl!!
                )
                center.regComponent(NetworkDetectorManager::class.java, detector)
                config.detectListener?.let {
                    center.regComponent(DetectListener::class.java, it)
                }
            } catch (t: Throwable) {
                // network detection is optional; failures are ignored
            }
        }

        // With a non-blank product id, createCtrl takes the branch that builds a controller. The
        // retry component is registered on the center before it subscribes to that controller.
        if (config.cloudProductId.isNotBlank()) {
            val retryComponent = RetryLogicCache.get(config.cloudProductId)
            center.regComponent(RetryLogic::class.java, retryComponent)
            retryComponent.subscribe(cloudConfigCtrl!!)
        }

        // GSLB logic is cached per product id, and subscribing also hands it the center.
        if (config.cloudProductId.isNotBlank()) {
            val gslbLogic = GslbLogicCache.get(config.cloudProductId)
            gslbLogic.subscribe(cloudConfigCtrl!!, center)
        }

        // Exception collection does not use the controller and runs even when cloudProductId is
        // blank.
        if (config.enableCollector) {
            TrackException.initExceptionProcess(config.context, HttpStatHelper.APP_CODE)
        }
    }
}

/*
 * Builds the cloud-config controller for a HeyCenter from a HeyConfig and hooks it into the
 * center's header pipeline. A controller is built only when cloudProductId is not blank; otherwise
 * null is returned and no header hooks are added. The controller sends its requests through the
 * IRequestHandler service wrapped in RequestHandlerClient, and reports stats and exceptions
 * through adapters. It is seeded with default configs for the four service classes that
 * ServiceConfigParser maps to config codes.
 */
package com.heytap.okhttp.extension

import com.heytap.httpdns.env.ApiEnv
import com.heytap.ipswitcher.config.IpSwitcherService
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.DynamicAreaHost
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.gslbconfig.GslbService
import com.heytap.okhttp.extension.retry.RetryService
import com.heytap.okhttp.trace.TraceSettingService
import iinterface.IRequestHandler

object CloudConfigFactory {
    fun createCtrl(center: HeyCenter, config: HeyConfig): CloudConfigCtrl? {
        val iPv6Config = config.iPv6Config
        val appTraceConfig = config.appTraceConfig
        val statConfig = config.statConfig
        val apiEnv = config.apiEnv
        val productId = config.cloudProductId
        val region = config.cloudRegion
        val logLevel = config.logLevel
        val channelId = config.channelId
        val buildNum = config.builderNum

        val context = center.context

        //cloud config ctrl
        val ctrl = if (productId.isNotBlank()) {
            //cloudconfig http client
            val client = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
            val requestHandleClient: ICloudHttpClient = RequestHandlerClient(client)
            val cloudConfigCtrlBuilder = CloudConfigCtrl.Builder()
                .productId(productId)
                .areaHost(DynamicAreaHost())
                .apiEnv(
                    when (apiEnv) {
                        // TEST and PRE both map to the cloud TEST environment; every other ApiEnv
                        // value uses RELEASE.
                        ApiEnv.TEST, ApiEnv.PRE -> Env.TEST
                        else -> Env.RELEASE
                    }
                )
                .logLevel(logLevel)
                .setBuildInfo(ApkBuildInfo(channelId, buildNum, region))
                .statisticHandler(StatisticHandlerAdapter(statConfig), statConfig.sampleRatio)
                .exceptionHandler(CenterExceptionHandler(center))
                .setHttpClient(requestHandleClient)
                .networkCallback(AlwaysAvailableNetwork())
            // ServiceConfigParser supplies the config code for each class listed here; a class it
            // does not recognise would get an empty code.
            cloudConfigCtrlBuilder.defaultConfigs(
                ServiceConfigParser(iPv6Config, appTraceConfig),
                IpSwitcherService::class.java,
                TraceSettingService::class.java,
                RetryService::class.java,
                GslbService::class.java
            )
            cloudConfigCtrlBuilder.build(context)
        } else {
            null
        }

        //interceptor
        ctrl?.apply {
            // Response headers feed version changes back into the controller, and request headers
            // advertise its current version, so both hooks share the same ctrl and productId.
            center.addResponseHeaderInterceptors(ConfigVersionInterceptor(ctrl, productId))
            center.addRequestHeaderHandle(
                ProductHeaderProvider(ctrl)
            )
        }
        return ctrl
    }
}

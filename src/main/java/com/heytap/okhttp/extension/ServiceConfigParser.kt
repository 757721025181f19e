/*
 * Maps each service class registered with the cloud-config controller to its config code, always
 * with version -1. The IPv6 and trace codes come from their configs, retry and GSLB use fixed
 * codes, and any other class gets an empty code. The same four classes are passed to
 * defaultConfigs in CloudConfigFactory.
 */
package com.heytap.okhttp.extension

import com.heytap.ipswitcher.config.IpSwitcherService
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.okhttp.extension.gslbconfig.GslbService
import com.heytap.okhttp.extension.retry.RetryService
import com.heytap.okhttp.trace.TraceSettingService
import com.heytap.trace.AppTraceConfig
import app.ipv6config.Ipv6Config

class ServiceConfigParser(val iPv6Config: Ipv6Config, val appTraceConfig: AppTraceConfig) :
    ConfigParser {
    override fun configInfo(service: Class<*>): Pair<String, Int> {

        return when {
            service == IpSwitcherService::class.java -> {
                Pair(iPv6Config.ipv6ConfigCode, -1)
            }
            service == TraceSettingService::class.java -> {
                Pair(appTraceConfig.traceConfigCode, -1)
            }
            service == RetryService::class.java -> {
                Pair("RetryUrl", -1)
            }

            service == GslbService::class.java -> {
                Pair("GSLB", -1)
            }
            else -> Pair("", -1)
        }
    }


}

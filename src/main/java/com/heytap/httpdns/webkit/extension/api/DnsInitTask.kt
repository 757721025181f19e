/*
 * Builds and configures a HeyCenter for HTTP DNS when run, then reports the outcome through the
 * callback. All setup sits inside dnsConfig?.run, so a null config skips it and reports failure.
 * Otherwise it maps the log level and environment, registers services and components, creates or
 * reuses the process-wide HttpDnsDao, builds HttpDnsCore, refreshes the domain white list if
 * needed and returns the center wrapped in a DnsResolver. Exceptions thrown during setup are not
 * caught here.
 */
package com.heytap.httpdns.webkit.extension.api

import android.content.Context
import app.dns.InitCallbacks
import app.net.GslbHeaders
import app.net.LogAdapter
import app.net.RequestInterceptor
import app.net.UriParser
import com.heytap.common.LogLevel
import com.heytap.common.manager.ApkInfo
import com.heytap.common.manager.DefaultAccountInfoProvider
import com.heytap.common.manager.ProcessProperties
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.allnetHttpDns.AllNetConfig
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.EnvConfig
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.webkit.extension.util.DnsEnv
import com.heytap.httpdns.webkit.extension.util.DnsLogLevel
import com.heytap.nearx.taphttp.core.HeyCenter
import eventmap.Logger2
import heytap.net.api.AccountInfoProvider
import heytap.net.api.ConfigInfo
import heytap.net.api.HttpCallExecutor
import heytap.net.api.ResourceProvider
import heytap.net.api.StatsReporter
import heytap.net.api.UserAgentComponents
import stats.StatsInitializer
import java.util.Locale

class DnsInitTask(
    private val context: Context,
    private val dnsConfig: DnsConfig?,
    private val callback: InitCallbacks.Callback
) : Runnable {

    override fun run() {

        // The block's last expression, heyCenter, becomes its result, so this is null only when
        // dnsConfig is null.
        val heyCenter = dnsConfig?.run {
            // Each DnsLogLevel maps to the LogLevel of the same name, and as an expression this
            // when must cover every DnsLogLevel.
            val logLevel = when(logLevel) {
                DnsLogLevel.LEVEL_VERBOSE -> LogLevel.LEVEL_VERBOSE
                DnsLogLevel.LEVEL_DEBUG -> LogLevel.LEVEL_DEBUG
                DnsLogLevel.LEVEL_INFO -> LogLevel.LEVEL_INFO
                DnsLogLevel.LEVEL_WARNING-> LogLevel.LEVEL_WARNING
                DnsLogLevel.LEVEL_ERROR -> LogLevel.LEVEL_ERROR
                DnsLogLevel.LEVEL_NONE -> LogLevel.LEVEL_NONE
            }
            val logger = Logger2(logLevel = logLevel)
            // Without a logSink the logger keeps its default callback.
            logSink?.let {
                logger.callback = LogAdapter(it)
            }

            val heyCenter = HeyCenter(context, logger)

            // addService is called on the HeyCenter class itself, unlike regComponent below, which
            // is called on this instance.
            HeyCenter.addService(ResourceProvider::class.java, UriParser())

            networkClient?.let {
                HeyCenter.addService(HttpCallExecutor::class.java, RequestInterceptor(it))
            }
            HeyCenter.addService(ConfigInfo::class.java, ApkInfo(context, logger))
            heyCenter.regComponent(AccountInfoProvider::class.java,
                DefaultAccountInfoProvider(context, logger, "", false)
            )

            // The process properties supply both the preferences file name, opened in private
            // mode, and the suffix passed to the dao.
            val processProperties = ProcessProperties(context, logger, "")
            val prefName = processProperties.getPrefName()
            val sharedPreferences =
                context.getSharedPreferences(prefName.value, Context.MODE_PRIVATE)
            val processSuffix = processProperties.getProcessSuffix()
            // Double-checked creation under the class lock, so concurrent init tasks share one
            // dao. The inner check stops a thread that waited on the lock from replacing an
            // instance another thread has just made.
            if (HttpDnsDao.instance == null) {
                synchronized(HttpDnsDao::class.java) {
                    if (HttpDnsDao.instance == null) {
                        HttpDnsDao.instance = HttpDnsDao(context, logger, processSuffix)
                    }
                }
            }
            val dao = HttpDnsDao.instance!!

            val apiEnv = when (apiEnv) {
                DnsEnv.RELEASE -> ApiEnv.RELEASE
                DnsEnv.TEST -> ApiEnv.TEST
                DnsEnv.DEV -> ApiEnv.DEV
            }
            // EnvConfig gets the region upper-cased using the root locale. HttpDnsConfig below
            // gets it unchanged.
            val envConfig = EnvConfig(
                apiEnv = apiEnv,
                region = region.uppercase(Locale.ROOT)
            )
            // The token comes from the ApkInfo registered above as ConfigInfo and falls back to an
            // empty string when the service or its token is null.
            val clientInfo = HeyCenter.getService(
                ConfigInfo::class.java
            )
            val config = HttpDnsConfig(
                accu = true,
                region = region,
                token = clientInfo?.getToken() ?: "",
                http3Open = true,
                enableAllNetCache = false
            )
            val allNetConfig = AllNetConfig(false, "")
            // HttpDnsCore gets the same center, dao and preferences built above, and it is
            // registered later as the StatsReporter.
            val httpDnsCore =
                HttpDnsCore(heyCenter, envConfig, config, allNetConfig, dao, sharedPreferences, null, null)
            StatsInitializer.initialize(context, logger)

            // init white domain list
            val domainWhiteLogic = httpDnsCore.domainWhiteLogic
            // The white list request runs only when the cached list is empty or the logic reports
            // it as expired.
            if (domainWhiteLogic.whiteListCache.get().isEmpty() || domainWhiteLogic.isExpired()) {
                domainWhiteLogic.whiteListRequest.get()
            }

            heyCenter.regComponent(StatsReporter::class.java, httpDnsCore)
            UserAgentComponents.registerUserAgent(
                heyCenter,
                "dns/4.9.3.6"
            )
            heyCenter.addRequestHeaderHandle(GslbHeaders())
            heyCenter
        }
        // Success wraps the configured center in a new DnsResolver. Failure passes no resolver and
        // a message.
        if (heyCenter != null) {
            callback.onResult(true, DnsResolver(heyCenter), "")
        } else {
            callback.onResult(false, null, "init failed")
        }
    }
}

/*
 * Wires the HTTP DNS pieces together for one center and acts as its stats reporter. Construction
 * builds the device resource, server host manager and white-list logic, and registers a white-list
 * lookup interceptor. When HTTP DNS or allnet is enabled it also registers a combined DNS lookup
 * interceptor, then it registers the request and response header handlers. Outcomes reported later
 * through reportEvent update stored IP failure data for white-listed hosts and may start a
 * background DNS refresh. getCount answers whether a host is handled, and clearEvents adds a host
 * to the white list in both the database and the memory cache.
 */
package com.heytap.httpdns

import android.content.Context
import android.content.SharedPreferences
import heytap.net.api.AccountInfoProvider
import heytap.net.api.ResourceProvider
import heytap.net.api.StatsReporter
import com.heytap.common.bean.DnsType
import com.heytap.common.util.TimeProvider
import com.heytap.httpdns.allnetHttpDns.AllNetConfig
import com.heytap.httpdns.allnetHttpDns.AllnetHttpDnsLogic
import com.heytap.httpdns.allnetHttpDns.AllnetReportTask
import com.heytap.httpdns.command.GslbCommandHandler
import com.heytap.httpdns.dns.DnsCombineLogic
import com.heytap.httpdns.dns.DnsLookupInterceptor
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.dnsList.DnsIPServiceLogic
import com.heytap.httpdns.domainUnit.DomainUnitLogic
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvConfig
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.ServerHostManager
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import com.heytap.httpdns.whilteList.DomainWhiteInterceptor
import com.heytap.httpdns.whilteList.DomainWhiteLogic
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.trace.DefaultTraceReporter
import com.heytap.trace.TraceReporter
import eventmap.CacheFactory
import java.util.concurrent.ExecutorService
import okhttp3.httpdns.IpInfo
import util.orZero

class HttpDnsCore constructor(
    center: HeyCenter,
    internal val envConfig: EnvConfig,
    internal val config: HttpDnsConfig,
    internal val allnetConfig: AllNetConfig,
    private val dao: HttpDnsDao,
    preferences: SharedPreferences,
    trace: DefaultTraceReporter,
    executorService: ExecutorService?
) : StatsReporter {

    private val trace: TraceReporter = trace
    internal val deviceResource: DeviceResource
    /**
     * Set only when HTTP DNS or allnet was enabled at construction, so every later use goes
     * through a safe call.
     */
    private var dnsCombineLogic: DnsCombineLogic? = null
    val serverHostManager: ServerHostManager
    private val domainWhiteLogic: DomainWhiteLogic
    /**
     * Built on first access rather than during init, and it receives this core as its owner.
     */
    internal val glsbHandler: GslbCommandHandler by lazy {
        createGslbCommandHandler(this)
    }

    init {
        // The account provider must be registered on the center, and a missing one throws here.
        // The stats helper may be absent and is passed on as null.
        val accountInfoProvider: AccountInfoProvider = center.getComponent(AccountInfoProvider::class.java)!!
        val httpStatHelper: HttpStatHelper? = center.getComponent(HttpStatHelper::class.java)
        val context = center.context
        val logger = center.logger
        // Without an executor passed in, the shared IO pool runs the background work.
        val executor = executorService ?: HeyCenter.IOExcPool


        deviceResource =
            DeviceResource(context, logger, preferences, accountInfoProvider, executor)
        val preHostManager =
            ServerHostManager(envConfig, config, deviceResource, dao, httpStatHelper)
        serverHostManager = preHostManager

        // Materialised when first passed to DomainWhiteLogic below, and the combined DNS logic
        // then receives the same instance.
        val serverClient: DnsServerClient by lazy {
            newDnsServerClient(
                preHostManager,
                deviceResource,
                envConfig,
                config
            )
        }
        val domainWhiteLogic=
            DomainWhiteLogic(envConfig, config, deviceResource, dao, serverClient, httpStatHelper)
        this.domainWhiteLogic=domainWhiteLogic
        // FileRecord is queued on the executor, so construction does not wait for it.
        executor.execute(FileRecord(this))
        //白名单拦截器
        center.addLookupInterceptors(
            DomainWhiteInterceptor(
                domainWhiteLogic,
                center.logger
            )
        )
        // The combined lookup path is needed when either HTTP DNS or allnet is on, because both
        // are handled by the same DnsLookupInterceptor.
        if (config.enableHttpDns || allnetConfig.enabled) {
            val dnsCombineLogic =
                DnsCombineLogic(
                    envConfig,
                    config,
                    deviceResource,
                    dao,
                    serverClient,
                    httpStatHelper
                )
            center.addLookupInterceptors(
                DnsLookupInterceptor(
                    dnsCombineLogic,
                    center.logger,
                    config.enableHttpDns,
                    allnetConfig.enabled,
                    null
                )
            )
            this.dnsCombineLogic = dnsCombineLogic
            DomainUnitLogic(config, deviceResource, dao)

            DnsIPServiceLogic(config, deviceResource, dao)

        }
        if (allnetConfig.enabled) {
            val allnetRegion = allnetConfig.region
            val appId = allnetConfig.appId
            val appSecret = allnetConfig.appSecret
            // Lazily creates the shared allnet instance with its own release environment and dao
            if (AllnetHttpDnsLogic.instance == null) {
                synchronized(AllnetHttpDnsLogic::class.java) {
                    if (AllnetHttpDnsLogic.instance == null) {
                        // The region is upper-cased with Locale.ROOT so the result does not depend
                        // on the device locale.
                        val allnetEnvConfig = EnvConfig(ApiEnv.RELEASE, allnetRegion.uppercase(java.util.Locale.ROOT))
                        // The allnet dao is a process-wide singleton guarded by the same
                        // double-checked locking, and an instance already set elsewhere is reused.
                        if (HttpDnsDao.instance == null) {
                            synchronized(HttpDnsDao::class.java) {
                                if (HttpDnsDao.instance == null) {
                                    HttpDnsDao.instance = HttpDnsDao(context, null, "")
                                }
                            }
                        }
                        val allnetDao = HttpDnsDao.instance!!
                        context.getSharedPreferences("allnetHttpDnsInstance", Context.MODE_PRIVATE)
                        AllnetHttpDnsLogic.instance = AllnetHttpDnsLogic(
                            allnetEnvConfig,
                            allnetDao,
                            deviceResource,
                            AllNetConfig(true, allnetRegion, appId, appSecret)
                        )
                    }
                }
            }
        }
        // Header handlers are registered last, after every component they reach through this core
        // has been assigned.
        val headerCallback = PanelConfigCallbacks(this)
        center.addRequestHeaderHandle(headerCallback)
        center.addResponseHeaderInterceptors(GslbHeaderInterceptor(this))
    }

    fun refreshWhiteList(): Boolean {
        return domainWhiteLogic.refreshWhiteListRefresh(true)
    }

    /**
     * Only white-listed hosts are processed. Address info comes from the combined logic's cache,
     * or else a fresh HTTP-type entry for the current carrier is used. Matching IP entries are
     * marked as succeeded or failed and saved, and then a background check may refresh DNS for the
     * host.
     */
    override fun reportEvent(
        host: String,
        port: Int?,
        ip: String?,
        success: Boolean,
        errorMsg: String
    ) {
        // 不在白名单使用场景中
        if (!domainWhiteLogic.isWhiteDomain(host)) return
        val addrInfo = dnsCombineLogic?.dnsIPServiceLogic?.getAddressInfo(host)
            ?: AddressInfo(
                host,
                DnsType.TYPE_HTTP.value(),
                deviceResource.deviceInfo.carrier ?: ""
            )
        val dnUnitSet = dnsCombineLogic?.domainUnitLogic?.getDnUnitSet(host) ?: ""
        val carrier = deviceResource.deviceInfo.carrier
        // An entry matches when its carrier equals the device carrier case-sensitively and the
        // reported ip is among its resolved addresses. For example, with carrier "CMCC" an entry
        // whose carrier is "cmcc" is skipped.
        val ipFilter = addrInfo.ipList.filter { info ->
            val addressList = info.inetAddressList?.map { inetAddress -> inetAddress.hostAddress }
            info.carrier.equals(carrier, false) && addressList != null && addressList.contains(ip)
        }
        val portFilter = ipFilter.filter { port == it.port }
        val newList = ArrayList<IpInfo>()
        portFilter.forEach { info ->
            val logger = deviceResource.logger
            // On success the entry becomes the latest IP and is queued for saving only if
            // markSuccess returns true. On failure one failure with the current time and message
            // is recorded, and the entry is always queued.
            if (success) {
                addrInfo.latelyIp = info
                if (info.markSuccess()) {
                    newList.add(info)
                    logger.debug("HttpDnsCore", "mark ip success:$info")
                }
                return@forEach
            }
            info.markFailed(1, TimeProvider.currentTime(), errorMsg)
            logger.info("HttpDnsCore", "mark IP failed:$info", null)
            newList.add(info)
        }
        // A database exception is logged here and does not propagate to the reporter's caller.
        try {
            dao.database.doTransaction(IpInfoUpdateTask(dao, newList))
        } catch (e: Exception) {
            dao.logger?.warn("HttpDnsDao", "updateIpInfo sqlite error", null)
        }

        // The check runs on the executor, and nothing happens if the call succeeded or the host
        // still has an available address.
        deviceResource.executor.execute(Runnable {
            if (addrInfo.isAddressAvailable() || success) {
                return@Runnable
            }
            deviceResource.logger.info("HttpDnsCore", "refresh dns dnSet $dnUnitSet for has not available ip info", null)
            // The refresh runs when dn-unit sets are disabled in config, or when they are enabled
            // and the host has a non-empty set.
            if (!config.isEnableDnUnitSet() || dnUnitSet.isNotEmpty()) {
                dnsCombineLogic?.fastRefreshDnsInternal(addrInfo)
            }
        })
    }

    /**
     * Only allnet-type reports act, and other dns types are ignored. A report is queued on the
     * allnet logic's executor when allnet is enabled in config, the shared instance exists and is
     * enabled, and the url is non-empty.
     */
    override fun reportDetail(
        url: String,
        ipStack: String?,
        dnsType: Int,
        cache: Boolean,
        failed: Boolean,
        message: String?
    ) {
        when (dnsType) {
            DnsType.TYPE_HTTP_ALLNET.value() -> {
                val reportParams = ReportParams()
                reportParams.failed = failed
                reportParams.cache = cache
                reportParams.message = message
                if (allnetConfig.enabled) {
                    val allnetLogic = AllnetHttpDnsLogic.instance
                    if (allnetLogic != null && allnetLogic.enabled && url.isNotEmpty()) {
                        allnetLogic.executor.execute(AllnetReportTask(allnetLogic, null, url, ipStack, reportParams))
                    }
                }
            }
        }
    }

    /**
     * Returns 1 when the host is handled and 0 otherwise, and the branch order matters. With HTTP
     * DNS on, a white-listed host counts 1 even if the resource provider contains it. A host the
     * provider contains counts 0 before allnet is considered.
     */
    override fun getCount(host: String): Int {
        if (!config.enableHttpDns && !allnetConfig.enabled) return 0
        val resourceProvider = HeyCenter.getService(ResourceProvider::class.java)
        return when {
            config.enableHttpDns && domainWhiteLogic.isWhiteDomain(host) -> {

                // 命中白名单就计为1
                1
            }
            resourceProvider?.contains(
                host
            ) ?: false -> {
                0
            }
            allnetConfig.enabled -> {
                // Allnet counts 1 only when the shared instance exists and is enabled. With no
                // instance, the null goes to orZero.
                AllnetHttpDnsLogic.instance?.enabled?.let { if (it) 1 else 0 }.orZero()
            }
            else -> 0
        }
    }

    /**
     * Adds the host to the white list. The row is written with replace on conflict, and a database
     * failure is logged while the memory cache is still updated.
     */
    override fun clearEvents(host: String) {
        val whiteList = listOf(DomainWhiteEntity(host))
        val whiteDao = domainWhiteLogic.dao
        try {
            whiteDao.database.doTransaction(DomainWhiteInsertTask(whiteList))
        } catch (e: Exception) {
            whiteDao.logger?.warn("HttpDnsDao", "addWhiteList sqlite error", null)
        }
        val memoryCache = domainWhiteLogic.cacheFactory.memoryCache()
        // The cached list is copied, extended and put back under the same key, so later lookups
        // see the host without reloading. The append does not check for duplicates.
        val cachedList = memoryCache.get("white_domain_cache_key").toMutableList()
        cachedList.add(DomainWhiteEntity(host))
        memoryCache.put("white_domain_cache_key", cachedList)
    }

    companion object {
        /**
         * Volatile makes a write visible to other threads, and JvmField exposes the property to
         * Java as a plain static field.
         */
        @Volatile
        @JvmField
        var cacheFactory: CacheFactory<String>? = null
    }
}

/*
 * Holds one app's remote tracking configuration and exposes it, clamped into fixed ranges, through
 * CloudResponse getters. initAppConfig builds a GlobalDomainControl and an AppConfigControl and
 * subscribes to their streams: domain hosts, the main app config, a flexible config, event rules
 * and an event blacklist. Each subscriber writes into the shared configState bundle, and the
 * getters read from it. On a release setup, the app config is checked against a listed set of test
 * devices, and a match tears the controls down and rebuilds them in test mode. notifyUpdate
 * forwards product updates to the controls built here.
 */
package com.oplus.nearx.track.internal.remoteconfig

import android.os.Environment
import android.text.TextUtils
import androidx.transition.SharedHelpers
import cloudconfig.AppConfigBundle
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigFlexibleEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventBlackEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventRuleEntity
import com.oplus.nearx.track.internal.remoteconfig.control.AppConfigControl
import com.oplus.nearx.track.internal.remoteconfig.control.GlobalDomainControl
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import com.oplus.nearx.track.internal.utils.ProcessUtil
import com.oplus.nearx.track.internal.utils.TrackUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import org.json.JSONArray
import hlog.HLogImeiProvider
import hlog.HLogManager
import hlog.HLogOpenIdProvider
import hlog.HLogUploaderListener

/**
 * One instance serves a single appId. The getters return defaults until the subscriptions set up
 * in initAppConfig have delivered data.
 */
class RemoteAppConfigManager(appId: Long) : CloudResponse {
    /**
     * Stays null until initAppConfig runs, so callers reach it with safe calls.
     */
    internal var globalDomainControl: GlobalDomainControl? = null
    internal var appConfigControl: AppConfigControl? = null
    /**
     * Gets cancel() after event rules load successfully and retry(appId) when that subscription
     * fails.
     */
    var listener: RetryScheduler? = null
    private val appId: Long = appId
    /**
     * Shared state that the subscription callbacks write and the getters read; it starts with
     * empty entities, empty hosts and empty rule maps.
     */
    private val configState: AppConfigBundle = AppConfigBundle().apply {
        this.appConfig = AppConfigEntity()
        this.flexibleConfig = AppConfigFlexibleEntity()
        this.appId = ""
        this.appVersion = ""
        this.areaHosts = emptyList()
        this.eventRules = emptyMap()
        this.eventBlacklist = emptyMap()
    }
    /**
     * This must be declared after configState, because generateHashUploadTime reads
     * configState.appConfig and would otherwise see an uninitialised field; the first value comes
     * from the default AppConfigEntity.
     */
    private var hashUploadTime: Long = generateHashUploadTime()

    /**
     * Must run before notifyUpdate has any controls to reach. It can call itself with
     * isTestDevice=true when this device is found in the test list, and that second call skips the
     * check because the check only runs on release setups.
     */
    internal fun initAppConfig(isTestDevice: Boolean) {
        val tag = TAG
        val id = appId

        TrackUtils.logger.debug(
            tag,
            "appId=[$id] init appConfig starting... isTestDevice=[$isTestDevice]"
        )

        // Each domain entry is sorted by tag. The BIZ host lands in configState.appId and the TECH
        // host in configState.appVersion, which the message and contentType getters return; if a
        // tag repeats, the last entry wins.
        globalDomainControl = GlobalDomainControl(isTestDevice, id).apply {
            subscribeGlobalDomain {
                TrackUtils.logger.debug(
                    tag,
                    "appId=[$id] isTestDevice=[$isTestDevice] query appConfig success... globalDomain result: $it"
                )

                // Inside run, appId and appVersion resolve to the bundle's properties, not to this
                // manager's private appId.
                configState.run {
                    it.forEach {
                        when (it.tag) {
                            "BIZ" -> {
                                appId = it.host
                            }
                            "TECH" -> {
                                appVersion = it.host
                            }
                            else -> {
                                TrackUtils.logger.warn(
                                    "AppGlobalCloudConfig",
                                    "globalDomain tag not in [BIZ,TECH]"
                                )
                            }
                        }
                    }
                    // The full list is kept as received, including entries whose tag was neither
                    // BIZ nor TECH.
                    areaHosts = it
                }
            }
        }

        // Every subscription below is registered on this control, so destroying it in the
        // test-device path stops them all.
        appConfigControl = AppConfigControl(isTestDevice, id).apply {
            subscribeAppConfigEntity { appConfig ->
                TrackUtils.logger.debug(
                    tag,
                    "appId=[$id] isTestDevice=[$isTestDevice] query appConfig success... appConfig result: $appConfig"
                )
                configState.run {
                    // keep the remote values inside their allowed ranges
                    if (appConfig.uploadIntervalCount > 100) {
                        appConfig.uploadIntervalCount = 100
                    }
                    // A remote value of 10 becomes 30 and one of 250 becomes 100. The same
                    // floor-then-ceiling pattern applies to each field below.
                    if (appConfig.uploadIntervalCount < 30) {
                        appConfig.uploadIntervalCount = 30
                    }
                    // Times are in milliseconds, so the upload interval is kept between 5 seconds
                    // and 5 minutes.
                    if (appConfig.uploadIntervalTime > 5 * 60 * 1000L) {
                        appConfig.uploadIntervalTime = 5 * 60 * 1000L
                    }
                    if (appConfig.uploadIntervalTime < 5 * 1000L) {
                        appConfig.uploadIntervalTime = 5 * 1000L
                    }
                    // Both bounds of the random hash window are kept between 15 seconds and 6
                    // hours, which also keeps untilSeconds + 1 in generateHashUploadTime far from
                    // overflow.
                    if (appConfig.hashTimeFrom > 6 * 60 * 60 * 1000L) {
                        appConfig.hashTimeFrom = 6 * 60 * 60 * 1000L
                    }
                    if (appConfig.hashTimeFrom < 15 * 1000L) {
                        appConfig.hashTimeFrom = 15 * 1000L
                    }
                    if (appConfig.hashTimeUntil > 6 * 60 * 60 * 1000L) {
                        appConfig.hashTimeUntil = 6 * 60 * 60 * 1000L
                    }
                    if (appConfig.hashTimeUntil < 15 * 1000L) {
                        appConfig.hashTimeUntil = 15 * 1000L
                    }
                    if (appConfig.hashUploadIntervalCount > 500) {
                        appConfig.hashUploadIntervalCount = 500
                    }
                    if (appConfig.hashUploadIntervalCount < 100) {
                        appConfig.hashUploadIntervalCount = 100
                    }
                    // The balance interval stays between 15 seconds and one day; the flush
                    // interval below stays between 15 seconds and seven days.
                    if (appConfig.balanceIntervalTime > 24 * 60 * 60 * 1000L) {
                        appConfig.balanceIntervalTime = 24 * 60 * 60 * 1000L
                    }
                    if (appConfig.balanceIntervalTime < 15 * 1000L) {
                        appConfig.balanceIntervalTime = 15 * 1000L
                    }

                    if (appConfig.balanceFlushIntervalTime > 7 * 24 * 60 * 60 * 1000L) {
                        appConfig.balanceFlushIntervalTime = 7 * 24 * 60 * 60 * 1000L
                    }
                    if (appConfig.balanceFlushIntervalTime < 15 * 1000L) {
                        appConfig.balanceFlushIntervalTime = 15 * 1000L
                    }
                    this.appConfig = appConfig
                    // The hash delay is drawn again only after the clamped entity is stored, so
                    // the new window is used.
                    hashUploadTime = generateHashUploadTime()
                    TrackUtils.logger.debug(
                        tag,
                        "appId=[$id] isTestDevice=[$isTestDevice] query appConfig success update hashUploadTime:${this@RemoteAppConfigManager.hashUploadTime}"
                    )
                    if (!isTestDevice) {
                        TrackUtils.logger.debug(
                            tag,
                            "appId=[$id] isTestDevice=[$isTestDevice] environment is release, check current device is in the testDeviceList..."
                        )
                        val jsonData = appConfig.testDeviceList
                        val stdId = ContextHolder.getInstance().stdId
                        val clientId = ContextManager.getTrackApi(id).customClientId()
                        val imei = ContextManager.getTrackApi(id).imei()
                        TrackUtils.logger.debug("CheckTestDeviceUtils", "appId[$id] jsonData = $jsonData")
                        // A blank list means no check at all. A list that fails to parse partway
                        // keeps the entries read before the failure, and an unparseable list
                        // yields an empty list and no match.
                        if (!jsonData.isBlank()) {
                            TrackUtils.logger.debug(
                                "CheckTestDeviceUtils",
                                "appId[$id] customClientId=[$clientId]"
                            )
                            // A missing stdId becomes empty strings here. The checks below skip
                            // empty listed fields, so an empty local ID never matches an empty
                            // entry.
                            val duid = stdId?.duid ?: ""
                            val ouid = stdId?.ouid ?: ""
                            val deviceInfoList = ArrayList<DeviceInfo>()
                            runCatching {
                                val array = JSONArray(jsonData)
                                for (i in 0 until array.length()) {
                                    val jsonObject = array.getJSONObject(i)
                                    deviceInfoList.add(
                                        DeviceInfo(
                                            jsonObject.optString("imei"),
                                            jsonObject.optString("duid"),
                                            jsonObject.optString("ouid"),
                                            jsonObject.optString("customClientId")
                                        )
                                    )
                                }
                            }.exceptionOrNull()?.let {
                                TrackUtils.logger.warn("TrackExt", it.toString())
                            }
                            TrackUtils.logger.debug("CheckTestDeviceUtils", "deviceInfoList:$deviceInfoList")
                            // A device matches if any entry shares any one non-empty identifier
                            // with it, checked in the order imei, duid, ouid, customClientId; the
                            // first hit ends the scan.
                            val inTestList = deviceInfoList.any { info ->
                                when {
                                    info.imei.isNotEmpty() && info.imei == imei -> {
                                        TrackUtils.logger.debug(
                                            "CheckTestDeviceUtils",
                                            "appId[$id] imei match = true"
                                        )
                                        true
                                    }
                                    info.duid.isNotEmpty() && info.duid == duid -> {
                                        TrackUtils.logger.debug(
                                            "CheckTestDeviceUtils",
                                            "appId[$id] duid match = true"
                                        )
                                        true
                                    }
                                    info.ouid.isNotEmpty() && info.ouid == ouid -> {
                                        TrackUtils.logger.debug(
                                            "CheckTestDeviceUtils",
                                            "appId[$id] ouid match = true"
                                        )
                                        true
                                    }
                                    info.customClientId.isNotEmpty() && info.customClientId == clientId -> {
                                        TrackUtils.logger.debug(
                                            "CheckTestDeviceUtils",
                                            "appId[$id] customClientId match = true"
                                        )
                                        true
                                    }
                                    else -> false
                                }
                            }
                            TrackUtils.logger.debug("CheckTestDeviceUtils", "appId[$id] isTestDevice $inTestList")
                            // a listed device switches to the test environment
                            if (inTestList) {
                                // The manager is fetched from ContextManager for this appId. The
                                // global config and both of its controls are released before
                                // initAppConfig(true) re-subscribes against the test environment.
                                val traceManager = ContextManager.getTrackApi(id).remoteAppConfigManager
                                TrackUtils.logger.debug(TAG, "appId=[${traceManager.appId}] ===release===")
                                TrackUtils.logger.debug("RemoteGlobalConfigManager", "release globalConfig...")
                                RemoteGlobalConfigManager.globalConfigControl?.destroyControl()
                                RemoteGlobalConfigManager.globalConfig = null
                                traceManager.globalDomainControl?.destroyControl()
                                traceManager.appConfigControl?.destroyControl()
                                RemoteGlobalConfigManager.releaseGlobalConfig(true)
                                traceManager.initAppConfig(true)
                            }
                        }
                    }

                    HLogManager.getInstance()
                    val hLogEnabled = HLogManager.isEnabled
                    if (hLogEnabled) {
                        val hLog = HLogManager.getInstance()
                        val context = ContextHolder.getContext()

                        if (appConfig.enableHLog) {
                            if (!hLog.isInitialized) {
                                context.applicationContext
                                val stdId = ContextHolder.stdId

                                // The internal cache is used when external storage is removable
                                // and not mounted, or when there is no external cache dir;
                                // otherwise the external cache is used. Logs go to
                                // <cache>/Statistics/track_log.
                                val cache =
                                    if ((Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) || context.externalCacheDir == null) {
                                        context.cacheDir.absolutePath
                                    } else {
                                        context.externalCacheDir!!.absolutePath
                                    }
                                val baseDir = StringBuilder(cache).append(
                                    File.separator
                                ).append("Statistics").append(File.separator).append("track_log")
                                    .toString()
                                TrackUtils.logger.info("HLog", "logPath：$baseDir", null)
                                hLog.tracePkg = context.packageName + ".track"
                                // Writes file logs at level 2, keeps the console level at -1, and
                                // keeps files for seven days.
                                val builder = com.oplus.log.Logger.newBuilder().withHttpDelegate(SharedHelpers())
                                    .logFilePath(baseDir).mmapCacheDir(baseDir)
                                    // File log level
                                    .fileLogLevel(2)
                                    // Console log level
                                    .consoleLogLevel(-1)
                                    // Log file aging
                                    .fileExpireDays(7).setTracePkg(hLog.tracePkg)
                                    .setImeiProvider(HLogImeiProvider(""))
                                    .setOpenIdProvider(
                                        HLogOpenIdProvider(
                                            stdId
                                        )
                                    )

                                // The process name is optional. Any Throwable from looking it up
                                // or setting it is logged, and the logger is still created.
                                try {
                                    val processName: String? = ProcessUtil.getCurrentProcessName()
                                    if (!TextUtils.isEmpty(processName)) {
                                        builder.setProcessName(processName)
                                    }
                                } catch (e: Throwable) {
                                    TrackUtils.logger.info("HLog", "HLog don't support setProcessName", null)
                                }
                                hLog.logger = builder.create(context)
                                hLog.logger.setUploaderListener(HLogUploaderListener())
                                // This flag makes the setup above run once per process, even when
                                // later configs arrive with enableHLog=true.
                                hLog.isInitialized = true
                            }
                        }
                        // Only reached when the global HLog switch is true.
                        HLogManager.getInstance().enableHLog = appConfig.enableHLog
                    }
                    TrackUtils.logger.debug(
                        "HLog",
                        "appId=[$id], HLog function is ${appConfig.enableHLog}"
                    )
                }
            }

            subscribeAppFlexibleEntity { appConfigFlexibleEntity ->
                TrackUtils.logger.debug(
                    tag,
                    "appId=[$id] isTestDevice=[$isTestDevice] query appConfigFlexibleEntity success... appConfigFlexibleEntity result: $appConfigFlexibleEntity"
                )
                configState.run {
                    flexibleConfig = appConfigFlexibleEntity
                }

                // When uploads are turned off, the control is asked to check again through
                // checkUpdate2 rather than leaving the stored disabled state alone.
                if (!appConfigFlexibleEntity.enableUploadTrack) {
                    appConfigControl?.checkUpdate2()
                }
            }

            // Event rules are observed on the IO scheduler with an empty default list. On error,
            // the listener is asked to retry for this appId instead of the state being changed.
            eventRuleDisposable = control.from(eventRuleKey)
                .defaultValue(emptyList<EventRuleEntity>())
                .observableList(EventRuleEntity::class.java)
                .subscribeOn(Scheduler.io())
                .subscribe({ eventRules: List<EventRuleEntity> ->
                    configState.run {
                        // An empty delivery keeps the previous map, so a rule set is never wiped
                        // by an empty list.
                        if (!eventRules.isEmpty()) {
                            val map = ConcurrentHashMap<String, EventRuleEntity>()
                            eventRules.forEach {
                                // The key joins type and id, e.g. eventType 1 and eventId "click"
                                // give "1_click"; a later entry with the same key replaces an
                                // earlier one.
                                map["${it.eventType}_${it.eventId}"] = it
                            }
                            this.eventRules = map
                        }
                        // The dirty flag in memory and in SharedPreferences is cleared only once
                        // rules arrive and the product version is unknown or its second value is
                        // non-zero.
                        val productVersion = appConfigControl?.productVersion
                        if (ContextManager.getTrackApi(id).configDirty &&
                            (productVersion == null || productVersion.second != 0)
                        ) {
                            ContextManager.getTrackApi(id).configDirty = false
                            SharePreferenceHelper.forAppId(id).setFlag(false)
                        }
                        // A successful load stops any pending retry that an earlier failure
                        // scheduled.
                        listener?.cancel()
                    }
                    TrackUtils.logger.debug(
                        tag,
                        "appId=[$id] isTestDevice=[$isTestDevice] query appConfig success... eventRule result: $eventRules"
                    )
                }, { error: Throwable ->
                    listener?.retry(id)
                    TrackUtils.logger.debug(
                        tag,
                        "appId=[$id] isTestDevice=[$isTestDevice] eventRule subscribe error: ${error.message}"
                    )
                })

            // Built the same way as the rule map, keyed by type_id; an empty list keeps the
            // previous blacklist.
            subscribeBlackEntities {
                configState.run {
                    if (!it.isEmpty()) {
                        val map = ConcurrentHashMap<String, EventBlackEntity>()
                        it.forEach {
                            map["${it.eventType}_${it.eventId}"] = it
                        }
                        this.eventBlacklist = map
                    }
                }

                TrackUtils.logger.debug(
                    tag,
                    "appId=[$id] isTestDevice=[$isTestDevice] query appConfig success... blackEventRule result: $it"
                )
            }
        }

        // A product version whose second value is 0 marks the config as dirty in SharedPreferences
        // before the flag is read back below.
        appConfigControl?.productVersion?.let {
            if (it.second == 0) {
                SharePreferenceHelper.forAppId(id).setFlag(true)
            }
        }
        // Runs at the end of every init, so configDirty matches the stored flag, including a flag
        // set by an earlier session.
        ContextManager.getTrackApi(id).configDirty = SharePreferenceHelper.forAppId(id).getFlag()
    }

    /**
     * Forwards one product update to the global config control and to this app's two controls. Any
     * control not yet created is skipped.
     */
    internal fun notifyUpdate(productVersionCode: Int, productId: String) {
        val tag = TAG
        val id = appId

        TrackUtils.logger.debug(
            tag,
            "appId=[$id] ===notifyUpdate==="
        )

        TrackUtils.logger.debug("RemoteGlobalConfigManager", "notifyUpdate globalConfig...")
        RemoteGlobalConfigManager.globalConfigControl?.onProductUpdated(productVersionCode, productId)
        globalDomainControl?.onProductUpdated(productVersionCode, productId)
        appConfigControl?.onProductUpdated(productVersionCode, productId)
    }

    /**
     * Returns the hash upload count, clamped to 100..500 once a config has arrived.
     */
    override val statusCode: Int
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getHashUploadIntervalCount: ${configState.appConfig.hashUploadIntervalCount}"
            )
            return configState.appConfig.hashUploadIntervalCount
        }

    /**
     * Returns the BIZ host from the domain list, or an empty string before one arrives.
     */
    override val message: String
        get() {
            return configState.appId
        }

    /**
     * Returns the TECH host from the domain list, or an empty string before one arrives.
     */
    override val contentType: String
        get() {
            return configState.appVersion
        }

    /**
     * Returns the upload count, clamped to 30..100.
     */
    override val retryCount: Int
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getUploadIntervalCount: ${configState.appConfig.uploadIntervalCount}"
            )
            return configState.appConfig.uploadIntervalCount
        }

    /**
     * Returns the upload interval in milliseconds, clamped to 5 s..5 min.
     */
    override val sentTime: Long
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getUploadIntervalTime: ${configState.appConfig.uploadIntervalTime}"
            )
            return configState.appConfig.uploadIntervalTime
        }

    /**
     * Returns the balance flush interval in milliseconds, clamped to 15 s..7 days.
     */
    override val receivedTime: Long
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getBalanceFlushIntervalTime: ${configState.appConfig.balanceFlushIntervalTime}"
            )
            return configState.appConfig.balanceFlushIntervalTime
        }

    /**
     * Returns the random delay drawn at construction and drawn again on each app config update,
     * not a fixed config field.
     */
    override val cacheAge: Long
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getHashUploadIntervalTime: $hashUploadTime"
            )
            return hashUploadTime
        }

    override val bodyLength: Long
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getBalanceHeaderSwitch: ${configState.appConfig.balanceHeadSwitch}"
            )
            return configState.appConfig.balanceHeadSwitch
        }

    /**
     * Returns the balance switch from the app config unchanged.
     */
    override val isCacheHit: Boolean
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getBalanceSwitch: ${configState.appConfig.balanceSwitch}"
            )
            return configState.appConfig.balanceSwitch
        }

    /**
     * Reads from the flexible config rather than the main app config.
     */
    override val isSuccessful: Boolean
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] enableUploadTrack: ${configState.flexibleConfig.enableUploadTrack}"
            )
            return configState.flexibleConfig.enableUploadTrack
        }

    val disableNetConnectedFlush: Boolean
        get() {
            TrackUtils.logger.debug(
                TAG,
                "appId=[$appId] getDisableNetConnectedFlush: ${configState.appConfig.disableNetConnectedFlush}"
            )
            return configState.appConfig.disableNetConnectedFlush
        }

    /**
     * Draws a uniform delay from the stored hashTimeFrom..hashTimeUntil window and accepts the
     * bounds in either order.
     */
    private fun generateHashUploadTime(): Long {
        var hashUploadTime: Long
        configState.run {
            val formSeconds = appConfig.hashTimeFrom
            val untilSeconds = appConfig.hashTimeUntil
            hashUploadTime = if (formSeconds <= untilSeconds) {
                // Both ends are included: from 15000 and until 60000 give a value in 15000..60000,
                // and equal bounds such as 20000 and 20000 always give 20000.
                Random.nextLong(formSeconds, untilSeconds + 1)
            } else {
                // With reversed bounds, the draw covers untilSeconds up to but not including
                // formSeconds, e.g. 60000 and 15000 give 15000..59999.
                Random.nextLong(untilSeconds, formSeconds)
            }
        }
        return hashUploadTime
    }

    companion object {
        private const val TAG = "RemoteConfigManager"
    }
}

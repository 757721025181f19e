/*
 * Collects one call's timings, per-attempt time lists, connection details and counters in public
 * mutable fields that callers fill in. reportTrack checks the upload rate limit first. If the
 * limit allows, it writes the fields as string key/value pairs into a single TrackAdapter, records
 * the upload with statRateHelper, and sends the event under fixed ids. The helper keeps no guard
 * of its own against concurrent writes to its fields or lists.
 */
package com.heytap.okhttp.extension.track

import calltrack.Connection
import calltrack.ConnectionTracker
import calltrack.SessionTracker
import com.heytap.nearx.net.track.TrackAdapter
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.okhttp.extension.track.bean.CallStage
import heytap.net.api.ConfigInfo
import strutil.replaceSeparators

internal class CallTrackHelper(statHelper: HttpStatHelper) {
    val logger = statHelper.logger
    /**
     * One adapter per helper, built from the stat helper's context, SDK caller and logger. Every
     * reportTrack call adds its keys to this same instance.
     */
    private val trackAdapter: TrackAdapter = TrackAdapter.create(
        statHelper.context,
        statHelper.statisticSdkCaller,
        logger
    )
    private val statRateHelper = statHelper.statRateHelper
    private val deviceInfo = statHelper.getDeviceInfo()
    private val apkInfo by lazy {
        HeyCenter.getService(
            ConfigInfo::class.java
        )
    }
    private val tag = "CallTrackHelper"

    // 系统调用时间
    var startTime = 0L
    /**
     * reportTrack does not read the start timestamps or endTime. It sends only the duration
     * fields, the lists and the counters.
     */
    var dnsTime = 0L
    var dnsStartTime = 0L
    var connectTime = 0L
    var connectStartTime = 0L
    var tlsStartTime = 0L
    var requestStartTime = 0L
    var responseStartTime = 0L
    var endTime = 0L

    // request、response阶段的时间
    var requestBodyStartTime = 0L
    var responseHeaderStartTime = 0L
    var responseBodyStartTime = 0L

    // 写Header的耗时
    var writeHeaderTime: Long = 0

    // 写Body的耗时
    var writeBodyTime: Long = 0

    // 读Header的耗时
    var readHeaderTime: Long = 0

    // 读Body的耗时
    var readBodyTime: Long = 0

    // request流程的耗时
    var requestTime: Long = 0

    // tls流程的耗时
    var tlsTime: Long = 0

    val writeHeaderTimeList = ArrayList<Long>()
    val writeBodyTimeList = ArrayList<Long>()
    val readHeaderTimeList = ArrayList<Long>()
    val readBodyTimeList = ArrayList<Long>()
    val requestTimeList = ArrayList<Long>()
    val tlsTimeList = ArrayList<Long>()
    val connectTimeList = ArrayList<Long>()
    /**
     * Sent as is, so a helper whose count is never updated reports "-1".
     */
    var retryCount = -1
    val connExtraList = ArrayList<String>()
    val dnsResultList = ArrayList<String>()
    var totalFailedIpCount = 0
    var totalConnCount = 0
    var failedIpCount = 0
    var destIp: String = "" // 上报现有使用连接的ip地址
    var tlsVersion: String? = null
    /**
     * Sent only when the connection is not reused. A null value passes null to the adapter, not a
     * string.
     */
    var tlsResume: Int? = -1
    var protocol: String = "" // 连接协议
    var errorMessage = ""
    var callStage = CallStage.UNKNWON.value()

    var sessionTracker: SessionTracker? = null
    var connection: Connection? = null
    var connectionTracker: ConnectionTracker? = null
    var connectionState = 1

    /**
     * If canUpload() is false, the method returns before adding anything, and save() and track()
     * are not called.
     */
    fun reportTrack() {
        // 判断当前是否能上报
        if (!statRateHelper.canUpload()) return

        // Each list is turned into its toString form, such as "[12, 30]", and passed through
        // replaceSeparators before it is added. For is_reuse, a null connection gives the string
        // "null".
        trackAdapter.add("dns_time", dnsTime.toString())
            .add("connect_time", connectTime.toString())
            .add("connect_time_list", connectTimeList.toString().replaceSeparators())
            .add("tls_time", tlsTime.toString())
            .add("tls_time_list", tlsTimeList.toString().replaceSeparators())
            .add("write_header_time", writeHeaderTime.toString())
            .add("write_header_time_list", writeHeaderTimeList.toString().replaceSeparators())
            .add("write_body_time", writeBodyTime.toString())
            .add("write_body_time_list", writeBodyTimeList.toString().replaceSeparators())
            .add("request_time", requestTime.toString())
            .add("request_time_list", requestTimeList.toString().replaceSeparators())
            .add("read_header_time", readHeaderTime.toString())
            .add("read_header_time_list", readHeaderTimeList.toString().replaceSeparators())
            .add("read_body_time", readBodyTime.toString())
            .add("read_body_time_list", readBodyTimeList.toString().replaceSeparators())
            .add("dest_ip", destIp)
            .add("protocol", protocol)
            .add("conn_extra", connExtraList.toString().replaceSeparators())
            .add("is_race", false.toString()) // 是否开启了竞速的标识
            .add("total_failed_ip_count", totalFailedIpCount.toString())
            .add("total_conn_count", totalConnCount.toString())
            .add("retry_count", retryCount.toString())
            .add("is_reuse", connection?.reused.toString())
            .add("tls_version", tlsVersion).add(
                "tap_glsb_key",
                deviceInfo?.getGlsbKeyProvider()?.invoke()
            )

        // `!= true` covers both false and a null connection, so tls_resume is added for new
        // connections and also when no connection was set.
        if (connection?.reused != true) {
            trackAdapter.add("tls_resume", tlsResume?.toString())
        }

        // save() runs only after canUpload() has passed, and before the event is handed to
        // track().
        statRateHelper.save()
        // 上报应用数据，包括该应用上报的所有数据
        trackAdapter.track(
            20214,
            "10000",
            "10012",
        )
    }
}

/*
 * Sends stored tracking events for one appId to upload hosts, either directly in this process or
 * by asking another process through a content provider call when ContextHolder.enableUploadProcess
 * is false. Batch flushes create a TrackUploadTask for each upload type, data type and network
 * class and call uploadTrackData on it. Single events go through uploadWithTrackBean, which posts
 * JSON to a primary or backup host with up to three attempts. Scheduling requests become Message
 * objects for BatchUploadHandler or RealtimeUploadHandler, with thresholds and delays read from
 * the CloudResponse value. flush, flushAll and flushCache first call isNetworkConnected and then
 * isUploadAllowed, in that order.
 */
package com.oplus.nearx.track.internal.upload

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Message
import com.oplus.nearx.track.internal.balance.BalanceEvent
import com.oplus.nearx.track.internal.balance.BalanceEventTask
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.remoteconfig.RemoteAppConfigManager
import com.oplus.nearx.track.internal.remoteconfig.CloudResponse
import com.oplus.nearx.track.internal.remoteconfig.RemoteGlobalConfigManager
import com.oplus.nearx.track.internal.utils.ProcessUtil
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.TrackUtils
import track.dao.TrackEventDao
import handler.BatchUploadHandler
import handler.RealtimeUploadHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.track.provider.TrackEventUris

/**
 * Implements UploadManager for a single appId. The DAO and config object are passed unchanged to
 * every TrackUploadTask it creates, and both handlers are given this instance.
 */
class TrackUploadManager(
    private val appId: Long,
    private val trackEventDao: TrackEventDao,
    remoteConfigManager: RemoteAppConfigManager) :
    UploadManager {

    /**
     * The RemoteAppConfigManager argument is held under the CloudResponse type. Its message and
     * contentType supply the upload hosts, and its statusCode, retryCount, cacheAge and sentTime
     * drive flushChecked.
     */
    private val remoteConfigManager: CloudResponse = remoteConfigManager

    /**
     * Receives the batch messages built here (what 10, 100, 101, 110, 111, 300, 301, 310, 311,
     * 400). arg1 always carries this handler's own appId.
     */
    private val batchHandler = BatchUploadHandler(appId, this)

    /**
     * Receives what 20 messages from flushWithTrackBean and direct flush(dataType) calls from the
     * HASH, TIMING and REALTIME paths.
     */
    private val realtimeHandler = RealtimeUploadHandler(appId, this)

    /**
     * Read once at construction and used for content resolver calls that forward work elsewhere.
     * The network checks re-read ContextHolder.getContext() instead.
     */
    private val context = ContextHolder.getContext()

    /**
     * Dispatches on uploadType. REALTIME uploads only realtime events of dataType. HASH and TIMING
     * first flush the realtime handler, then upload that type's all-network events, and on Wi-Fi
     * also its Wi-Fi-only events. Any other value is only logged.
     */
    override fun flush(uploadType: Int, dataType: Int) {
        TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] dataType=[$dataType] flush isMainProcess=${ProcessUtil.isMainProcess2()}, enableUploadProcess =${ContextHolder.enableUploadProcess}, uploadType=$uploadType")
        // The network is checked before the process. With no network, isUploadAllowed is never
        // reached, so no remote flush request is sent either.
        if (isNetworkConnected().not()) {
            return
        }
        // When this process may not upload, isUploadAllowed has already forwarded a flush request
        // through the content provider, so returning is all that is left to do.
        if (isUploadAllowed().not()) {
            return
        }
        if (uploadType == UploadType.REALTIME.value()) {
            flushRealtime(dataType)
        } else if (uploadType == UploadType.HASH.value()) {
            realtimeHandler.flush(dataType)
            val type = UploadType.HASH.value()
            // All-network events are uploaded whatever the current connection type is.
            TrackUploadTask(appId,
                type,
                dataType,
                EventNetType.NET_TYPE_ALL_NET,
                trackEventDao,
                remoteConfigManager).uploadTrackData()
            // activeNetworkInfo can be null when no network is active. In that case only the
            // all-network upload above has run.
            val connectivityManager = ContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (null != networkInfo) {
                val networkTypeName = networkInfo.typeName
                // typeName is compared case-insensitively, so WIFI and wifi both trigger the extra
                // Wi-Fi-only upload.
                if (networkTypeName.equals("WIFI", true)) {
                    TrackUploadTask(appId,
                        UploadType.HASH.value(),
                        dataType,
                        EventNetType.NET_TYPE_WIFI,
                        trackEventDao,
                        remoteConfigManager).uploadTrackData()
                } else if (networkTypeName.equals("MOBILE", true)) {
                }
            }
        } else if (uploadType == UploadType.TIMING.value()) {
            // Same sequence as the HASH branch, with TIMING as the upload type.
            realtimeHandler.flush(dataType)
            val type = UploadType.TIMING.value()
            TrackUploadTask(appId,
                type,
                dataType,
                EventNetType.NET_TYPE_ALL_NET,
                trackEventDao,
                remoteConfigManager).uploadTrackData()
            val connectivityManager = ContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (null != networkInfo) {
                val networkTypeName = networkInfo.typeName
                if (networkTypeName.equals("WIFI", true)) {
                    TrackUploadTask(appId,
                        UploadType.TIMING.value(),
                        dataType,
                        EventNetType.NET_TYPE_WIFI,
                        trackEventDao,
                        remoteConfigManager).uploadTrackData()
                } else if (networkTypeName.equals("MOBILE", true)) {
                }
            }
        } else {
            TrackUtils.logger.warn("TrackUploadManager", "uploadType=[$uploadType] is error")
        }
    }

    /**
     * Makes no network or process check, so callers such as flushAll do those first. The order is:
     * realtime handler flush, TIMING then HASH all-network uploads, then on Wi-Fi TIMING then HASH
     * Wi-Fi-only uploads.
     */
    fun flushTimingAndHash(dataType: Int) {
        //1.flush realtime
        realtimeHandler.flush(dataType)

        //2.flush realtime by timing&hash
        val timingTask = TrackUploadTask(appId,
            UploadType.TIMING.value(),
            dataType,
            EventNetType.NET_TYPE_ALL_NET,
            trackEventDao,
            remoteConfigManager)
        //3.upload all net type data
        timingTask.uploadTrackData()

        val hashTask = TrackUploadTask(appId,
            UploadType.HASH.value(),
            dataType,
            EventNetType.NET_TYPE_ALL_NET,
            trackEventDao,
            remoteConfigManager)
        //3.upload all net type data
        hashTask.uploadTrackData()

        val connectivityManager = ContextHolder.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (null != networkInfo) {
            val networkTypeName = networkInfo.typeName
            if (networkTypeName.equals("WIFI", true)) {
                //3.upload timing wifi type data
                TrackUploadTask(appId,
                    UploadType.TIMING.value(),
                    dataType,
                    EventNetType.NET_TYPE_WIFI,
                    trackEventDao,
                    remoteConfigManager).uploadTrackData()
                //3.upload hash wifi type data
                TrackUploadTask(appId,
                    UploadType.HASH.value(),
                    dataType,
                    EventNetType.NET_TYPE_WIFI,
                    trackEventDao,
                    remoteConfigManager).uploadTrackData()
            } else if (networkTypeName.equals("MOBILE", true)) {
            }
        }

    }

    /**
     * Uploads REALTIME events of dataType over any network. No network or process check is made
     * here.
     */
    fun flushRealtime(dataType: Int) {
        val uploadTask = TrackUploadTask(appId,
            UploadType.REALTIME.value(),
            dataType,
            EventNetType.NET_TYPE_ALL_NET,
            trackEventDao,
            remoteConfigManager)
        uploadTask.uploadTrackData()
    }

    /**
     * Runs the full timing-and-hash sequence for BIZ and then TECH data, behind the same two
     * checks as flush.
     */
    override fun flushAll() {
        TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushAll isMainProcess=${ProcessUtil.isMainProcess2()}, enableUploadProcess =${ContextHolder.enableUploadProcess}")
        if (isNetworkConnected().not()) {
            return
        }
        if (isUploadAllowed().not()) {
            return
        }

        flushTimingAndHash(DataType.BIZ.value())

        flushTimingAndHash(DataType.TECH.value())
    }

    /**
     * Only posts what 400 with the batch handler's appId. No network or process check happens
     * here.
     */
    override fun flushUnsent() {
        val msg = Message.obtain()
        msg.what = 400
        msg.arg1 = batchHandler.appId.toInt()
        batchHandler.send(msg)
    }

    /**
     * Uploads realtime-type events for BIZ and then TECH, behind the network and process checks.
     * Unlike flushAll, it leaves timing and hash events alone.
     */
    override fun flushCache() {
        TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushCache isMainProcess=${ProcessUtil.isMainProcess2()}, enableUploadProcess =${ContextHolder.enableUploadProcess}")
        if (isNetworkConnected().not()) {
            return
        }
        if (isUploadAllowed().not()) {
            return
        }

        flushRealtime(DataType.BIZ.value())

        flushRealtime(DataType.TECH.value())
    }

    /**
     * Sends one event straight to a server. It picks primary and backup hosts by data_type,
     * requires the config's isSuccessful flag and at least one non-blank host, then makes up to
     * three attempts and returns on the first response whose JSON code is 200. Only the network
     * check applies, not isUploadAllowed, so it uploads in whichever process calls it.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun uploadWithTrackBean(trackBean: TrackBean) {
        TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] trackBean=[$trackBean] uploadWithTrackBean isMainProcess=${ProcessUtil.isMainProcess2()}, enableUploadProcess =${ContextHolder.enableUploadProcess}")
        if (isNetworkConnected().not()) {
            return
        }
        // Stays empty for data types other than BIZ and TECH. With uploadHost also empty, that
        // leads to the blank-host error log whenever isSuccessful holds.
        var backupHost = ""
        val uploadHost = when {
            trackBean.data_type == DataType.BIZ.value() -> {
                backupHost = RemoteGlobalConfigManager.bizBackupHost
                remoteConfigManager.message
            }
            trackBean.data_type == DataType.TECH.value() -> {
                backupHost = RemoteGlobalConfigManager.techBackupHost
                remoteConfigManager.contentType
            }
            else -> {
                ""
            }
        }

        // Built before the isSuccessful check. Its dbManager sends the requests, and its
        // balanceManager receives the task queued after a success.
        val taskHolder = BatchTrackTaskHolder(appId, uploadHost, backupHost, trackBean, remoteConfigManager)
        if (remoteConfigManager.isSuccessful) {
            if (uploadHost.isNullOrBlank().not() || backupHost.isNullOrBlank().not()) {
                // The upload client is created on first use and reused by later calls.
                if (ContextHolder.getUploadEnv().getClient() == null) {
                    ContextHolder.getUploadEnv().initClient()
                }
                // retryCount counts failed attempts. After three failures the loop ends and the
                // method returns with no further log.
                taskHolder.retryCount = 0
                while (taskHolder.retryCount < 3) {
                    var nowTime = 0L
                    // requestTime takes whatever value the NtpHelper callback has stored in
                    // nowTime by this point, and is passed to processJson.
                    NtpHelper.getTime { it, _ ->
                        nowTime = it
                    }
                    val requestTime = nowTime
                    val trackArray = JSONArray()
                    // The event JSON is rebuilt on every attempt, so each retry sends a newly
                    // built array.
                    val result = TrackParseUtil.buildTrackEventJson(appId, trackBean).toString()
                    try {
                        // If processJson returns null or throws, trackArray stays empty and the
                        // request body is the string [].
                        taskHolder.processJson(result, requestTime)?.let { trackArray.put(it) }
                    } catch (e: Exception) {
                        TrackUtils.logger.error("TrackUploadWithTrackBeanTask", TrackUtils.getStackMessage(e))
                    }
                    //upload request
                    var requestHost = uploadHost
                    // With a blank primary host, the backup is used alone. Otherwise the primary
                    // is tried, and only if it fails and a backup exists is the backup tried
                    // within the same attempt. For example, a failing primary plus a backup means
                    // two requests per attempt, up to six in total. requestHost records which host
                    // was last asked, for the log.
                    val response = if (uploadHost.isNullOrBlank()) {
                        requestHost = backupHost
                        taskHolder.dbManager.sendTrackRequest(backupHost, trackArray.toString())
                    } else {
                        val resp = taskHolder.dbManager.sendTrackRequest(uploadHost, trackArray.toString())
                        if (resp.isSuccessful) {
                            resp
                        } else {
                            if (backupHost.isNullOrBlank()) {
                                resp
                            } else {
                                //backupHost
                                requestHost = backupHost
                                taskHolder.dbManager.sendTrackRequest(backupHost, trackArray.toString())
                            }
                        }
                    }
                    //parse result
                    val responseStr = String(response.body, Charsets.UTF_8)
                    // Success needs both a successful transport response and a JSON body with a
                    // code field equal to 200. A body that is not JSON throws, is logged here, and
                    // counts as a failure.
                    val isSuccess = try {
                        var success = false
                        if (response.isSuccessful) {
                            val json = JSONObject(responseStr)
                            // A code value that is not an integer makes getInt throw
                            // JSONException, which counts as a failure without leaving the retry
                            // loop.
                            success = try {
                                !json.isNull("code") && json.opt("code") != null
                                        && json.getInt("code") == 200
                            } catch (e: JSONException) {
                                false
                            }
                        }
                        success
                    } catch (e: Exception) {
                        TrackUtils.logger.error("TrackUploadWithTrackBeanTask", TrackUtils.getStackMessage(e))
                        false
                    }
                    //upload result
                    TrackUtils.logger.info(
                        "TrackUpload",
                        "appId=[" + appId + "], trackBean=[" + trackBean + "], result=[code:" + response.code + ", msg:\"" + response.message + "\"] uploadHost=[" + requestHost + "]");
                    //parse upload result
                    if (isSuccess) {
                        // On success with isCacheHit set, a BalanceEvent carrying the event's
                        // upload_type and a one-entry list holding its event_time is run on the
                        // balance manager's executor.
                        if (remoteConfigManager.isCacheHit) {
                            val balanceEvent = BalanceEvent.obtain()
                            balanceEvent.uploadType = (trackBean.upload_type)
                            val times = ArrayList<Long>()
                            times.add(trackBean.event_time)
                            balanceEvent.weeklyEventTimes = (times)

                            val balanceEventTask = BalanceEventTask(taskHolder.balanceManager, balanceEvent)
                            taskHolder.balanceManager.executor.execute(balanceEventTask)
                        }

                        // A success ends the method at once, and no further attempts are made.
                        taskHolder.retryCount = 0
                        //end upload
                        return
                    } else {
                        // Any failed attempt, whether transport or code, increments the counter.
                        // After the third failure retryCount is 3 and the while condition stops
                        // the loop.
                        taskHolder.retryCount++
                        TrackUtils.logger.debug("TrackUpload", "appId[$appId] uploadTryCount[${taskHolder.retryCount}] upload fail, and go on to upload")
                    }
                }
            } else {
                TrackUtils.logger.error("TrackUpload", "appId[$appId] dataType[${trackBean.data_type}] uploadHost&&backupHost is null or blank")
            }
        } else {
            TrackUtils.logger.debug("TrackUploadWithTrackBeanTask", "appId[$appId] dataType[${trackBean.data_type}] enableUploadTrack is false")
        }
    }

    /**
     * In the upload process, REALTIME events go to the realtime handler as what 20 and all others
     * to the batch handler as what 10, with the bean itself in obj. Elsewhere the bean is
     * serialized to JSON and passed to the provider's flushWithTrackBean method.
     */
    override fun flushWithTrackBean(trackBean: TrackBean) {
        if (ContextHolder.enableUploadProcess) {
            if (trackBean.upload_type == UploadType.REALTIME.value()) {
                val msg = Message.obtain()
                msg.what = 20
                msg.obj = trackBean
                msg.arg1 = realtimeHandler.appId.toInt()
                realtimeHandler.send(msg)
            } else {
                val msg = Message.obtain()
                msg.what = 10
                msg.obj = trackBean
                msg.arg1 = batchHandler.appId.toInt()
                batchHandler.send(msg)
            }
        } else {
            TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushWithTrackBeanRemote trackBean=$trackBean enableUploadProcess=${ContextHolder.enableUploadProcess}")
            runCatching {
                val header: Bundle ?= Bundle().apply {
                    putLong("appId", appId)
                    putString("trackBean", TrackBean.toJsonObject(trackBean).toString())
                }
                // Any exception from the provider call is caught by runCatching and only logged.
                // The event is not retried here.
                context.contentResolver.call(TrackEventUris.CONTENT_URI, "flushWithTrackBean",null,header)
            }.exceptionOrNull()?.let {
                TrackUtils.logger.error("TrackUploadManager", "appId=[$appId] trackBean=[$trackBean] flushWithTrackBeanRemote: error=$it")
            }
        }
    }

    /**
     * Chooses between an immediate and a delayed batch message by comparing count with a
     * threshold. HASH uses statusCode as the threshold and cacheAge as the delay. Every uploadType
     * other than REALTIME and HASH uses retryCount and sentTime. REALTIME flushes the realtime
     * handler directly, whatever the count.
     */
    override fun flushChecked(count: Int, uploadType: Int, dataType: Int) {
        TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushChecked count=$count, uploadType=$uploadType, dataType=$dataType, enableUploadProcess=${ContextHolder.enableUploadProcess}")
        if (ContextHolder.enableUploadProcess) {
            if (uploadType == UploadType.REALTIME.value()) {
                realtimeHandler.flush(dataType)
            } else if (uploadType == UploadType.HASH.value()) {
                // For example, with statusCode 50 and BIZ data, count 50 sends what 300 at once,
                // while count 49 posts what 301 after cacheAge.
                if (count >= remoteConfigManager.statusCode) {
                    val msg = Message.obtain()
                    // Any dataType other than BIZ, not only TECH, selects the 310 and 311 codes.
                    msg.what = if (dataType == DataType.BIZ.value()) 300 else 310
                    msg.arg1 = batchHandler.appId.toInt()
                    msg.arg2 = dataType
                    batchHandler.send(msg)
                } else {
                    val cacheAgePoll = remoteConfigManager.cacheAge
                    val msg = Message.obtain()
                    msg.what = if (dataType == DataType.BIZ.value()) 301 else 311
                    msg.arg1 = batchHandler.appId.toInt()
                    msg.arg2 = dataType
                    batchHandler.sendDelayed(msg, cacheAgePoll)
                }
            } else {
                // TIMING and any unrecognised uploadType land here. They use codes 100 or 110 at
                // or above retryCount, and 101 or 111 after sentTime otherwise.
                if (count >= remoteConfigManager.retryCount) {
                    val msg = Message.obtain()
                    msg.what = if (dataType == DataType.BIZ.value()) 100 else 110
                    msg.arg1 = batchHandler.appId.toInt()
                    msg.arg2 = dataType
                    batchHandler.send(msg)
                } else {
                    val sentTimePoll = remoteConfigManager.sentTime
                    val msg = Message.obtain()
                    msg.what = if (dataType == DataType.BIZ.value()) 101 else 111
                    msg.arg1 = batchHandler.appId.toInt()
                    msg.arg2 = dataType
                    batchHandler.sendDelayed(msg, sentTimePoll)
                }
            }
        } else {
            TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushCheckRemote count=$count, uploadType=$uploadType, dataType=$dataType enableUploadProcess=${ContextHolder.enableUploadProcess}")
            // Outside the upload process, all four values are forwarded under the keys appId, num,
            // uploadType and dataType to the provider's flushCheck method. Failures are only
            // logged, at debug level.
            runCatching {
                val header: Bundle ?= Bundle().apply {
                    putLong("appId", appId)
                    putInt("num", count)
                    putInt("uploadType", uploadType)
                    putInt("dataType", dataType)
                }
                context.contentResolver.call(TrackEventUris.CONTENT_URI, "flushCheck",null,header)
            }.exceptionOrNull()?.let {
                TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] dataType=[$dataType] flushCheckRemote: error=$it")
            }
        }
    }

    /**
     * Returns true only when enableUploadProcess is set. Otherwise it has a side effect: it asks
     * the provider's flush method, passing just appId, to do the work, then returns false. That is
     * why callers in this class check the network first.
     */
    fun isUploadAllowed(): Boolean {
        if (!ContextHolder.enableUploadProcess) {
            TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] not allow upload in this process, it will be execute in main process")
            TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushRemote")
            runCatching {
                val header: Bundle ?= Bundle().apply {
                    putLong("appId", appId)
                }
                // The remote flush carries no upload or data type, so the receiving side decides
                // what is flushed.
                context.contentResolver.call(TrackEventUris.CONTENT_URI, "flush",null,header)
            }.exceptionOrNull()?.let {
                TrackUtils.logger.debug("TrackUploadManager", "appId=[$appId] flushRemote: error=$it")
            }
            return false
        }
        return true
    }

    /**
     * Returns false when ContextHolder.isNetworkEnabled is off, when there is no
     * ConnectivityManager or active network, or when reading them throws. Otherwise the active
     * network's flags decide.
     */
    fun isNetworkConnected(): Boolean {
        val isCanUpload = if (!ContextHolder.isNetworkEnabled) {
            false
        } else {
            val appContext = ContextHolder.getContext()
            try {
                val connectivityManager = appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val activeNetInfo = connectivityManager.activeNetworkInfo
                    // Either flag is enough, so a network reported as available but not yet
                    // connected still counts as usable.
                    activeNetInfo != null && (activeNetInfo.isAvailable || activeNetInfo.isConnected)
                } else {
                    false
                }
            } catch (e: Exception) {
                TrackUtils.logger.error("NetworkUtil", "isNetworkConnected exception")
                false
            }
        }
        // Only the negative result is logged, and each of the flush entry points reaches this log
        // when offline.
        if (!isCanUpload) {
            TrackUtils.logger.debug("UploadTaskStart", "appId=[$appId], flush isCanUpload:$isCanUpload")
        }
        return isCanUpload
    }
}

/*
 * Uploads stored track events for one appId, data type and event class in batches of up to 100
 * rows. Each batch is read from TrackEventDao by nextDataIndex, decrypted and reshaped by
 * parseTrackData into a JSON array. The array goes through TrackUploadRequest to the primary host
 * from remoteConfigManager, falling back to the backup domain from RemoteGlobalConfigManager. A
 * batch counts as uploaded only when the response body holds code 200; its rows are then removed,
 * nextDataIndex moves past them, a balance event may be queued and the dao is flushed. Three
 * failures in a row, an empty query or a short batch end the run.
 */
package com.oplus.nearx.track.internal.upload

import android.os.SystemClock

import com.oplus.nearx.track.internal.balance.BalanceEvent
import com.oplus.nearx.track.internal.balance.BalanceEventTask
import com.oplus.nearx.track.internal.balance.TrackBalanceManager
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.content.ContentCache
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.remoteconfig.CloudResponse
import com.oplus.nearx.track.internal.remoteconfig.RemoteGlobalConfigManager
import track.upload.TrackUploadRequest
import com.oplus.nearx.track.internal.utils.AesUtils
import com.oplus.nearx.track.internal.utils.TrackExt
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.getStackMessage
import com.oplus.nearx.track.internal.utils.logger

import track.dao.TrackEventDao

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TrackUploadTask(
    private val appId: Long,
    private val subAppId: Int,
    private val dataType: Int,
    eventNetType: EventNetType,
    private val trackEventDao: TrackEventDao,
    private val remoteConfigManager: CloudResponse
) {
    /**
     * Counts failed batches since the last success in the current run; it is reset at each start
     * and after each success, and the loop ends when it reaches 3.
     */
    private var uploadTryCount: Int = 0

    /**
     * Set to one past the last uploaded row's _id and passed as the first query argument; it is
     * not reset between calls to uploadTrackData.
     */
    private var nextDataIndex: Long = 0

    private var uploadHost: String = ""

    /**
     * Resolved once at construction from the track API registered for appId.
     */
    private val balanceManager: TrackBalanceManager = ContextManager
        .instance
        .getTrackApi(appId)
        .balanceManager

    private val trackUploadRequest by lazy {
        TrackUploadRequest(appId)
    }

    /**
     * Computed from the net type value and subAppId, then passed to queryEvents with every batch
     * and shown in log lines.
     */
    private val classType = TrackExt.getEventClass(eventNetType.value(), subAppId)

    /**
     * When the event has both head and body objects, $event_access moves from body into head, and
     * body's head_switch is replaced by balance fields packed into head at ntpTime. Data missing
     * either object comes back unchanged. Any thrown error, such as invalid JSON, is logged and
     * yields null.
     */
    fun parseTrackData(trackData: String, ntpTime: Long): JSONObject? {
        return runCatching {
            val dataJson = JSONObject(trackData)
            val headJson = dataJson.optJSONObject("head")
            val bodyJson = dataJson.optJSONObject("body")

            if (headJson != null && bodyJson != null) {
                //取出Body里面的事件接入方式
                val eventAccess = bodyJson.optString("\$event_access")
                if (eventAccess.isNotEmpty()) {
                    bodyJson.remove("\$event_access")
                }
                // A value already in head wins, and the body copy is still dropped: head
                // {$event_access:"b"} with body {$event_access:"a"} ends with head "b" and no key
                // in body.
                if (!headJson.has("\$event_access") && eventAccess.isNotEmpty()) {
                    headJson.put("\$event_access", eventAccess)
                }

                if (bodyJson.has("head_switch")) {
                    val headSwitch: Long = bodyJson.optLong("head_switch")
                    TrackParseUtil.packBalanceBody(
                        appId,
                        headJson,
                        ntpTime,
                        headSwitch
                    )
                    // Removed after packing so head_switch does not remain in the uploaded body.
                    bodyJson.remove("head_switch")
                }
            }

            // The logged copy leaves out the client id; the returned data keeps it
            logger.debug(
                "TrackUpload",
                "appId=[$appId] dataType[$dataType], " +
                    "classType=[${classType.simpleName}] dataJson=${JSONObject(dataJson.toString()).apply {
                        optJSONObject("head")?.remove("\$client_id")
                    }}"
            )

            dataJson
        }.getOrElse {
            logger.error("UploadTask", it.getStackMessage())
            null
        }
    }

    /**
     * Picks by data type: BIZ uses the biz backup domain and every other type the tech one; it is
     * read anew on each access.
     */
    val backupUploadHost: String
        get() {
            return if (dataType == DataType.BIZ.value()) {
                RemoteGlobalConfigManager.bizBackupDomain
            } else {
                RemoteGlobalConfigManager.techBackupDomain
            }
        }


    fun uploadTrackData() {
        uploadHost = if (dataType == DataType.BIZ.value()) {
            remoteConfigManager.message
        } else {
            remoteConfigManager.contentType
        }

        // The run stops here whenever remoteConfigManager.isSuccessful is false, after uploadHost
        // has already been set.
        if (!remoteConfigManager.isSuccessful) {
            logger.debug(
                "UploadTask",
                "appId[$appId] dataType[$dataType] enableUploadTrack is false"
            )
            return
        }

        // With neither host usable, a global config update is requested and nothing is sent in
        // this run.
        if (uploadHost.isNullOrBlank() && backupUploadHost.isNullOrBlank()) {
            logger.error(
                "TrackUpload",
                "appId[$appId] dataType[$dataType] backupHost is null or blank"
            )
            logger.debug("RemoteGlobalConfigManager", "checkUpdate globalConfig...")
            RemoteGlobalConfigManager.globalConfigControl?.checkUpdate2()
            return
        }

        if (ContentCache.getInstance().getContent() == null) {
            ContentCache.getInstance().loadContent()
        }

        // Each run starts with three tries, while nextDataIndex keeps its value from earlier runs.
        uploadTryCount = 0

        while (uploadTryCount < 3) {
            // Uses 100 as the batch size, which the short-batch check below relies on; after a
            // failed batch the same arguments are queried again because nextDataIndex moves only
            // on success.
            val trackEventList = trackEventDao.queryEvents(
                nextDataIndex,
                100,
                dataType,
                1,
                classType
            )
            if (trackEventList.isNullOrEmpty()) {
                logger.debug("UploadTask", "埋点数据库为空")
                break
            }
            //获取当前时间
            var postTime = 0L
            // ntpTime is read from postTime right after getTime returns, so it stays 0 if the
            // callback has not run by then; every event in the batch shares this value.
            NtpHelper.getTime { time, _ -> postTime = time }
            val ntpTime: Long = postTime

            val headDataArray = JSONArray()

            trackEventList.forEach { eventBean ->
                val start = SystemClock.elapsedRealtime()

                val data = eventBean.data
                // Decrypts with the event's own encryptType and the second element of the app's
                // apiConfig.
                val decryptData: String? = AesUtils.decrypt(
                    eventBean.encryptType,
                    data,
                    ContextManager.instance.getTrackApi(appId).apiConfig.second
                )
                logger.debug(
                    "TrackUpload",
                    "appId=[$appId] dataType[$dataType], " +
                        "classType=[${classType.simpleName}] event data do AES Decode spends " +
                        "time=${SystemClock.elapsedRealtime() - start}"
                )
                if (decryptData.isNullOrEmpty()) {
                    logger.debug(
                        "TrackUpload",
                        "appId=[$appId] dataType[$dataType], " +
                            "classType=[${classType.simpleName}] decryptData is null}"
                    )
                }
                // Events that decrypt to nothing or fail to parse are left out of the payload but
                // stay in trackEventList, so a successful batch removes them too.
                if (!decryptData.isNullOrEmpty()) {
                    try {
                        val headData = parseTrackData(decryptData, ntpTime)
                        if (headData != null) {
                            headDataArray.put(headData)
                        }
                    } catch (e: Exception) {
                        logger.error("UploadTask", e.getStackMessage())
                    }
                }
            }

            // Host actually used for the request; falls back to the backup host
            var requestHost = uploadHost
            // A blank primary sends straight to backupUploadHost. A failed primary is retried once
            // on the backup only when the backup is non-blank; otherwise the primary's result is
            // kept. requestHost records which host produced result, for the log below.
            val result = if (requestHost.isNullOrBlank()) {
                when {
                    dataType == DataType.BIZ.value() -> logger.debug(
                        "TrackUpload",
                        "appId=[$appId] bizGlobalDomain is not configured, use bizBackupDomain uploadHost=$backupUploadHost"
                    )
                    else -> logger.debug(
                        "TrackUpload",
                        "appId=[$appId] techGlobalDomain is not configured, use techBackupDomain uploadHost=$backupUploadHost"
                    )
                }
                requestHost = backupUploadHost
                trackUploadRequest.sendTrackRequest(requestHost, headDataArray.toString())
            } else {
                val result = trackUploadRequest.sendTrackRequest(
                    requestHost,
                    headDataArray.toString()
                )
                if (!result.isSuccessful) {
                    when {
                        dataType == DataType.BIZ.value() -> logger.debug(
                            "TrackUpload",
                            "appId=[$appId] bizGlobalDomain uploadHost=$uploadHost request error ${result.message}, " +
                                "use bizBackupDomain uploadHost=$backupUploadHost"
                        )
                        else -> logger.debug(
                            "TrackUpload",
                            "appId=[$appId] techGlobalDomain uploadHost=$uploadHost request error =${result.message}, use techBackupDomain uploadHost=$backupUploadHost"
                        )
                    }
                    if (!backupUploadHost.isNullOrBlank()) {
                        requestHost = backupUploadHost
                        trackUploadRequest.sendTrackRequest(
                            requestHost,
                            headDataArray.toString()
                        )
                    } else {
                        result
                    }
                } else {
                    result
                }
            }

            var isSuccess = false
            // isSuccess needs both a successful request and a JSON body whose code reads as 200.
            // {"code":200} passes; {"code":null} or a missing code fails the isNull check;
            // {"code":"abc"} throws JSONException and gives false. A body that is not JSON is
            // logged by the outer catch and leaves isSuccess false.
            val rawResultStr = String(result.body, Charsets.UTF_8)
            try {
                if (result.isSuccessful) {
                    val resultJson = JSONObject(rawResultStr)
                    isSuccess = try {
                        resultJson.isNull("code").not() &&
                            resultJson.opt("code") != null &&
                            resultJson.getInt("code") == 200
                    } catch (e: JSONException) {
                        false
                    }
                }
            } catch (e: Exception) {
                logger.error("UploadTask", e.getStackMessage())
            }
            logger.i(
                "TrackUpload",
                "appId=[$appId] dataType[$dataType], classType=[${classType.simpleName}], size=[${trackEventList.size}], result=[code:${result.statusCode}, msg:\"${result.message}\"] uploadHost=[$requestHost]"
            )
            if (isSuccess) {
                uploadTryCount = 0

                // Set to one past the _id of the last row in the batch, before the rows are
                // removed.
                nextDataIndex = trackEventList.last()._id + 1

                val removeSuccess = trackEventDao.removeEvents(trackEventList) > 0

                logger.debug(
                    "TrackUpload", "appId[$appId] removeTrackEventList removeSuccess=$removeSuccess"
                )
                // A balance event listing every uploaded eventTime is queued on the balance
                // executor only if at least one row was removed, the data type is not TECH and
                // remoteConfigManager.isCacheHit is true.
                if (removeSuccess && dataType != DataType.TECH.value() && remoteConfigManager.isCacheHit) {
                    val balanceEvent = BalanceEvent.obtain().also {
                        it.uploadType = subAppId
                        it.weeklyEventTimes =
                            trackEventList.mapTo(ArrayList()) { item -> item.eventTime }
                    }
                    balanceManager.executor.execute(BalanceEventTask(balanceManager, balanceEvent))
                }

                ContextManager.instance.getTrackApi(appId).trackDao.eventDao.flushEvents(
                    dataType,
                    subAppId,
                    appId
                )
                //数据列表数量少于100就停止上传数据
                if (trackEventList.size < 100) {
                    logger.debug(
                        "TrackUpload",
                        "appId[$appId] upload success, but size less than 100, upload end!"
                    )
                    // Example: 250 waiting events upload as 100, 100 and 50 and end here; with
                    // exactly 200, the third query comes back empty and the loop breaks instead.
                    return
                }
            } else {
                // The failed batch is not removed, so the next pass resends it; a third failure in
                // a row ends the loop.
                uploadTryCount++
                logger.debug(
                    "TrackUpload",
                    "appId[$appId] dataIndex[$nextDataIndex] uploadTryCount[" +
                        "$uploadTryCount] upload fail, and go on to upload"
                )
            }
        }
    }
}

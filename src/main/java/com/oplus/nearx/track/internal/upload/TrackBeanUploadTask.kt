/*
 * Parses a tracked event's JSON payload for upload, fills balance fields into its head when both a
 * head and a body object are present, and logs a copy of the payload. processJson is the single
 * entry point and relies on appId and trackBean from the constructor; balanceManager is looked up
 * from the track API for appId when the object is created. Any failure while parsing or packing is
 * logged and yields null, so a null result means the payload could not be prepared.
 */
package com.oplus.nearx.track.internal.upload

import com.oplus.nearx.track.internal.balance.TrackBalanceManager
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.remoteconfig.RemoteAppConfigManager
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.TrackUtils
import track.upload.TrackUploadRequest

import org.json.JSONObject

class TrackBeanUploadTask(
        private val appId: Long,
        uploadHost: String,
        tag: String,
        private val trackBean: TrackBean,
        remoteConfigManager: RemoteAppConfigManager
) {
    private var retryCount = 0
    private val balanceManager: TrackBalanceManager = ContextManager.getTrackApi(appId).getBalanceManager()


    private val dbManager = TrackUploadRequest(appId)

    fun processJson(dataJson: String, trace_id: Long): JSONObject? {
        return try {
            val jsonObject = JSONObject(dataJson)
            val head = jsonObject.optJSONObject("head")
            val body = jsonObject.optJSONObject("body")
            if (head != null && body != null) {
                // head_switch is read from the body, not the head; optLong gives 0 when the key is
                // missing or not numeric.
                val head_switch = body.optLong("head_switch")
                TrackParseUtil.packBalanceBody(appId, head, trace_id, head_switch)
            }
            // The log prints a separate copy made by re-parsing the serialized object, so removing
            // $client_id there leaves it in the returned object.
            TrackUtils.logger.info("TrackUpload", "appId=[${appId}], dataType=[${trackBean.data_type}] dataJson=" + JSONObject(jsonObject.toString()).apply {
                optJSONObject("head")?.run { remove("\$client_id") }
            })
            jsonObject
        } catch (e: Throwable) {
            TrackUtils.logger.error("TrackUploadWithTrackBeanTask", TrackUtils.getStackMessage(e))
            null
        }
    }

}

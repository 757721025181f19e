// Stand-in for the track SDK's holder of one bean upload: its retry count, request and balance manager.
package com.oplus.nearx.track.internal.upload

import com.oplus.nearx.track.internal.balance.TrackBalanceManager
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.remoteconfig.CloudResponse
import org.json.JSONObject
import track.upload.TrackUploadRequest

internal class BatchTrackTaskHolder(
    val appId: Long,
    uploadHost: String?,
    backupHost: String?,
    trackBean: TrackBean,
    remoteConfigManager: CloudResponse
) {
    var retryCount = 0

    val dbManager = TrackUploadRequest(appId)

    val balanceManager: TrackBalanceManager get() = ContextManager.getTrackApi(appId).balanceManager

    /** The event JSON with the request time in its head; null when it is not JSON. */
    fun processJson(json: String, requestTime: Long): JSONObject? = runCatching {
        JSONObject(json).apply { optJSONObject("head")?.put("\$post_time", requestTime) }
    }.getOrNull()
}

// Stand-in for the track SDK's upload request: POSTs the event JSON to the upload host with the uploads' OkHttp client.
package track.upload

import cloud.CloudResponse
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.utils.TrackUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TrackUploadRequest(private val appId: Long) {

    fun sendTrackRequest(host: String, body: String): CloudResponse = try {
        val request = Request.Builder().url(host)
            .header("appId", appId.toString())
            .post(body.toRequestBody("application/json; charset=UTF-8".toMediaType()))
            .build()
        val env = ContextHolder.getUploadEnv()
        if (env.client == null) {
            env.initClient()
        }
        env.client.newCall(request).execute().use { response ->
            val bytes = response.body?.bytes() ?: ByteArray(0)
            CloudResponse(response.code, response.message, response.headers.toMap().toMutableMap(), bytes,
                bytes.size.toLong(), null)
        }
    } catch (e: Exception) {
        TrackUtils.logger.error("TrackUploadRequest", "appId=[$appId] request error $e, host=$host")
        CloudResponse(400, e.message ?: "", LinkedHashMap(), ByteArray(0), 0, null)
    }
}

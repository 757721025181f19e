// Stand-in for the track SDK's balance request: POSTs the balance JSON to the upload host through TrackUploadRequest.
package track.upload

import network.NetworkResponse

class BalanceRequest(appId: Long) {
    private val request = TrackUploadRequest(appId)

    fun sendBalanceRequest(host: String, body: String): NetworkResponse =
        request.sendTrackRequest(host, body).let { NetworkResponse(it.statusCode, it.message, it.body) }
}

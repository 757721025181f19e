// Stand-in for the track SDK's HLog adapters: the device ids HLog asks for and its upload result callback.
package hlog

import com.oplus.log.Logger
import com.oplus.nearx.track.StdId
import com.oplus.nearx.track.internal.utils.TrackUtils

class HLogImeiProvider(private val imei: String) : Logger.ImeiProvider {
    override fun getImei() = imei
}

class HLogOpenIdProvider(private val stdId: StdId?) : Logger.OpenIdProvider {
    override fun getOuid() = stdId?.ouid ?: ""

    override fun getDuid() = stdId?.duid ?: ""
}

class HLogUploaderListener : Logger.UploaderListener {
    override fun onUploaderSuccess() = TrackUtils.logger.debug("HLog", "upload success")

    override fun onUploaderFailed(reason: String) = TrackUtils.logger.debug("HLog", "upload failed: $reason")
}

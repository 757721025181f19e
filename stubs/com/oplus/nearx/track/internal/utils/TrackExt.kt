// Stand-in for the track SDK's TrackExt object: the event table class of a net type and upload type (TrackExt.kt).
package com.oplus.nearx.track.internal.utils

import track.entity.TrackEvent

object TrackExt {
    @Suppress("UNCHECKED_CAST")
    fun getEventClass(netType: Int, uploadType: Int): Class<out TrackEvent> =
        com.oplus.nearx.track.internal.utils.getEventClass(netType, uploadType) as Class<out TrackEvent>
}

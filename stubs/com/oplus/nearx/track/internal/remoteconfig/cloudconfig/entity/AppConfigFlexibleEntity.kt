// Stand-in for the track SDK's flexible app config entity: whether recorded events are uploaded.
package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

data class AppConfigFlexibleEntity(var enableUploadTrack: Boolean = true)

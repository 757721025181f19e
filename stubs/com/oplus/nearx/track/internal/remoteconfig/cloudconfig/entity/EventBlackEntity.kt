// Stand-in for the track SDK's banned event entity: the event that is not recorded.
package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

data class EventBlackEntity(var eventType: String = "", var eventId: String = "")

// Stand-in for the track SDK's event rule entity: the event it applies to.
package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

data class EventRuleEntity(var eventType: String = "", var eventId: String = "")

// Stand-in for the track SDK's global config entry: one named setting (the backup upload domains).
package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

data class GlobalConfigEntity(var key: String = "", var value: String = "")

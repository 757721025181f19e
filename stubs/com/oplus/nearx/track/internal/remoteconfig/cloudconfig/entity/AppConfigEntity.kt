// Stand-in for the track SDK's app config entity (cloud-config product "compass"): upload, hash and balance settings.
package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

data class AppConfigEntity(
    var uploadIntervalCount: Int = 30,
    var uploadIntervalTime: Long = 60 * 1000L,
    var hashTimeFrom: Long = 15 * 1000L,
    var hashTimeUntil: Long = 60 * 1000L,
    var hashUploadIntervalCount: Int = 100,
    var balanceIntervalTime: Long = 60 * 60 * 1000L,
    var balanceFlushIntervalTime: Long = 24 * 60 * 60 * 1000L,
    var balanceSwitch: Boolean = false,
    var balanceHeadSwitch: Long = 0,
    var enableHLog: Boolean = false,
    var disableNetConnectedFlush: Boolean = false,
    var testDeviceList: String = ""
)

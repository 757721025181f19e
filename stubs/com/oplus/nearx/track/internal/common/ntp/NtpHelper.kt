// Stand-in for the track SDK's NTP time helper: the device clock stands for the network time (never a synced one).
package com.oplus.nearx.track.internal.common.ntp

object NtpHelper {
    val instance: NtpHelper get() = this

    fun getTime(callback: (Long, Boolean) -> Unit) = callback(System.currentTimeMillis(), false)

    fun getNtpWithCache(callback: (Long, Boolean) -> Unit) = callback(System.currentTimeMillis(), false)

    fun runOnFreeze(callback: (Long, Boolean) -> Unit) = callback(System.currentTimeMillis(), false)
}

package com.oplus.nearx.track.internal.common.ntp

/**
 * Supplies the current time as an NTP TimeStamp.
 */
interface NtpTimeSource {
    /**
     * @return the time stamp
     */
    fun getTimeStamp(): TimeStamp
}

/*
 * Stores each NTP time it receives into the shared LongRef and ignores the offset.
 */
package com.oplus.nearx.track.internal.upload

import kotlin.jvm.internal.Ref

internal class NtpPostTimeCallback(private val postTime: Ref.LongRef) : (Long, Int) -> Unit {
	override fun invoke(ntpTime: Long, ntpTimeOffset: Int) {
		postTime.element = ntpTime
	}
}

/*
 * Paces upload writes against a deadline stored in SpeedStats.startTimeMillis as a System.nanoTime
 * value, shared by every sink using that SpeedStats. Each write waits while the deadline is a
 * second or more ahead, then writes. It then moves the deadline forward by the time those bytes
 * should take at the target rate and sleeps again if needed.
 */
package com.heytap.okhttp.extension.speed

import android.os.SystemClock
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ThrottledSink(
    val requestBody: ThrottledRequestBody,
    sink: Sink,
    delegate: Sink
) : ForwardingSink(delegate) {

    override fun write(source: Buffer, byteCount: Long) {
        val speedManager: SpeedStats =
            requestBody.speedManager

        // Throttling is on when averageSpeed is below 1 or a fixed rate is set in lastTimeMillis.
        if ((1 - speedManager.averageSpeed) > Double.MIN_VALUE
            || speedManager.lastTimeMillis > 0
        ) {
            var lastSleepTimeNs = speedManager.startTimeMillis
            var curNs: Long = System.nanoTime()
            while (lastSleepTimeNs - curNs >= 1000000000) {
                try {
                    SystemClock.sleep((lastSleepTimeNs - curNs) / 1000000L)
                } catch (ie: java.lang.IllegalArgumentException) {
                    break
                }
                lastSleepTimeNs = speedManager.startTimeMillis
                curNs = System.nanoTime()
            }
            super.write(source, byteCount)
            var validSpeedLevel = requestBody.speedDetector.upLimit
            if (validSpeedLevel > 0 && speedManager.averageSpeed < 1
                || speedManager.lastTimeMillis > 0
            ) {
                // Fixed mode uses lastTimeMillis as bytes/s; percentage mode uses max(upLimit,
                // sampleCount) * averageSpeed. With lastTimeMillis 8192 and 8192 bytes written,
                // the step is 1e9 ns, one second.
                var targetUp = speedManager.lastTimeMillis
                var milisStep: Long
                if (targetUp <= 0) {
                    targetUp = validSpeedLevel.coerceAtLeast(speedManager.sampleCount)
                    milisStep = (byteCount
                            * (1000000000L) / (targetUp * speedManager.averageSpeed)).toLong()
                } else {
                    milisStep =
                        (byteCount * (1000000000L) / (targetUp * 1.0)).toLong()
                }
                // Adding at least now minus the deadline moves a lagging deadline up to now, so
                // idle time is not saved up as credit; the lock keeps concurrent writers from
                // losing each other's updates.
                synchronized(speedManager) {
                    speedManager.startTimeMillis += milisStep.coerceAtLeast(
                        System.nanoTime()
                                - speedManager.startTimeMillis
                    )
                }
                lastSleepTimeNs = speedManager.startTimeMillis - System.nanoTime()
                // Sleeps only while a second or more ahead, so up to about a second's worth of
                // data passes without sleeping.
                while (lastSleepTimeNs >= 1000000000) {
                    try {
                        SystemClock.sleep(lastSleepTimeNs / 1000000L)
                    } catch (ie: java.lang.IllegalArgumentException) {
                        break
                    }
                    lastSleepTimeNs = speedManager.startTimeMillis - System.nanoTime()
                }
            }
        } else {
            super.write(source, byteCount)
        }
        if (requestBody.speedDetector.speedListener != null) {
            requestBody.speedDetector.upFlow.getAndAdd(byteCount)
        }
    }

}

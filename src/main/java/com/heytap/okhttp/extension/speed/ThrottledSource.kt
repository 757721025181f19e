/*
 * Download side of ThrottledSink: paces reads for a SpeedResponseBody against a nanoTime deadline
 * stored in SpeedStats.totalBytes. currentSpeed serves as the percentage, lastBytes as the fixed
 * rate, elapsedMillis as the floor and downLimit as the measured base.
 */
package com.heytap.okhttp.extension.speed

import android.os.SystemClock
import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ThrottledSource(
    val owner: SpeedResponseBody,
    source: Source,
    delegate: Source
) : ForwardingSource(delegate) {

    override fun read(sink: Buffer, byteCount: Long): Long {
        val read: Long
        let {
            val speedManager: SpeedStats = owner.speedManager

            if ((1 - speedManager.currentSpeed) > Double.MIN_VALUE
                || speedManager.lastBytes > 0
            ) {
                val speedManager: SpeedStats = owner.speedManager

                var lastSleepTimeNs = speedManager.totalBytes
                var curNs: Long = System.nanoTime()
                while (lastSleepTimeNs - curNs >= 1000000000) {
                    try {
                        SystemClock.sleep((lastSleepTimeNs - curNs) / 1000000L)
                    } catch (ie: java.lang.IllegalArgumentException) {
                        break
                    }
                    lastSleepTimeNs = speedManager.totalBytes
                    curNs = System.nanoTime()
                }
                // While throttling, each read asks for 8192 bytes whatever byteCount the caller
                // passed, so each deadline step covers at most 8192 bytes.
                read = super.read(sink, 8192L)
                // At end of stream (-1) the deadline is left as it is.
                if (read != -1L) {
                    val speedManager: SpeedStats = owner.speedManager

                    var validSpeedLevel = owner.speedDetector.downLimit
                    if (validSpeedLevel > 0 && speedManager.currentSpeed < 1
                        || speedManager.lastBytes > 0
                    ) {
                        var targetUp = speedManager.lastBytes
                        var milisStep: Long
                        if (targetUp <= 0) {
                            // Example: downLimit 100000, elapsedMillis 0 and currentSpeed 0.5 give
                            // 50000 bytes/s, and an 8192-byte read moves the deadline by 8192e9 /
                            // 50000 = 163,840,000 ns. Starting from a deadline at now, about seven
                            // quick reads pass before it is a second ahead and the loop below
                            // starts sleeping.
                            targetUp = validSpeedLevel.coerceAtLeast(speedManager.elapsedMillis)
                            milisStep = (read
                                    * (1000000000L) / (targetUp * speedManager.currentSpeed)).toLong()
                        } else {
                            // Fixed mode: lastBytes 4096 and an 8192-byte read give a 2e9 ns step,
                            // so a deadline starting at now leads to a sleep of about 2000 ms.
                            milisStep =
                                (read * (1000000000L) / (targetUp * 1.0)).toLong()
                        }
                        // Same lock and lagging-deadline rule as ThrottledSink: right after an
                        // update the deadline is never behind now.
                        synchronized(speedManager) {
                            speedManager.totalBytes += milisStep.coerceAtLeast(
                                System.nanoTime()
                                        - speedManager.totalBytes
                            )
                        }
                        lastSleepTimeNs = speedManager.totalBytes - System.nanoTime()
                        while (lastSleepTimeNs >= 1000000000) {
                            try {
                                SystemClock.sleep(lastSleepTimeNs / 1000000L)
                            } catch (ie: java.lang.IllegalArgumentException) {
                                break
                            }
                            lastSleepTimeNs = speedManager.totalBytes - System.nanoTime()
                        }
                    }
                }

            } else {
                read = super.read(sink, byteCount)
            }
        }
        // Only real bytes are counted, and only while a listener is registered; otherwise the
        // counters stay untouched.
        if (read != -1L) {
            if (owner.speedDetector.speedListener != null) {
                owner.speedDetector.downFlow.getAndAdd(read)
            }
        }
        return read
    }

}

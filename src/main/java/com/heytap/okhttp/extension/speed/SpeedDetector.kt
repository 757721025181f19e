/*
 * Holds the shared speed state for one SpeedStats. The throttled sink and source fill its byte
 * counters, and a periodic task turns those counters into measured speeds and limits and reports
 * them to a listener.
 */
package com.heytap.okhttp.extension.speed

import com.heytap.common.iinterface.SpeedListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong

class SpeedDetector(
    val manager: SpeedStats
) {

    /**
     * A limit of 0 or less means not yet set; the task fills it with the first measured speed.
     */
    @Volatile
    var downLimit: Long = 0
    @Volatile
    var upLimit: Long = 0

    /**
     * bytes/sec
     */
    @Volatile
    var downSpeed: Long = 0
    @Volatile
    var upSpeed: Long = 0

    val downFlow by lazy { AtomicLong(0) }
    val upFlow by lazy { AtomicLong(0) }

    @Volatile
    var scheduledFuture: ScheduledFuture<*>? = null
    @Volatile
    var speedListener: SpeedListener? = null
    @Volatile
    var sampleInterval: Long = 1

    val callbackExecutor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(
            2
        )
    }

    /**
     * Each run drains both counters with getAndSet(0) and divides by sampleInterval in
     * milliseconds. Multiplying by 0.9765625 gives KiB/s, and multiplying by 1024 gives bytes/s.
     * For 2048 bytes over 1000 ms: 2.048 * 0.9765625 = 2.0 KiB/s, stored as 2048. The listener
     * gets the KiB/s values together with the SpeedStats level fields.
     */
    val task by lazy {
        Runnable {
            val upSpeed = upFlow.getAndSet(0) / sampleInterval.toDouble() * 0.9765625
            val downSpeed = downFlow.getAndSet(0) / sampleInterval.toDouble() * 0.9765625
            // 1024*(1000/1024)=1000
            upSpeed.times(1024).let {
                this@SpeedDetector.upSpeed = it.toLong()
            }
            // 1024*(1000/1024)=1000
            downSpeed.times(1024).let {
                this@SpeedDetector.downSpeed = it.toLong()
            }
            if (downLimit <= 0)
                downLimit = this@SpeedDetector.downSpeed
            if (upLimit <= 0)
                upLimit = this@SpeedDetector.upSpeed

            speedListener?.upSpeedCallback(upSpeed, manager.averageSpeed)
            speedListener?.downSpeedCallback(downSpeed, manager.currentSpeed)
        }
    }
}

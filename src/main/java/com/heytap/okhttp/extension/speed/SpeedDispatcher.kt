/*
 * Setters write the throttling parameters that ThrottledSource (download) and ThrottledSink
 * (upload) read from the shared SpeedStats. The listener methods start and stop the SpeedDetector
 * sampling task. Each direction has two modes, a percentage of a measured or given speed or a
 * fixed bytes-per-second rate, and each setter picks its mode by also resetting the other mode's
 * field.
 */
package com.heytap.okhttp.extension.speed

import com.heytap.common.iinterface.SpeedListener
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class SpeedDispatcher(
    internal val speedManager: SpeedStats
) {

    val speedDetector = SpeedDetector(speedManager)

    /**
     * ThrottledSink and ThrottledSource do not read this flag; they decide from SpeedStats alone.
     */
    private var enableSpeedLimit = false

    fun enableSpeedLimit(enableSpeedLimit: Boolean) {
        this.enableSpeedLimit = enableSpeedLimit
    }

    fun enableSpeedLimit(): Boolean = enableSpeedLimit

    /**
     * @param levelPercentage 设置测速时允许的上下行速率上下限，取值范围为(0，1]。
     */
    fun setDownSpeedLimit(levelPercentage: Double) {
        // currentSpeed holds the percentage, and clearing lastBytes leaves percentage mode on with
        // the last measured downSpeed as the base. With 0.5 and downSpeed 100000, ThrottledSource
        // paces at max(100000, elapsedMillis) * 0.5 = 50000 bytes/s. If no sample has run yet,
        // downSpeed is 0 and no pacing happens after reads.
        if (levelPercentage <= 0 || levelPercentage > 1)
            throw IllegalArgumentException("Percentage must be between 0~1")
        speedManager.currentSpeed = levelPercentage
        speedManager.lastBytes = 0
        speedDetector.downLimit = speedDetector.downSpeed
    }

    /**
     * @param levelPercentage 设置测速时允许的上下行速率上下限，取值范围为(0，1]。
     * @param bytesPerSecond 速度上限
     */
    fun setDownSpeedLimit(levelPercentage: Double, bytesPerSecond: Long) {
        if (levelPercentage <= 0 || levelPercentage > 1)
            throw IllegalArgumentException("Percentage must be between 0~1")
        speedManager.currentSpeed = levelPercentage
        speedManager.lastBytes = 0
        speedDetector.downLimit = bytesPerSecond
    }

    /**
     * Fixed mode: lastBytes becomes the exact download rate and currentSpeed 1.0 drops the
     * percentage. Passing 0 turns download throttling off, since ThrottledSource then sees neither
     * a level below 1 nor a positive lastBytes.
     */
    fun setDownSpeedUpperBound(bytesPerSecond: Long) {
        if (bytesPerSecond < 0)
            throw IllegalArgumentException("speed must be lager than 0")
        speedManager.lastBytes = bytesPerSecond
        speedManager.currentSpeed = 1.0
    }

    /**
     * elapsedMillis is the floor under the percentage base; ThrottledSource uses max(downLimit,
     * elapsedMillis).
     */
    fun setDownSpeedLowerBound(bytesPerSecond: Long) {
        if (bytesPerSecond <= 0)
            throw IllegalArgumentException("speed must be lager than 0")
        speedManager.elapsedMillis = bytesPerSecond
    }

    /**
     * Upload mirror of setDownSpeedLimit, using averageSpeed, lastTimeMillis and upLimit, which
     * ThrottledSink reads.
     */
    fun setUpSpeedLimit(levelPercentage: Double) {
        if (levelPercentage <= 0 || levelPercentage > 1)
            throw IllegalArgumentException("Percentage must be between 0~1")
        speedManager.averageSpeed = levelPercentage
        speedManager.lastTimeMillis = 0
        speedDetector.upLimit = speedDetector.upSpeed
    }

    fun setUpSpeedLimit(levelPercentage: Double, bytesPerSecond: Long) {
        if (levelPercentage <= 0 || levelPercentage > 1)
            throw IllegalArgumentException("Percentage must be between 0~1")
        speedManager.averageSpeed = levelPercentage
        speedManager.lastTimeMillis = 0
        speedDetector.upLimit = bytesPerSecond
    }

    fun setUpSpeedUpperBound(bytesPerSecond: Long) {
        if (bytesPerSecond < 0)
            throw IllegalArgumentException("speed must be lager than 0")
        speedManager.lastTimeMillis = bytesPerSecond
        speedManager.averageSpeed = 1.0
    }

    /**
     * sampleCount is the floor that ThrottledSink applies under upLimit in percentage mode.
     */
    fun setUpSpeedLowerBound(bytesPerSecond: Long) {
        if (bytesPerSecond <= 0)
            throw IllegalArgumentException("speed must be lager than 0")
        speedManager.sampleCount = bytesPerSecond
    }

    fun registerSpeedListener(listener: SpeedListener, duration: Int, timeUnit: TimeUnit): Boolean {
        speedDetector.run {
            if (duration <= 0) throw IllegalArgumentException("sample ratio must larger than 0")
            // Converted to milliseconds because the task divides byte counts by it; a duration
            // under 1 ms, such as 500 microseconds, becomes 0.
            val sampleInterval = TimeUnit.MILLISECONDS.convert(duration.toLong(), timeUnit)
            synchronized(speedDetector) {
                // Only one listener at a time; a second registration returns false until
                // unregisterSpeedListener runs.
                if (speedListener != null || callbackExecutor.isShutdown) {
                    return false
                }

                val previousInterval = this.sampleInterval
                try {
                    speedListener = listener
                    this.sampleInterval = sampleInterval
                    scheduledFuture = callbackExecutor.scheduleAtFixedRate(
                        task,
                        sampleInterval,
                        sampleInterval,
                        TimeUnit.MILLISECONDS
                    )
                } catch (ex: RejectedExecutionException) {
                    speedListener = null
                    return false
                } catch (ex: IllegalArgumentException) {
                    // scheduleAtFixedRate rejects a period of 0, so the 0 ms case ends up here;
                    // the previous interval is restored before rethrowing so sampleInterval does
                    // not stay 0.
                    speedListener = null
                    this.sampleInterval = previousInterval
                    throw ex
                }
            }
            return true
        }
    }

    fun unregisterSpeedListener() {
        speedDetector.run {
            synchronized(speedDetector) {
                // cancel(false) lets a sample that is already running finish; clearing the
                // listener also stops the sink and source from adding to the counters.
                scheduledFuture?.cancel(false)
                speedListener = null
            }
        }
    }
}

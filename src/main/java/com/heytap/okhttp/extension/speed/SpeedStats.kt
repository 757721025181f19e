/*
 * Holds speed-measurement counters as volatile fields, so a write on one thread is seen by readers
 * on other threads.
 */
package com.heytap.okhttp.extension.speed

class SpeedStats {
    @Volatile var totalBytes = 0L
    @Volatile var startTimeMillis = 0L
    @Volatile var averageSpeed = 1.0
    @Volatile var currentSpeed = 1.0
    @Volatile var lastTimeMillis = 0L
    @Volatile var lastBytes = 0L
    @Volatile var sampleCount = 0L
    @Volatile var elapsedMillis = 0L
}

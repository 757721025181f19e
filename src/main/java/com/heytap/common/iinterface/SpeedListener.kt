package com.heytap.common.iinterface

/**
 * Receives the measured upload and download speeds, in bytes per second, with the configured percentage.
 */
interface SpeedListener {
    fun upSpeedCallback(speed: Double, percent: Double)

    fun downSpeedCallback(speed: Double, percent: Double)
}

package com.oplus.encryption.cloud.cloudkit

/**
 * run suspends, while stop and isRunning are plain calls usable from outside it.
 */
interface CloudTask {
    fun isRunning(): Boolean
    fun stop()
    suspend fun run()
}

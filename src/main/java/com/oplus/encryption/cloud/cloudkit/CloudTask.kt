package com.oplus.encryption.cloud.cloudkit

/**
 * run suspends, while stop and isStopped are plain calls usable from outside it.
 */
interface CloudTask {
    fun isStopped(): Boolean
    fun stop()
    suspend fun run()
}

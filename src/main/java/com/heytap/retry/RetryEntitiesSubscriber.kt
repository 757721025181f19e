package com.heytap.retry

/**
 * Lets an instance be passed wherever a (List<RetryEntity>) -> Unit callback is expected.
 */
internal class RetryEntitiesSubscriber(retryLogic: RetryLogic) : (List<RetryEntity>) -> Unit {
    override operator fun invoke(it: List<RetryEntity>) {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}

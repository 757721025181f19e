/*
 * Subscribes once to the cloud config retry entries and keeps the latest list pushed by that
 * subscription in retryEntities.
 */
package com.heytap.okhttp.extension.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

internal class RetryLogic {

    @Volatile
    private var subscribed = false

    /**
     * 重试配置
     */
    var retryEntities: List<RetryEntity?>? = null

    fun subscribe(ctrl: CloudConfigCtrl) {
        // Double-checked flag: only the first caller gets past the lock and creates the
        // subscription; later calls return at once.
        if (!subscribed)
            synchronized(this) {
                if (subscribed)
                    return
                subscribed = true
            }
        else return

        ctrl
            .create(RetryFunction::class.java)
            .observeRetryEntities()
            .subscribe { retryEntities = it }
    }
}

/*
 * BalanceEvent objects are reused through a shared lock-free pool: callers take one with obtain
 * and BalanceEventTask clears its time lists and offers it back.
 */
package com.oplus.nearx.track.internal.balance

import com.oplus.nearx.track.internal.common.UploadType
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * @Description 流控事件
 */
class BalanceEvent {

    var uploadType: Int = UploadType.TIMING.value()

    var eventTimes: List<Long>? = emptyList()

    var weeklyEventTimes: List<Long>? = emptyList()

    companion object {

        val pool by lazy {
            ConcurrentLinkedQueue<BalanceEvent>()
        }

        // Reuses a pooled instance when one is available and creates a new one otherwise; a pooled
        // instance keeps whatever uploadType it last had.
        fun obtain(): BalanceEvent = pool.poll() ?: BalanceEvent()
    }
}

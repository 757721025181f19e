/*
 * Holds the per-appId state that event recording uses: the DAO, the remote config, two
 * single-thread executors whose threads are named after the appId, and a provider slot that
 * TrackRunnable fills on first use. reportBalanceEvent collects the times of stored events and
 * hands them to the balance manager's executor.
 */
package com.oplus.nearx.track.internal.record

import androidx.appcompat.widget.j
import com.oplus.nearx.track.internal.balance.BalanceEvent
import com.oplus.nearx.track.internal.balance.BalanceEventTask
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.remoteconfig.RemoteAppConfigManager
import track.dao.TrackEventDao
import entity.TrackEvent2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 *
 * 记录事件的核心业务管理。主要是线程池的搭建
 */
class TrackEventRecorder constructor(
        val appId: Long,
        val trackEventDao: TrackEventDao,
        val remoteConfigManager: RemoteAppConfigManager) {

    /**
     * A single thread means tasks submitted here run one at a time, in the order they were
     * submitted.
     */
    val timingExecutor: ExecutorService = Executors.newSingleThreadExecutor(TrackTimingThreadFactory(this))


    val realTimeExecutor: ExecutorService = Executors.newSingleThreadExecutor(TrackRealTimeThreadFactory(this))

    /**
     * Starts null; TrackRunnable creates it the first time an event must go to the provider, and
     * later runs reuse it.
     */
    var provider: j? = null

    fun reportBalanceEvent(uploadType: Int, trackEventList: List<TrackEvent2>) {
        // Nothing is reported unless the remote config cache hits; an empty list still posts an
        // event with no times.
        if (remoteConfigManager.isCacheHit()) {
            val event = BalanceEvent.obtain()
            event.uploadType = uploadType
            val timeArray = ArrayList<Long>()
            trackEventList.forEach {
                timeArray.add(it.eventTime)
            }
            event.eventTimes = timeArray
            // The task runs on the balance manager's executor, so this method returns without
            // waiting for it.
            val balanceManager = ContextManager.instance.getTrackApi(appId).getBalanceManager()
            balanceManager.executor.execute(BalanceEventTask(balanceManager, event))
        }
    }
}

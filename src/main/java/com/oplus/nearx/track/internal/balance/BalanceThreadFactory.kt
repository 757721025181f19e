/*
 * Names each balance worker thread with a fixed prefix and the manager's appId. The appId is read
 * each time a thread is created.
 */
package com.oplus.nearx.track.internal.balance

import java.util.concurrent.ThreadFactory

/**
 * Description 自定义Thread工厂，给线程池里面创建的线程设置名称
 */
@Suppress("ConstructorParameterNaming")
internal class BalanceThreadFactory(private val manager: TrackBalanceManager) : ThreadFactory {


    override fun newThread(r: Runnable?): Thread =
        Thread(r, "track_balance_task_" + manager.appId)
}

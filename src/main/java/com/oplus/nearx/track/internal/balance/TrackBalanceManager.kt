/*
 * Holds the per-appId state for balance tracking: the DAO, the remote config used as a
 * CloudResponse, a single-thread executor and the last upload time. The tasks share this state and
 * update it.
 */
package com.oplus.nearx.track.internal.balance

import com.oplus.nearx.track.internal.remoteconfig.CloudResponse
import com.oplus.nearx.track.internal.remoteconfig.RemoteAppConfigManager
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * @Description 事件创建流控
 */
internal class TrackBalanceManager(
    val appId: Long,
    val balanceEventDao: BalanceEventDao,
    remoteConfigManager: RemoteAppConfigManager
) {

    /**
     * A single thread runs the submitted tasks one at a time, in submission order.
     */
    val executor: ExecutorService =
        Executors.newSingleThreadExecutor(BalanceThreadFactory(this))

    val remoteConfigManager: CloudResponse =
        remoteConfigManager

    /**
     * A value of zero or less means not loaded yet. BalanceEventTask then loads it from shared
     * preferences.
     */
    var lastUploadTime: Long = 0
}

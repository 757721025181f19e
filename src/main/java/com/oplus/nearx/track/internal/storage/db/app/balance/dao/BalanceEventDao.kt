/*
 * Declares the balance-record operations that a storage backend provides: three queries that
 * return completeness rows, inserts of create and upload counts keyed by event time and upload
 * type, removal of synced records, and cleanup of overdue rows.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import sync.SyncRecord

interface BalanceEventDao {

    fun queryBalanceRealtimeCompleteness(): List<BalanceRealtimeCompleteness>?

    fun queryBalanceCompleteness(): List<BalanceCompleteness>?

    fun queryBalanceHashCompleteness(): List<BalanceHashCompleteness>?

    fun removeBalance(balanceList: List<SyncRecord>?)

    fun insertBalanceUploadCount(eventTime: Long, num: Long, uploadType: Int)

    fun insertBalanceCreateCount(eventTime: Long, num: Long, uploadType: Int)

    fun cleanOverdueBalance()

}

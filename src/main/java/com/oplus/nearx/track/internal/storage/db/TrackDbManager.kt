/*
 * Opens one tracking database per appId, holding the event and balance tables, and chooses the
 * DAOs for track events and balance events. If ContextHolder reports a local database, both DAOs
 * work on the TapDatabase directly, and the event DAO also gets the database file. Otherwise both
 * go through provider-backed DAOs keyed by appId. The database is built when the instance is
 * constructed, so a context must already be set, while the DAOs resolve lazily on first access.
 */
package com.oplus.nearx.track.internal.storage.db

import callback.DowngradeHandler

import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.a_2
import com.heytap.nearx.cloudconfig.util.LogUtils
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDao
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDaoImpl
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDaoProviderImpl
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.ProcessUtil
import com.oplus.nearx.track.internal.utils.TrackUtils

import track.dao.TrackEventDao
import track.dao.TrackEventDatabaseDao
import track.dao.TrackEventProviderDao

import java.io.File

internal class TrackDbManager(private val appId: Long) {

    companion object {
        val entityClasses = arrayOf<Class<*>>(
            TrackEventAllNet::class.java,
            TrackEventWifi::class.java,
            TrackEventRealTime::class.java,
            TrackEventHashWifi::class.java,
            TrackEventHashAllNet::class.java,
            BalanceCompleteness::class.java,
            BalanceRealtimeCompleteness::class.java,
            BalanceHashCompleteness::class.java
        )
    }

    /**
     * Despite its name, this holds whether a local database is used, not whether the process is
     * the main one; it selects the DAO implementations below.
     */
    private val isMainProcess = ContextHolder.isUseLocalDatabase()

    //内置一个DownHandler
    inner class DbDowngradeHandler() : DowngradeHandler() {
        override fun onDowngrade(oldVersion: Int, newVersion: Int) {
            TrackUtils.logger.debug("TrackDbManager", "downgrade database from version $oldVersion to $newVersion")
        }

    }

    // Sub-processes using the local database get their own database file per appId
    private val dbName: String by lazy {
        LogUtils.d("TrackDbManager", "dbName: ${ProcessUtil.isMainProcess()}, ${isMainProcess}")
        // Example: appId 123 gives track_sqlite_123 in the main process; a non-main process with a
        // local database whose simple name is push gives track_sqlite_push_123.
        if (ProcessUtil.isMainProcess() || !isMainProcess) {
            "track_sqlite_$appId"
        } else {
            "track_sqlite_${ProcessUtil.getSimpleProcessName()}_$appId"
        }
    }

    /**
     * Built for every instance, even when both DAOs end up provider-backed; schema version 5
     * covers all eight entity classes.
     */
    private val database = TapDatabase(
        ContextHolder.currentContext(),
        a_2(dbName, 5, entityClasses, DbDowngradeHandler())

    ).apply {
        TrackUtils.logger.debug("TrackDbManager", "tapDatabase create in threadId=${Thread.currentThread().id}")
        // Disables write-ahead logging right after construction, before any DAO is created from
        // this instance.
        b.setWriteAheadLoggingEnabled(false)
    }

    /**
     * Points at the same file as the database through dbName; only the local event DAO is handed
     * it.
     */
    private val databaseFile: File = ContextHolder.currentContext().getDatabasePath(dbName)

    /**
     * The choice is made once and cached, so a later change to the local-database setting does not
     * affect this instance.
     */
    val trackDataDao: TrackEventDao by lazy {
        TrackUtils.logger.debug("TrackDbManager", "appId=$appId,  trackDataDao isMainProcess=${ProcessUtil.isMainProcess()}")

        if (isMainProcess) {
            TrackEventDatabaseDao(appId, database, databaseFile)
        } else {
            TrackEventProviderDao(ContextHolder.currentContext(), appId)
        }
    }
    val balanceDataDao: BalanceEventDao by lazy {
        TrackUtils.logger.debug(
            "TrackDbManager",
            "appId=$appId, balanceDataDao isMainProcess=${ProcessUtil.isMainProcess()}"
        )
        if (isMainProcess) {
            BalanceEventDaoImpl(appId, database)

        } else {
            BalanceEventDaoProviderImpl(ContextHolder.currentContext(), appId)
        }

    }

}

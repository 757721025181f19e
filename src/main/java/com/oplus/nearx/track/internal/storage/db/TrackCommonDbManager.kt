/*
 * Lazily builds the shared common tracking database, which holds AppConfig and AppIds records, and
 * picks the DAO that reads it. When ContextHolder reports a local database, commonDao wraps
 * commonDatabase directly. Otherwise it goes through TrackCommonDaoRemoteProxy with the context,
 * and commonDatabase is built only if something reads it. The file name depends on the process:
 * the main process, or any process without a local database, uses the plain name, while other
 * processes get a per-process file.
 */
package com.oplus.nearx.track.internal.storage.db

import callback.DowngradeHandler

import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.DbConfig
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.storage.db.common.dao.TrackCommonDao
import com.oplus.nearx.track.internal.storage.db.common.dao.TrackCommonDaoImpl
import com.oplus.nearx.track.internal.storage.db.common.dao.TrackCommonDaoRemoteProxy
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import com.oplus.nearx.track.internal.storage.db.common.entity.AppIds
import com.oplus.nearx.track.internal.utils.ProcessUtil
import com.oplus.nearx.track.internal.utils.TrackUtils

internal object TrackCommonDbManager {

    /**
     * Resolved on first use, so ContextHolder must hold a context before either lazy property is
     * read.
     */
    private val context by lazy { ContextHolder.currentContext() }

    // Sub-processes using the local database get their own database file
    private val dbName =
        if (ProcessUtil.isMainProcess || !ContextHolder.isUseLocalDatabase()) {
            "track_sqlite_common"
        } else {
            "track_sqlite_common_${ProcessUtil.simpleProcessName}"
        }

    val commonDatabase: TapDatabase by lazy {
        TapDatabase(
            context,
            DbConfig(dbName, 1, arrayOf(AppConfig::class.java, AppIds::class.java), CommonDowngradeHandler())
        ).apply {
            TrackUtils.logger.debug(
                "TrackCommonDbManager",
                "tapDatabase create in threadId=${Thread.currentThread().id}"
            )
        }
    }

    val commonDao: TrackCommonDao by lazy {
        when {
            // This check is evaluated once, because the chosen DAO is cached by the lazy delegate
            // for the life of the process.
            ContextHolder.isUseLocalDatabase() -> {
                TrackCommonDaoImpl(commonDatabase)
            }
            else -> TrackCommonDaoRemoteProxy(context)
        }
    }

    class CommonDowngradeHandler() : DowngradeHandler() {
        override fun onDowngrade(oldVersion: Int, newVersion: Int) {
            TrackUtils.logger.debug(
                "TrackCommonDbManager",
                "downgrade database from version $oldVersion to $newVersion"
            )
        }
    }
}

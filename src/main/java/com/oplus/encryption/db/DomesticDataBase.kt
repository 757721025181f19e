/*
 * Defines the Room database file that holds the privacy table, built once when the companion
 * object is first used. Opening a version-1 file runs the single 1→2 migration, which creates the
 * table through the lambda passed in. It then schedules update work that is told the oldest
 * version migrated from. The privacyDao property returns a DAO from that shared instance.
 */
package com.oplus.encryption.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.runUpdateWork
import com.oplus.encryption.common.utils.AppBackgroundState
import kotlin.math.min

/**
 * Room database stored in encryption_privacy.db. The migration from version 1 to 2 creates the
 * privacy table and schedules the initial update work.
 */
@Database(entities = [PrivacyDataInfo::class], version = 2)
internal abstract class DomesticDataBase : RoomDatabase() {

    /**
     * Migration from version 1 to 2: runs [updateAction] and, when the current version is reached,
     * schedules the initial update work.
     */
    private class UpdateMigration(private val updateAction: (SupportSQLiteDatabase) -> Unit) :
        Migration(1, 2) {
        /**
         * Room calls this while opening an older file. lowestVersion is lowered before
         * runUpdateWork so the work gets the oldest start version. Example: a version-1 file gives
         * min(2, 1) = 1, so runUpdateWork(context, 1, 2).
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            val startVersion = startVersion
            val endVersion = endVersion
            EncryptionLog.debug(
                TAG,
                "[migrate] startVersion=$startVersion endVersion=$endVersion}"
            )
            lowestVersion = min(lowestVersion, startVersion)
            updateAction.invoke(database)
            // Only a migration that ends at the current version schedules work.
            if (endVersion == DOMESTIC_DB_VERSION) {
                runUpdateWork(
                    AppBackgroundState.getContext(),
                    lowestVersion,
                    DOMESTIC_DB_VERSION
                )
                EncryptionLog.debug(TAG, "[migrate] addInitialTasks")
            }
        }
    }

    abstract fun getPrivacyDao(): PrivacyDao

    companion object {
        val instance: DomesticDataBase
        /**
         * Each read asks the single instance for its DAO.
         */
        val privacyDao: PrivacyDao
            get() = instance.getPrivacyDao()
        private const val TAG = "DomesticDataBase"
        private const val DOMESTIC_DB_NAME = "encryption_privacy.db"
        private const val DOMESTIC_DB_VERSION = 2
        private const val CREATE_PRIVACY_TABLE =
            "CREATE TABLE IF NOT EXISTS `privacy_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `infoScene` TEXT NOT NULL, `date` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `count` INTEGER NOT NULL DEFAULT 0)"
        /** The lowest version of db */
        private var lowestVersion = DOMESTIC_DB_VERSION

        /**
         * Runs on first access to the companion, using the context AppBackgroundState holds at
         * that moment.
         */
        init {
            val builder =
                Room.databaseBuilder(
                    AppBackgroundState.getContext(),
                    DomesticDataBase::class.java,
                    DOMESTIC_DB_NAME
                )
            // IF NOT EXISTS keeps the create from failing when the table already exists.
            builder.addMigrations(UpdateMigration { sql -> sql.execSQL(CREATE_PRIVACY_TABLE) })
            instance = builder.build()
        }
    }
}

/*
 * Stores app ids and per-app configuration in a TapDatabase, keyed by app_id. Every method that
 * touches the database holds one shared lock, so a save's query-then-update-or-insert steps do not
 * interleave with other calls on the same instance. App ids are also kept in an in-memory set,
 * which queryAppIds fills from the database on its first full read and serves afterwards while it
 * holds any id.
 */
package com.oplus.nearx.track.internal.storage.db.common.dao

import android.content.ContentValues
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import com.oplus.nearx.track.internal.storage.db.common.entity.AppIds
import track.query.DatabaseQuery
import java.util.concurrent.CopyOnWriteArraySet

class TrackCommonDaoImpl(private val database: TapDatabase) : TrackCommonDao {

  /**
   * Guards every database access in this class; the lock is per instance, so two instances do not
   * exclude each other.
   */
  private val lock = Any()

  // App ids saved through this instance, plus the stored ids once loaded; served by queryAppIds
  // after that load when not empty
  private val appIdsCache: CopyOnWriteArraySet<Long> by lazy {
    CopyOnWriteArraySet<Long>()
  }

  /**
   * Set to true once queryAppIds has copied the stored ids into appIdsCache; volatile so the
   * unlocked check in queryAppIds sees the write made under the lock.
   */
  @Volatile
  private var appIdsLoaded = false

  /**
   * A non-null query result for the app id leads to an update of update_time only; otherwise the
   * row is inserted. Either way the id joins appIdsCache, so later cached reads include it.
   */
  override fun saveAppIds(appIds: AppIds) {
    synchronized(lock) {
      val appIdsSelection = "app_id=${appIds.appId}"
      val queryArgs = DatabaseQuery(selection = appIdsSelection)
      val query: List<AppIds>? = database.query(queryArgs, AppIds::class.java)

      if (query != null) {
        val contentValues = ContentValues().apply {
          put("update_time", System.currentTimeMillis())
        }
        database.update(contentValues, appIdsSelection, AppIds::class.java)
      } else {
        appIds.apply {
          // updateTime copies createTime so both hold the same instant instead of two clock reads.
          createTime = System.currentTimeMillis()
          updateTime = createTime
        }
        database.insert(listOf(appIds), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
      }
      appIdsCache.add(appIds.appId)
    }
  }

  /**
   * Example: if saveAppIds(42) runs first, the cache holds 42 but appIdsLoaded is false, so the
   * first call still reads the database, merges the stored ids, and later calls return the cache.
   * Returns null only when the query returns null.
   */
  override fun queryAppIds(): Array<Long>? {
    // This read is outside the lock; CopyOnWriteArraySet allows iteration while saveAppIds adds.
    // Once the stored ids have been loaded into the cache and it holds any id, the database is
    // no longer read.
    if (appIdsLoaded && appIdsCache.isNotEmpty()) {
      return appIdsCache.toTypedArray()
    }
    synchronized(lock) {
      val queryArgs = DatabaseQuery()
      val query: List<AppIds>? = database.query(queryArgs, AppIds::class.java)
      query?.forEach { appIdsCache.add(it.appId) }
      appIdsLoaded = true
      // This call returns what the query gave, not the merged cache.
      return query?.map {
        it.appId
      }?.toTypedArray()
    }
  }

  /**
   * For a found row only custom_head is overwritten, even with a blank value; otherwise the whole
   * AppConfig is inserted, ignoring a conflicting row.
   */
  override fun saveCustomHead(appConfig: AppConfig) {
    synchronized(lock) {
      val appIdSelection = "app_id=${appConfig.appId}"
      val queryArgs = DatabaseQuery(selection = appIdSelection)
      val query: List<AppConfig>? = database.query(queryArgs, AppConfig::class.java)
      if (query != null) {
        val contentValues = ContentValues().apply {
          put("custom_head", appConfig.customHead)
        }
        database.update(contentValues, appIdSelection, AppConfig::class.java)
      } else {
        database.insert(listOf(appConfig), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
      }
    }
  }

  /**
   * Unlike saveCustomHead, an existing row keeps its custom_head when the new one is blank, while
   * channel is always overwritten. Example: stored head h1 with incoming blank head and channel c2
   * leaves h1 with channel c2.
   */
  override fun saveAppConfig(appConfig: AppConfig) {
    synchronized(lock) {
      val appIdSelection = "app_id=${appConfig.appId}"
      val queryArgs = DatabaseQuery(selection = appIdSelection)
      val query: List<AppConfig>? = database.query(queryArgs, AppConfig::class.java)
      if (query != null) {
        val contentValues = ContentValues().apply {
          if (!appConfig.customHead.isBlank()) {
            put("custom_head", appConfig.customHead)
          }
          put("channel", appConfig.channel)
        }
        database.update(contentValues, appIdSelection, AppConfig::class.java)
      } else {
        database.insert(listOf(appConfig), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
      }
    }
  }

  /**
   * Returns the first matching row, or null when the query gives null or an empty list.
   */
  override fun queryAppConfig(appId: Long): AppConfig? {
    synchronized(lock) {
      val appIdSelection = "app_id=${appId}"
      val queryArgs = DatabaseQuery(selection = appIdSelection)
      val appConfigList: List<AppConfig>? = database.query(queryArgs, AppConfig::class.java)
      return if (appConfigList.isNullOrEmpty()) {
        null
      } else {
        appConfigList[0]
      }
    }
  }
}

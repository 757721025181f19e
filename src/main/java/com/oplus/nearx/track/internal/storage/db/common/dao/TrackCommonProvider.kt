/*
 * Exposes the local common DAO to other processes only through ContentProvider.call; the standard
 * insert, update, query, delete and getType entry points do nothing and return null or 0. call
 * dispatches on the method name, decodes the JSON or long carried in the extras, runs the matching
 * DAO method and, for queries, packs the result into a new Bundle. A missing extra, unparsable
 * JSON or thrown error ends in a null reply, which TrackCommonDaoRemoteProxy reads as no result.
 */
package com.oplus.nearx.track.internal.storage.db.common.dao

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.nearx.track.internal.storage.BaseStorageProvider
import com.oplus.nearx.track.internal.storage.db.TrackCommonDbManager
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import com.oplus.nearx.track.internal.storage.db.common.entity.AppIds
import com.oplus.nearx.track.internal.utils.TrackUtils
import app.dbutil.EncryptionUtils
import org.json.JSONObject

class TrackCommonProvider : BaseStorageProvider() {

  /**
   * Resolved on first access rather than at provider creation, so TrackCommonDbManager is reached
   * only once a call needs the DAO.
   */
  private val commonDao: TrackCommonDao by lazy {
    TrackCommonDbManager.commonDao
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int {
    return 0
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor? {
    return null
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    return 0
  }

  override fun getType(uri: Uri): String? {
    return null
  }

  /**
   * The catch turns any Throwable from parsing or the DAO into a null reply, so no error crosses
   * back to the calling process.
   */
  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    return try {
      return when (method) {
        "queryAppConfig" -> {
          queryAppConfig(extras)
        }
        "queryAppIds" -> {
          queryAppIds()
        }
        "saveAppIds" -> {
          saveAppIds(extras)
          // Saves always reply null; the proxy discards the reply.
          null
        }
        "saveCustomHead" -> {
          extras ?: return null
          val appConfigJson: String = EncryptionUtils.getStringSafely(extras, "appConfig") ?: return null
          TrackUtils.logger.log("TrackCommonProvider", "saveCustomHead: appConfigJson=$appConfigJson")
          // A string that AppConfig.fromJson maps to null is dropped without saving.
          val appConfig = AppConfig.fromJson(appConfigJson) ?: return null
          commonDao.saveCustomHead(appConfig)
          null
        }
        "saveAppConfig" -> {
          extras ?: return null
          val appConfigJson: String = EncryptionUtils.getStringSafely(extras, "appConfig") ?: return null
          TrackUtils.logger.log("TrackCommonProvider", "saveAppConfig: appConfigJson=$appConfigJson")
          val appConfig: AppConfig = AppConfig.fromJson(appConfigJson) ?: return null
          commonDao.saveAppConfig(appConfig)
          null
        }
        else -> null
      }
    } catch (t: Throwable) {
      null
    }
  }

  /**
   * Returns null, not an empty Bundle, when the DAO gives null. The Array of Long is turned into a
   * primitive LongArray because the proxy reads appIdsArray with getLongArraySafely.
   */
  private fun queryAppIds(): Bundle? {
    return commonDao.queryAppIds()?.let {
      TrackUtils.logger.log("TrackCommonProvider", "queryAppIds: result=$it")
      Bundle().apply {
        putLongArray("appIdsArray", it.toLongArray())
      }
    }
  }

  private fun queryAppConfig(extras: Bundle?): Bundle? {
    extras ?: return null
    val appId: Long = EncryptionUtils.getLongSafely(extras, "appId")

    TrackUtils.logger.log("TrackCommonProvider", "queryAppConfig: appId=$appId")

    return commonDao.queryAppConfig(appId)?.let {
      val result = AppConfig.toJson(it).toString()
      TrackUtils.logger.log("TrackCommonProvider", "queryAppConfig: result=$result")
      Bundle().apply {
        putString("appConfig", result)
      }
    }
  }

  private fun saveAppIds(extras: Bundle?) {
    extras ?: return
    val appIdsJson: String = EncryptionUtils.getStringSafely(extras, "appIds") ?: return

    TrackUtils.logger.log("TrackCommonProvider", "saveAppIds: appIdsJson=$appIdsJson")

    // optLong gives 0 for an absent or unconvertible field, so a JSON with only appId 7 becomes
    // AppIds(0, 7, 0, 0); only malformed JSON text throws and leads to null. The DAO's saveAppIds
    // resets both timestamps on insert and leaves them unused on update.
    val appIds = try {
      val json = JSONObject(appIdsJson)
      AppIds(
        json.optLong("_id"),
        json.optLong("appId"),
        json.optLong("createTime"),
        json.optLong("updateTime")
      )
    } catch (t: Throwable) {
      null
    }
    if (appIds != null) {
      commonDao.saveAppIds(appIds)
    }
  }
}

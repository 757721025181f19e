/*
 * Fulfils the same DAO contract by sending each operation through ContentResolver.call to the
 * provider at TrackCommonUris.CONTENT_URI, so the database work runs in whichever process hosts
 * that provider. The method strings and Bundle keys must match those TrackCommonProvider.call
 * reads. Saves serialise their entity to JSON in the extras and ignore the reply; queries decode
 * the returned Bundle. Every call catches any Throwable and logs it, so a failed save is silent to
 * the caller and a failed query returns null.
 */
package com.oplus.nearx.track.internal.storage.db.common.dao

import android.content.Context
import android.os.Bundle
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import com.oplus.nearx.track.internal.storage.db.common.entity.AppIds
import com.oplus.nearx.track.internal.utils.TrackUtils
import app.dbutil.EncryptionUtils
import app.track.provider.TrackCommonUris

class TrackCommonDaoRemoteProxy(private val context: Context) : TrackCommonDao {

  override fun saveAppIds(appIds: AppIds) {
    try {
      val call = context.contentResolver.call(
        TrackCommonUris.CONTENT_URI,
        "saveAppIds",
        null as String?,
        Bundle().apply {
          // The provider reads _id, appId, createTime and updateTime from this JSON; any missing
          // key becomes 0 there through optLong.
          putString("appIds", AppIds.toJson(appIds).toString())
        }
      )
    } catch (t: Throwable) {
      TrackUtils.logger.log(
        "TrackCommonDaoRemoteProxy",
        "saveAppIds: error=$t"
      )
    }
  }

  /**
   * Gives null for a null reply, a reply without appIdsArray, or any thrown error; the provider
   * replies null when its DAO returns null.
   */
  override fun queryAppIds(): Array<Long>? {
    return try {
      val bundle: Bundle? = context.contentResolver.call(
        TrackCommonUris.CONTENT_URI,
        "queryAppIds",
        null as String?,
        null
      )
      bundle?.let {
        // This return leaves queryAppIds itself, not just the let block.
        val appIdArray: LongArray = EncryptionUtils.getLongArraySafely(bundle, "appIdsArray") ?: return null
        appIdArray.toTypedArray()
      }
    } catch (t: Throwable) {
      TrackUtils.logger.log(
        "TrackCommonDaoRemoteProxy",
        "queryAppIds: error=$t"
      )
      null
    }
  }

  override fun saveCustomHead(appConfig: AppConfig) {
    try {
      val call = context.contentResolver.call(
        TrackCommonUris.CONTENT_URI,
        "saveCustomHead",
        null as String?,
        Bundle().apply {
          putString("appConfig", AppConfig.toJson(appConfig).toString())
        }
      )
    } catch (t: Throwable) {
      TrackUtils.logger.log(
        "TrackCommonDaoRemoteProxy",
        "saveCustomHead: error=$t"
      )
    }
  }

  override fun saveAppConfig(appConfig: AppConfig) {
    try {
      val call = context.contentResolver.call(
        TrackCommonUris.CONTENT_URI,
        "saveAppConfig",
        null as String?,
        Bundle().apply {
          putString("appConfig", AppConfig.toJson(appConfig).toString())
        }
      )
    } catch (t: Throwable) {
      TrackUtils.logger.log(
        "TrackCommonDaoRemoteProxy",
        "saveAppConfig: error=$t"
      )
    }
  }

  /**
   * Returns null for a null reply, a missing appConfig string or any thrown error; otherwise
   * whatever AppConfig.fromJson makes of the string.
   */
  override fun queryAppConfig(appId: Long): AppConfig? {
    try {
      val bundle: Bundle? = context.contentResolver.call(
        TrackCommonUris.CONTENT_URI,
        "queryAppConfig",
        null as String?,
        Bundle().apply {
          // The provider reads this key with getLongSafely.
          putLong("appId", appId)
        }
      )
      bundle?.let {
        val appConfigJson: String = EncryptionUtils.getStringSafely(it, "appConfig") ?: return null
        return AppConfig.fromJson(appConfigJson)
      }
      return null
    } catch (t: Throwable) {
      TrackUtils.logger.log(
        "TrackCommonDaoRemoteProxy",
        "queryAppConfig: error=$t"
      )
      return null
    }
  }
}

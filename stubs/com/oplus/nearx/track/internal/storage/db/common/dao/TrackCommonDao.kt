// Stand-in for the track SDK's common store interface: app ids and app configs shared by all apps using the SDK.
package com.oplus.nearx.track.internal.storage.db.common.dao

import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import com.oplus.nearx.track.internal.storage.db.common.entity.AppIds

interface TrackCommonDao {
    fun saveAppIds(appIds: AppIds)
    fun queryAppIds(): Array<Long>?
    fun saveCustomHead(appConfig: AppConfig)
    fun saveAppConfig(appConfig: AppConfig)
    fun queryAppConfig(appId: Long): AppConfig?
}

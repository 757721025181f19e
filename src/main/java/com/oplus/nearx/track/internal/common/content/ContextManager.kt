/*
 * Keeps one TrackApi per appId in a process-wide concurrent map and creates each one lazily under
 * a lock. It also fills a TrackApi's AppConfig from the common database when its custom head or
 * channel is missing, then passes that config to a callback.
 */
package com.oplus.nearx.track.internal.common.content

import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.storage.db.TrackCommonDbManager
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import java.util.concurrent.ConcurrentHashMap

internal object ContextManager {
    private val trackApis = ConcurrentHashMap<Long, TrackApi>()

    val instance: ContextManager get() = this

    @JvmStatic
    val allAppIds
        get() = TrackCommonDbManager.commonDao.queryAppIds()
    /**
     * 获取指定AppId对应的TrackApi, 如果不存在则创建
     * @param appId Long
     * @return TrackApi
     */
     fun getTrackApi(appId: Long): TrackApi {
        return trackApis[appId] ?: synchronized(this) {
            // Checking again inside the lock stops two threads that both missed the fast lookup
            // from building separate TrackApi instances for the same appId.
            if (trackApis[appId] == null) {
                val trackApi = TrackApi(appId)
                trackApis.putIfAbsent(appId, trackApi)
            }
            trackApis[appId] ?: throw NullPointerException()
        }
    }

    internal fun getTrackApiConfig(appId: Long, callBack: (AppConfig?) -> Unit) {
        val trackApi = getTrackApi(appId)
        // The database is read only when either field is null or empty. A null row leaves the
        // current config unchanged, so the callback can still receive null.
        if (trackApi.appConfig?.customHead.isNullOrEmpty() || trackApi.appConfig?.channel.isNullOrEmpty()
        ) {
            val appConfig = TrackCommonDbManager.commonDao.queryAppConfig(trackApi.appId)
            if (appConfig != null) {
                trackApi.appConfig = appConfig
            }
        }
        callBack(trackApi.appConfig)
    }

}

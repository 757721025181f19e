package statistics

import android.content.Context
import appid.AppIdProvider
import com.heytap.baselib.database.DbConfig
import com.heytap.baselib.database.TapDatabase
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDaoProviderImpl
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.upload.TrackUploadManager
import org.json.JSONObject
import track.dao.TrackEventDatabaseDao
import track.entity.TrackEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One app's event recorder: events go into the track SDK's event tables, one at a time on its own thread, and are
 * handed on to the SDK's upload after each insert (sent only to the upload hosts of the SDK's remote config).
 */
class TrackInstance(context: Context, val config: TrackConfig) {
    private val appContext: Context = context.applicationContext
    /** The app's numeric AppCode, 0 when it has none. */
    val appId: Long = AppIdProvider.getAppKey(appContext)?.toLongOrNull() ?: 0L
    val database = TapDatabase(appContext, DbConfig(DB_NAME, 5, arrayOf(
        TrackEventAllNet::class.java,
        TrackEventWifi::class.java,
        TrackEventRealTime::class.java,
        TrackEventHashWifi::class.java,
        TrackEventHashAllNet::class.java
    )))
    val eventDao = TrackEventDatabaseDao(appId, database, appContext.getDatabasePath(DB_NAME), MAX_DATABASE_SIZE)
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val uploadManager: TrackUploadManager

    init {
        // What the SDK's init does for an app: its context, its stores, its remote config (upload hosts). Balance
        // counts go to the SDK's provider DAO (its local DAO stays out of the build); no provider takes them here.
        ContextHolder.setContext(appContext)
        val trackApi = ContextManager.getTrackApi(appId)
        trackApi.attachStores(eventDao, BalanceEventDaoProviderImpl(appContext, appId))
        val remoteConfig = trackApi.remoteAppConfigManager
        remoteConfig.initAppConfig(false)
        uploadManager = TrackUploadManager(appId, eventDao, remoteConfig)
    }

    /**
     * Stores the event as the JSON of its fields plus logTag and eventID, ready for upload (cache status 1, plain
     * text: the app sets no secret), then flushes the SDK's upload; -1 when the insert failed.
     */
    fun record(logTag: String, eventId: String, eventMap: Map<String, String?>): Int {
        val json = JSONObject()
        json.put("logTag", logTag)
        json.put("eventID", eventId)
        for ((key, value) in eventMap) {
            json.put(key, value)
        }
        val event = TrackEventAllNet(data = json.toString(), eventTime = System.currentTimeMillis(), eventCacheStatus = 1)
        val inserted = eventDao.insertEvents(arrayListOf<TrackEvent>(event))
        uploadManager.flushAll()
        return inserted
    }

    companion object {
        const val DB_NAME = "track_sqlite"
        const val MAX_DATABASE_SIZE = 10L * 1024 * 1024

        @JvmField
        val instances = HashMap<String?, TrackInstance>()

        /**
         * The instance initTrack made, else one with the default settings.
         */
        @JvmStatic
        fun get(context: Context): TrackInstance = synchronized(TrackInstance::class.java) {
            instances.values.firstOrNull() ?: TrackInstance(context, TrackConfig()).also { instances[null] = it }
        }
    }
}

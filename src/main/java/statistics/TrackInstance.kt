package statistics

import android.content.Context
import com.heytap.baselib.database.DbConfig
import com.heytap.baselib.database.TapDatabase
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import org.json.JSONObject
import track.dao.TrackEventDatabaseDao
import track.entity.TrackEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One app's event recorder: events go into the track SDK's event tables, one at a time on its own thread.
 */
class TrackInstance(context: Context, val config: TrackConfig) {
    private val appContext: Context = context.applicationContext
    val database = TapDatabase(appContext, DbConfig(DB_NAME, 5, arrayOf(
        TrackEventAllNet::class.java,
        TrackEventWifi::class.java,
        TrackEventRealTime::class.java,
        TrackEventHashWifi::class.java,
        TrackEventHashAllNet::class.java
    )))
    val eventDao = TrackEventDatabaseDao(0L, database, appContext.getDatabasePath(DB_NAME), MAX_DATABASE_SIZE)
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Stores the event as the JSON of its fields plus logTag and eventID; -1 when the insert failed.
     */
    fun record(logTag: String, eventId: String, eventMap: Map<String, String?>): Int {
        val json = JSONObject()
        json.put("logTag", logTag)
        json.put("eventID", eventId)
        for ((key, value) in eventMap) {
            json.put(key, value)
        }
        val event = TrackEventAllNet(data = json.toString(), eventTime = System.currentTimeMillis())
        return eventDao.insertEvents(arrayListOf<TrackEvent>(event))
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

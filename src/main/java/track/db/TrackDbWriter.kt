package track.db

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import org.json.JSONObject

/**
 * Writes rows into the track SDK's provider.
 */
class TrackDbWriter(context: Context) {
    private val resolver = context.applicationContext.contentResolver

    /** Inserts the row; 1 when the provider took it, else 0. */
    fun insert(uri: Uri, values: ContentValues): Int {
        return try {
            if (resolver.insert(uri, values) != null) 1 else 0
        } catch (e: IllegalArgumentException) {
            0
        }
    }

    fun write(uri: Uri, json: JSONObject) {
        insert(uri, ContentValues().apply { put("data", json.toString()) })
    }
}

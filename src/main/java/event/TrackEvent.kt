package event

import android.content.Context

/**
 * One statistics event: its log tag, event id and key/value fields.
 */
class TrackEvent(val context: Context) {
    var logTag: String = ""
    var eventId: String = ""
    val fields = HashMap<String, String?>()

    fun put(key: String, value: String?) {
        fields[key] = value
    }

    fun putAll(map: Map<String, String?>) {
        fields.putAll(map)
    }
}

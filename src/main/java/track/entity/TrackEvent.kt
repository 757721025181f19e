package track.entity

/**
 * One stored event row of the track SDK; each upload type and net type has its own table.
 */
interface TrackEvent {
    var _id: Long
    var data: String
    var eventTime: Long
    val netType: Int
    val isRealTime: Boolean
    val uploadType: Int
    val encryptType: Int
    val dataType: Int
    val eventCacheStatus: Int
}

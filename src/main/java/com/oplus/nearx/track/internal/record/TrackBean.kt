/*
 * Holds one tracking event in fields named after their JSON keys; the companion's toJsonObject
 * turns a bean into a JSONObject.
 */
package com.oplus.nearx.track.internal.record

import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import org.json.JSONObject

/**
 * By default a bean is a timed (1), business (0) event on any network with cache status 0.
 */
data class TrackBean(
    var event_group: String = "",
    var event_id: String = "",
    var event_time: Long = 0L,
    var event_info: String = "",
    var event_time_type: Int = 1,
    var event_access: String? = null,
    var encrypted_flag: Int? = null,
    var session_id: String = "",
    var sequence_id: String = "",
    var head_switch: Long = 0L,
    var track_type: Int = 0,
    var is_realtime: Boolean = false,
    var upload_type: Int = UploadType.TIMING.value(),
    var data_type: Int = DataType.BIZ.value(),
    var event_net_type: EventNetType = EventNetType.NET_TYPE_ALL_NET,
    var event_cache_status: Int = 0
) {
    companion object {
        /** The bean's fields under their own names; the net type as its value. */
        @JvmStatic
        fun toJsonObject(bean: TrackBean): JSONObject = JSONObject().apply {
            put("event_group", bean.event_group)
            put("event_id", bean.event_id)
            put("event_time", bean.event_time)
            put("event_info", bean.event_info)
            put("event_time_type", bean.event_time_type)
            // org.json's put drops the key when the value is null, so a null event_access or
            // encrypted_flag is left out of the object.
            put("event_access", bean.event_access)
            put("encrypted_flag", bean.encrypted_flag)
            put("session_id", bean.session_id)
            put("sequence_id", bean.sequence_id)
            put("head_switch", bean.head_switch)
            put("track_type", bean.track_type)
            put("is_realtime", bean.is_realtime)
            put("upload_type", bean.upload_type)
            put("data_type", bean.data_type)
            // The enum is written as its integer, for example NET_TYPE_WIFI becomes 1.
            put("event_net_type", bean.event_net_type.value())
            put("event_cache_status", bean.event_cache_status)
        }
    }
}

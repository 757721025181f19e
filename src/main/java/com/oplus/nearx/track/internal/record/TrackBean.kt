package com.oplus.nearx.track.internal.record

import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType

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
)

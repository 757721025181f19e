/*
 * Names each real-time executor thread after the recorder's appId, for example
 * track_realTime_task_1001 for appId 1001.
 */
package com.oplus.nearx.track.internal.record

import java.util.concurrent.ThreadFactory

/**
 * 实时事件线程工厂
 *
 */
class TrackRealTimeThreadFactory(private val manager: TrackEventRecorder) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        return Thread(r, "track_realTime_task_${manager.appId}")
    }
}

/*
 * Names each timing executor thread after the recorder's appId, for example track_timing_task_1001
 * for appId 1001.
 */
package com.oplus.nearx.track.internal.record

import java.util.concurrent.ThreadFactory

/**
 * 定时事件线程工厂类
 */
class TrackTimingThreadFactory(private val manager: TrackEventRecorder) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        return Thread(r, "track_timing_task_${manager.appId}")
    }
}

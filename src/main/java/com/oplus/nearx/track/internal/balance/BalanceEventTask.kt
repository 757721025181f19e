/*
 * Turns one BalanceEvent into per-minute rows in the balance tables and may trigger an upload.
 * Weekly times are grouped by minute and stored as upload counts. Then the elapsed time since the
 * last upload is checked and a BalanceUploadTask may run. Each plain event time is stored as a
 * creation count. Finally the event is cleared and returned to BalanceEvent.pool, so it must not
 * be used after run.
 */
package com.oplus.nearx.track.internal.balance

import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import com.oplus.nearx.track.internal.utils.TrackUtils
import track.upload.BalanceRequest
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

internal class BalanceEventTask(
    private val manager: TrackBalanceManager,
    private val event: BalanceEvent
) : Runnable {

    override fun run() {
        if (!event.weeklyEventTimes.isNullOrEmpty()) {
            @Suppress("LocalVariableName")
            val minuteMap = ConcurrentHashMap<Long, Long>()
            val weeklyTimes = event.weeklyEventTimes
            NtpHelper.instance.runOnFreeze { freezeTime, _ ->
                weeklyTimes?.forEach {
                    // only events within the last week are counted
                    if (freezeTime - it < 604800000L) {
                        // Integer division drops the milliseconds within the minute, so every time
                        // in the same minute shares one key.
                        val minute = (it / 60000) * 60000
                        if (minuteMap.containsKey(minute)) {
                            minuteMap[minute]?.let {
                                minuteMap.replace(minute, it + 1)
                            }
                        } else {
                            minuteMap.putIfAbsent(minute, 1)
                        }
                    }
                }
            }

            // Writes one upload-count row per distinct minute, tagged with the event's uploadType.
            minuteMap.entries.forEach {
                manager.balanceEventDao.insertBalanceUploadCount(
                    it.key,
                    it.value,
                    event.uploadType
                )
            }

            NtpHelper.instance.runOnFreeze { freezeTime, isFreezed ->
                if (manager.lastUploadTime <= 0) {
                    manager.lastUploadTime =
                        SharePreferenceHelper.getSp(manager.appId).getLong("balance_last_upload_time")
                }
                // For example, with lastUploadTime at 1_000_000, freezeTime at 4_700_000 and
                // receivedTime at 3_600_000, the interval is 3_700_000, so an upload starts.
                val interval = abs(freezeTime - manager.lastUploadTime)
                val isTimeToUpload = interval > manager.remoteConfigManager.receivedTime
                TrackUtils.getLogger().debug(
                    "TrackBalanceContext",
                    StringBuilder("appId=[")
                        .append(manager.appId)
                        .append("] checkBalanceUpload lastUploadTime=")
                        .apply {
                            if (manager.lastUploadTime <= 0) {
                                manager.lastUploadTime = SharePreferenceHelper.getSp(manager.appId)
                                    .getLong("balance_last_upload_time")
                            }
                        }
                        .append(manager.lastUploadTime)
                        .append(", interval =")
                        .append(interval)
                        .append(", isTimeToUpload=")
                        .append(isTimeToUpload)
                        .toString()
                )
                //只有当时间距离上一次上报时间大于一定阈值时才上报
                if (isTimeToUpload) {
                    val uploadTask = BalanceUploadTask(
                        manager.appId,
                        manager.balanceEventDao,
                        manager.remoteConfigManager,
                        BalanceRequest(manager.appId)
                    )
                    // Calling run directly performs the upload on the current thread instead of
                    // handing it to an executor.
                    uploadTask.run()
                }
            }
        }

        // This runs whether or not weekly times were present. Each time is inserted as its own
        // count of 1, with no grouping.
        event.eventTimes?.forEach { time ->
            val minute = (time / 60000) * 60000
            manager.balanceEventDao.insertBalanceCreateCount(minute, 1, event.uploadType)
        }

        // The lists are set to null before the event goes back to the pool, so a reused event
        // starts with no times.
        synchronized(event) {
            event.eventTimes = null
            event.weeklyEventTimes = null
            BalanceEvent.pool.offer(event)
        }
    }
}

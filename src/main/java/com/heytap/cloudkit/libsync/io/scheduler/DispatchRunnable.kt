/*
 * Packs a dispatch code and three untyped objects into one Runnable, so a single class can carry
 * several unrelated deferred actions. run() switches on the code, casts target, payload and extra
 * to the types that branch expects, and either passes them to a static helper or does the work
 * inline. A code paired with objects of the wrong types fails with ClassCastException only when
 * run() executes, not at construction. The report branch shares counters with ReportCollector and
 * the DelayTaskHandler singleton.
 */
package com.heytap.cloudkit.libsync.io.scheduler

import android.content.Context
import android.os.Handler
import app.LogUtils
import callback.ChangeStateCallback
import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.heytap.msp.bean.Request
import com.heytap.msp.sdk.core.BizAgentImpl
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.main.model.tasks.LoadFileInfoTask
import com.oplus.encryption.main.viewmodel.browser.CallbackRunnable
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.platform.usercenter.account.ams.clients.AcAccountScheduler
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandleParse
import reportdata.ReportItem
import reporter.DelayTaskHandler
import reporter.ReportCollector
import retrofit2.Callback
import retrofit2.Response
import retrofit2.`k_2$b_2$a`
import tasks.ActionRunnable
import java.io.IOException

/**
 * Runs one of several actions, selected by [opcode], on the given target, payload and extra objects.
 */
class DispatchRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Fixes the code at 1, so this cloud-data-type and two-string triple always reaches
     * dispatchDeleteRecoveryResponseFile. Note that the type comes first here but is stored as
     * extra.
     */
    constructor(
        extra: CloudDataType?,
        target: String?,
        payload: String?
    ) : this(
        opcode = 1,
        target = target,
        payload = payload,
        extra = extra
    )

    /**
     * Nothing is caught here, so an exception from any branch, including a bad cast, propagates to
     * whichever thread runs this.
     */
    override fun run() {
        when (opcode) {
            0 -> CloudIOScheduler.invokeDeleteFile(
                target as CloudIOScheduler,
                payload as CloudIOFile,
                extra as CloudDataType
            )
            // Unlike the other branches, these casts are nullable, so null values pass through to
            // the sync manager instead of throwing.
            1 -> CloudMetaDataSyncMgr.dispatchDeleteRecoveryResponseFile(
                extra as CloudDataType?,
                target as String?,
                payload as String?
            )
            2 -> BizAgentImpl.dispatchRequestStatic(
                target as BizAgentImpl,
                payload as Request,
                extra as Class<*>
            )
            3 -> {
                val viewModel = target as EncryptionBrowserViewModel
                val result = payload as LoadFileInfoTask.FileInfoResult
                val changeStateCallback = extra as ChangeStateCallback
                // The new list is assigned before refresh and updateSelection so both work on it;
                // the callback then receives 0 on the main thread.
                viewModel.fileInfos = result.fileInfos
                viewModel.refresh(true, false)
                viewModel.updateSelection()
                runOnMainThread(CallbackRunnable(changeStateCallback, 0))
            }
            4 -> {
                val collector = target as ReportCollector
                val context = payload as Context
                val item = extra as ReportItem
                val group = item.group
                val name = item.name
                val label = item.label
                val key = LogUtils.concatThree(group, name, label)
                // Events with the same group, name and label share one record under the combined
                // key. A new record is counted the same way as an existing one before it is
                // stored.
                val record = collector.records.get(key) as ReportCollector.FileRecord?
                if (record == null) {
                    val newRecord = ReportCollector.FileRecord(group, name, label)
                    newRecord.count++
                    collector.records.put(key, newRecord)
                } else {
                    record.count++
                }
                // Example: the first pending event (count 1) schedules a delayed flush, events 2
                // to 99 only accumulate, and the 100th flushes at once.
                val count = collector.pendingCount + 1
                collector.pendingCount = count
                // Flush right away once 100 events are pending; on the first one, schedule a delayed flush.
                if (count >= 100) {
                    collector.flush(context)
                } else if (count == 1) {
                    val delayHandler = DelayTaskHandler.Holder.INSTANCE
                    var scheduled = false
                    // Checks for message 1 on the handler or, when no handler is set, for a task
                    // stored under key 1, so a second delayed flush is not scheduled.
                    synchronized(delayHandler) {
                        val handler: Handler? = delayHandler.handler
                        if (handler != null) {
                            scheduled = handler.hasMessages(1)
                        } else if (delayHandler.pendingTasks.get(1) != null) {
                            scheduled = true
                        }
                    }
                    if (!scheduled) {
                        // ActionRunnable code 4 is the flush task. It is posted with a 300000 ms
                        // (five minute) delay, or stored under key 1 when no handler is set.
                        val flushTask = ActionRunnable(4, collector, context)
                        synchronized(delayHandler) {
                            val handler: Handler? = delayHandler.handler
                            if (handler != null) {
                                handler.postDelayed(flushTask, 300000L)
                            } else {
                                delayHandler.pendingTasks.put(1, DelayTaskHandler.PendingTask(flushTask))
                            }
                        }
                    }
                }
            }
            5 -> AcAccountScheduler.deliverResult(
                target as AcAccountScheduler,
                payload as String,
                extra)
            6 -> BaseProtocolTokenHandleParse.handleTokenResult(
                target as BaseProtocolTokenHandleParse,
                payload,
                extra)
            else -> {
                // Reached by every code outside 0 to 6.
                val enqueueCallback = target as `k_2$b_2$a`
                val callback = payload as Callback<Any?>
                val response = extra as Response<Any?>
                val call = enqueueCallback.`this$0`
                // When call.b.c() returns true, the callback gets onFailure with an IOException
                // saying "Canceled" and the response is never delivered.
                if (call.b.c()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        }
    }
}

/*
 * A bound Android service that returns an EncryptionBinder and watches TransferTaskManager for
 * task events. When a task is added it marks work as pending and, on newer SDKs, requests
 * background running. When a task ends it turns the task's result into a code (0 success, 2
 * otherwise) plus a count. It delivers these to either the encryption progress listeners or the
 * delete listeners, then empties that set under the shared lock. The observer is removed in
 * onDestroy only when no task is pending; otherwise it removes itself after the next finish.
 */
package com.oplus.encryption.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException

import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.main.model.tasks.FileOperationTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import com.oplus.osense.OsenseResEventClient

import app.task.BaseTask

import quarilor.bgrunning.QuarilorRunningCallback
import quarilor.bgrunning.BackgroundRunningUtils.stopBackgroundRunning2

import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "EncryptionService"

class EncryptionService : Service() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mBinder = EncryptionBinder(this)

    private var destroyed = false
    /**
     * Starts true, so a service destroyed before any task was added unregisters its observer at
     * once.
     */
    private var taskFinished = true
    val lock = Any() // Shared synchronization object
    /**
     * Copy-on-write sets let callbacks iterate while binder threads add or remove listeners
     * concurrently.
     */
    val progressListeners = CopyOnWriteArraySet<IEncryptProgressListener>()
    val deleteListeners = CopyOnWriteArraySet<IEncryptProgressListener>()

    private val taskListener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskAdded(task: BaseTask) {
            taskFinished = false
            EncryptionLog.debug(TAG, "[onTaskStart] start")
            // Strictly greater than UPSIDE_DOWN_CAKE, so only API 35 and later request background
            // running.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                OsenseResEventClient.getInstance()
                        .startBackgroundRunning(applicationContext, 1, QuarilorRunningCallback())
            }
        }

        override fun onTaskCancelled(task: BaseTask) {
            taskFinished = true
            val isEncryption = task is EncryptionTask
            if (isEncryption || task is FileOperationTask) {
                EncryptionLog.debug(TAG, "[onTaskFinish] finish")
                val result = task.result
                val operationResult = result as? AbsOperationTask.OperationResult<*>
                if (operationResult != null) {
                    EncryptionLog.debug(TAG, "[onTaskFinish] result=$result")
                    val resultCode = if (operationResult.isSuccess) 0 else 2
                    // A null failed list counts as zero failures.
                    val failedCount = operationResult.failedList?.size ?: 0
                    if (isEncryption) {
                        notifyFinished(resultCode, failedCount, progressListeners)
                    } else if (task is FileOperationTask) {
                        notifyFinished(resultCode, failedCount, deleteListeners)
                    }
                } else {
                    // Without an operation result, report the task's own file count
                    val resultCode = if (result.isSuccess) 0 else 2
                    if (isEncryption) {
                        notifyFinished(resultCode, (task as EncryptionTask).fileCount, progressListeners)
                    } else if (task is FileOperationTask) {
                        notifyFinished(resultCode, task.fileCount, deleteListeners)
                    }
                }
            }

            // onDestroy leaves the observer registered while a task is pending, so the observer
            // unregisters itself here; `this` is the listener object, and removal is posted to the
            // main thread.
            if (destroyed) {
                mainHandler.post(Runnable { TransferTaskManager.removeObserver(this) })
            }
            // Background running is stopped after every finished task, whether or not the service
            // was destroyed.
            stopBackgroundRunning2(this@EncryptionService)
        }

        // Only EncryptionTask progress is forwarded. One RemoteException empties the whole
        // progress set, so live listeners are dropped too.
        override fun onTaskFailed(task: BaseTask) {
            if (task is EncryptionTask) {
                (task as? AbsOperationTask<*> ?: return).let { absOperationTask ->
                    try {
                        for (progressListener in progressListeners) {
                            progressListener.onProgress(absOperationTask.progress)
                        }
                    } catch (exception: RemoteException) {
                        EncryptionLog.error(TAG, "[onTaskUpdate] binder disconnect! e: $exception")
                        progressListeners.clear()
                    }
                }
            }
        }
    }

    /**
     * A RemoteException ends the loop early, so later listeners miss this call. The set is cleared
     * either way, so each registered listener is notified at most once per task.
     */
    private fun notifyFinished(resultCode: Int, count: Int, listeners: CopyOnWriteArraySet<IEncryptProgressListener>) {
        synchronized(lock) {
            try {
                for (listener in listeners) {
                    listener.onFinished(resultCode, count)
                }
            } catch (exception: RemoteException) {
                EncryptionLog.error(TAG, "[onTaskFinish] binder disconnect! e: $exception")
            }
            listeners.clear()
        }
    }

    override fun onBind(intent: Intent): IBinder {
        EncryptionLog.warn(TAG, "[onBind]")
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        EncryptionLog.warn(TAG, "[onCreate]")
        TransferTaskManager.addObserver(taskListener)
        destroyed = false
    }

    override fun onUnbind(intent: Intent): Boolean {
        EncryptionLog.warn(TAG, "[onUnbind]")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EncryptionLog.warn(TAG, "[onDestroy]")
        // While a task is unfinished the observer stays registered so the finish can still be
        // reported; see onTaskCancelled.
        if (taskFinished) {
            TransferTaskManager.removeObserver(taskListener)
        }
        stopBackgroundRunning2(applicationContext)
        // Set after removal and background stop; a finish arriving later uses this to remove the
        // observer itself.
        destroyed = true
    }
}

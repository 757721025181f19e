/*
 * Loads a set of config tasks and queues them. doWork looks up the map of names to classes for
 * configKey from the app manifest and reads the task names stored under prefsKey. It builds a task
 * for each known name by reflection and queues the tasks in ascending priority. Its taskType of 0
 * keeps it out of TransferTaskManager's topTask and observer notifications.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import app.task.BaseTask

class ManifestConfigTask(
    context: Context,
    taskName: String,
    private val configKey: String,
    private val prefsKey: String,
) : AbsTransferTask(0, 1000, context, taskName, false) {

    override fun doWork(): BaseTask.TaskResult {
        val configTaskMap = TransferTaskManager.getTaskMapFromConfig(context, configKey)
        if (configTaskMap.isEmpty()) {
            EncryptionLog.error(
                "TransferTaskManager",
                "[addConfigTasks] configTaskMap:$configKey is empty in manifest, can not init tasks!"
            )
            return BaseTask.TaskResult(0, false)
        }
        val configTaskNames = context.applicationContext.getSharedPreferences("task_preference", 0)
            .getStringSet(prefsKey, null)
        // Having no stored names means nothing is pending, so this counts as success, unlike an
        // empty map or a list with no usable task.
        if (configTaskNames.isNullOrEmpty()) {
            EncryptionLog.debug(
                "TransferTaskManager",
                "[addConfigTasks] configTaskNames is empty in sp, no need init tasks!"
            )
            return BaseTask.TaskResult(0, true)
        }
        // Names missing from the map and classes that cannot be built are dropped; for example,
        // the map {a→A} with the names {a,b} yields only an A instance. The sort fixes the queue
        // order, which the stored set does not give.
        val configTasks = configTaskNames
            .mapNotNull { configTaskMap[it] }
            .mapNotNull { taskClassName ->
                TransferTaskManager.getTaskInstanceByClassName(
                    context,
                    taskClassName
                )
            }
            .sortedBy { it.priority }
        if (configTasks.isEmpty()) {
            EncryptionLog.error(
                "TransferTaskManager",
                "[addConfigTasks] configTasks is empty, can not init tasks!"
            )
            return BaseTask.TaskResult(0, false)
        }
        configTasks.forEach {
            TransferTaskManager.addQueueDataTask(it)
        }
        return BaseTask.TaskResult(0, true)
    }
}

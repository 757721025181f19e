/*
 * Runs transfer tasks through a single-worker executor and tracks the config tasks that prepare
 * them. Tasks enter through addQueueDataTask, addImmediateTask or addVerifiedTasks.
 * ManifestConfigTask uses getTaskMapFromConfig and getTaskInstanceByClassName to build further
 * tasks and queue them here. Type-0 tasks are hidden from topTask and from observers.
 * isAllConfigTasksFinished subtracts the names of cancelled config tasks from the stored pending
 * sets.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context
import android.content.pm.PackageManager
import com.oplus.encryption.common.EncryptionLog
import app.log.ErrorLogger
import app.task.BaseTask
import app.task.TaskManager
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object TransferTaskManager : TaskManager() {
    private const val TAG = "TransferTaskManager"

    @get:JvmName("instance")
    val instance: TransferTaskManager
        get() = this

    @JvmStatic
    fun getInstance(): TransferTaskManager = this

    /**
     * Gives empty defaults for the three callbacks so that subclasses override only what they
     * need.
     */
    abstract class TaskListenerAdapter : TaskManager.TaskObserver {
        override fun onTaskAdded(task: BaseTask) {
        }

        override fun onTaskFailed(task: BaseTask) {
        }

        override fun onTaskFinished(task: BaseTask) {
        }
    }

    @JvmStatic
    fun isAllConfigTasksFinished(context: Context): Boolean {
        val sharedPrefs = context.applicationContext.getSharedPreferences("task_preference", 0)
        // Each stored set is copied before removeIf, because a set returned by SharedPreferences
        // must not be modified.
        val initialTasks = sharedPrefs.getStringSet("key_initial_tasks", null)
            ?.let { set -> LinkedHashSet(set) }
            ?.apply { removeIf(finishedConfigTasks::contains) }
        val verifiedTasks = sharedPrefs.getStringSet("key_verified_tasks", null)
            ?.let { set -> LinkedHashSet(set) }
            ?.apply { removeIf(finishedConfigTasks::contains) }
        EncryptionLog.debug(
            TAG,
            "initialTasks.size=${initialTasks?.size} verifiedTasks.size=${verifiedTasks?.size}"
        )
        // An absent set counts as empty; for example, stored {a,b} with a and b both finished
        // returns true.
        return initialTasks.isNullOrEmpty() && verifiedTasks.isNullOrEmpty()
    }

    /**
     * verifiedTasksAdded is set true when addVerifiedTasks is called before initialTasksAdded, and
     * false once the verified tasks are queued.
     */
    val initialTasksAdded = AtomicBoolean(false)
    val verifiedTasksAdded = AtomicBoolean(false)
    private val finishedConfigTasks = CopyOnWriteArraySet<String>()

    /**
     * With a maximum pool of one and an unbounded LinkedBlockingQueue, tasks wait in arrival order
     * for one worker; AbortPolicy makes a refused submission throw RejectedExecutionException.
     */
    override val executor = TaskManager.TaskExecutor(
        maximumPoolSize = 1,
        keepAliveTime = 0L,
        unit = TimeUnit.SECONDS,
        workQueue = LinkedBlockingQueue(),
        threadFactory = TransferThreadFactory(),
        handler = ThreadPoolExecutor.AbortPolicy()
    )

    init {
        addObserver(object : TaskListenerAdapter() {
            // Only ConfigTask names are recorded, and only on cancellation.
            override fun onTaskCancelled(task: BaseTask) {
                if (task is ConfigTask) {
                    val taskName = task.taskName
                    EncryptionLog.debug(TAG, "configTask finished=$taskName")
                    finishedConfigTasks.add(taskName)
                }
            }

            override fun onTaskFinished(task: BaseTask) {
            }
        })
    }

    override val topTask: BaseTask?
        get() {
            var index = 0
            // Queued tasks of type 0 are skipped.
            while (true) {
                // Example: the queue [ManifestConfigTask, ConfigTask] returns the ConfigTask;
                // reaching the end of the queue, or a first unskipped element that is not an
                // AbsTransferTask, returns null.
                if ((executor.queue.elementAtOrNull(index) as? AbsTransferTask)?.taskType == 0) {
                    index++
                } else {
                    return executor.queue.elementAtOrNull(index) as? AbsTransferTask
                }
            }
        }

    /**
     * Non-AbsTransferTask instances and type-0 manifest loaders are dropped here, so observers
     * never see them.
     */
    override fun notifyObservers(task: BaseTask) {
        if (task is AbsTransferTask) {
            if (task.taskType == 0) {
                return
            }
        } else {
            return
        }
        super.notifyObservers(task)
    }

    fun addQueueDataTask(task: AbsTransferTask) {
        // A duplicate, as judged by isTaskQueued, is logged and not queued a second time.
        if (isTaskQueued(task)) {
            EncryptionLog.warn(
                TAG,
                "[addQueueDataTask] failed: $task, it has been contained!"
            )
        } else {
            EncryptionLog.debug(TAG, "[addQueueDataTask]: $task")
            executor.execute(task)
        }
    }

    @Synchronized
    fun addImmediateTask(task: BaseTask): Boolean {
        // The task is accepted only when nothing is running or queued, and the return value tells
        // whether it was submitted; any task that is not an AbsFileTransferTask throws
        // ClassCastException here.
        val fileTask = task as AbsFileTransferTask
        return if (executor.runningTasks.isEmpty() && executor.queue.size == 0) {
            addQueueDataTask(fileTask)
            true
        } else {
            EncryptionLog.warn(TAG, "[addImmediateTask] failed! task is running")
            false
        }
    }

    @Synchronized
    fun addVerifiedTasks(context: Context) {
        // Verified tasks must come after the initial ones, so an early call only records the
        // request.
        if (!initialTasksAdded.get()) {
            EncryptionLog.warn(
                TAG,
                "[addVerifiedTasks] do not add verifiedTasks now, they will be added after initialTasks!"
            )
            verifiedTasksAdded.set(true)
            return
        }
        verifiedTasksAdded.set(false)
        // Clearing the set makes isAllConfigTasksFinished count the verified tasks as pending
        // again.
        finishedConfigTasks.clear()
        addQueueDataTask(
            ManifestConfigTask(
                context,
                "verified_task",
                "verified_task",
                "key_verified_tasks"
            )
        )
    }

    private val initialTaskMap = HashMap<String, String>()
    private val verifiedTaskMap = HashMap<String, String>()

    fun getTaskMapFromConfig(
        context: Context,
        configKey: String,
    ): Map<String, String> {
        // Only 'initial_task' and 'verified_task' have caches; any other key gets a fresh empty
        // map.
        val configTaskMap = when (configKey) {
            "initial_task" -> initialTaskMap
            "verified_task" -> verifiedTaskMap
            else -> {
                EncryptionLog.error(
                    TAG,
                    "[getTaskMapFromConfig] configKey:$configKey not support"
                )
                return HashMap()
            }
        }
        // A filled cache is returned as is, so the manifest is read again only while a key has
        // yielded nothing.
        if (configTaskMap.isNotEmpty()) {
            return configTaskMap
        }
        try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            EncryptionLog.error(TAG, "[getTasksFromConfig] error=$e")
            null
        }?.metaData?.takeIf { bundle ->
            !bundle.keySet().isNullOrEmpty()
        }?.let { bundle ->
            bundle.keySet().filter {
                // An entry whose value equals configKey and whose key splits on ':' into exactly
                // two parts maps the first part to the second; for example, key 'a:b.C' with value
                // 'initial_task' stores a → b.C.
                bundle.get(it).toString() == configKey
            }.filter {
                it.split(":").size == 2
            }.map {
                it.split(":")
            }.forEach { configName ->
                configTaskMap[configName[0]] = configName[1]
            }
        } ?: EncryptionLog.info(
            TAG,
            "[getTaskMapFromConfig] is empty, metaData is null or keys is empty"
        )
        return configTaskMap
    }

    fun getTaskInstanceByClassName(
        context: Context,
        taskClassName: String,
    ): AbsTransferTask? {
        return try {
            // The class needs a public constructor taking one Context; any failure, including a
            // wrong result type, is logged and yields null.
            Class.forName(taskClassName)
                .getConstructor(Context::class.java)
                .newInstance(context) as AbsTransferTask
        } catch (e: Exception) {
            ErrorLogger.logError(
                "[update] init IUpdateWork error: ",
                e,
                TAG
            )
            null
        }
    }

    fun stopCurrentTask() {
        (runningTask as? AbsTransferTask)?.let {
            EncryptionLog.debug(
                "AbsBaseTask",
                "[stop] ${it.taskName}"
            )
            it.isStopped = true
            it.notifyState(BaseTask.TASK_FINISHED)
            it.onStop()
        }
    }
}

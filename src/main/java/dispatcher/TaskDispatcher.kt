package dispatcher

import app.task.BaseTask
import app.task.TaskManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs the app's local tasks (loading lists and counts, fixing old data) one at a time, apart
 * from the transfer tasks of TransferTaskManager.
 */
object TaskDispatcher : TaskManager() {

    val instance: TaskDispatcher
        get() = this

    /**
     * Hears when a task starts and when it finishes; progress and stop are ignored.
     */
    abstract class TaskStateListener : TaskObserver {
        open fun onTaskStart(task: BaseTask) {}

        open fun onTaskFinish(task: BaseTask) {}

        override fun onTaskAdded(task: BaseTask) = onTaskStart(task)

        override fun onTaskCancelled(task: BaseTask) = onTaskFinish(task)

        override fun onTaskFailed(task: BaseTask) {}

        override fun onTaskFinished(task: BaseTask) {}
    }

    override val executor = TaskExecutor(
        maximumPoolSize = 1,
        keepAliveTime = 0L,
        unit = TimeUnit.SECONDS,
        workQueue = LinkedBlockingQueue(),
        threadFactory = ThreadFactory { Thread(it, "TaskDispatcher") },
        handler = ThreadPoolExecutor.AbortPolicy()
    )
}

/*
 * Runs BaseTask instances on a thread pool with a core size of one and reports their lifecycle to
 * registered observers. TaskExecutor records each task in runningTasks around its run and posts
 * state changes, which BaseTask.notifyState delivers on the main thread to notifyObservers and
 * dispatchToObserver. addTask relies on the same records to refuse duplicate names.
 */
package app.task

import java.util.concurrent.BlockingQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class TaskManager {
    constructor()

    /**
     * Copy-on-write: a duplicate observer is ignored, and each notification loop iterates over a
     * snapshot, so observers can be added or removed during a dispatch.
     */
    val observers: CopyOnWriteArraySet<TaskObserver> = CopyOnWriteArraySet()

    abstract val executor: TaskExecutor

    interface TaskObserver {
        fun onTaskAdded(task: BaseTask)
        fun onTaskCancelled(task: BaseTask)
        fun onTaskFailed(task: BaseTask)
        fun onTaskFinished(task: BaseTask)
    }

    class TaskExecutor(
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: BlockingQueue<Runnable>?,
        threadFactory: ThreadFactory?,
        handler: RejectedExecutionHandler
    ) : ThreadPoolExecutor(
        CORE_POOL_SIZE,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory,
        handler
    ) {
        val runningTasks = ArrayList<Runnable?>()
        val lock = Any()

        public override fun beforeExecute(t: Thread?, task: Runnable?) {
            super.beforeExecute(t, task)
            synchronized(lock) {
                // Added before the state is posted, so by the time observers hear of the task,
                // isTaskQueued and addObserver already treat it as running.
                runningTasks.add(task)
                (task as? BaseTask)?.let { baseTask ->
                    baseTask.notifyState(BaseTask.TASK_ADDED)
                }
            }
        }

        public override fun afterExecute(task: Runnable?, throwable: Throwable?) {
            super.afterExecute(task, throwable)
            synchronized(lock) {
                runningTasks.remove(task)
                (task as? BaseTask)?.let { baseTask ->
                    // Finished first, so the result a finish prepares is ready when the end (cancelled) closes the dialog.
                    baseTask.notifyState(BaseTask.TASK_FINISHED)
                    // Both posts go to the main looper in this order, so each observer gets
                    // onTaskFinished and then onTaskCancelled for every BaseTask that ends.
                    baseTask.notifyState(BaseTask.TASK_CANCELLED)
                }
            }
        }
    }

    // The pending tasks.
    val taskList: BlockingQueue<Runnable>
        get() = executor.queue

    /**
     * A task that is already queued or running (by taskName) is not added again.
     */
    open fun addTask(task: BaseTask) {
        // Tasks compare by taskName, so a second task with the same name is silently ignored while
        // the first is pending or running.
        if (!isTaskQueued(task)) {
            executor.execute(task)
        }
    }

    open fun clearQueue() {
        executor.queue.clear()
    }

    fun isTaskQueued(task: BaseTask): Boolean {
        val taskExecutor = executor
        synchronized(taskExecutor.lock) {
            return taskExecutor.runningTasks.contains(task) || taskExecutor.queue.contains(task)
        }
    }

    val runningTask: Runnable?
        get() {
            val taskExecutor = executor
            synchronized(taskExecutor.lock) {
                var mRunningTask: Runnable? = null
                if (taskExecutor.runningTasks.size > 0) {
                    // The last entry is the most recently started task that is still running; the
                    // result is null when nothing is running.
                    mRunningTask = taskExecutor.runningTasks[taskExecutor.runningTasks.size - 1]
                }
                return mRunningTask
            }
        }

    open val topTask: BaseTask?
        get() {
            val topTask: BaseTask? = null
            val task = executor.queue.peek()
            // peek leaves the head in the queue; an empty queue, or a head that is not a BaseTask,
            // gives null.
            return if (task is BaseTask) task else topTask
        }

    open fun notifyObservers(task: BaseTask) {
        for (observer in observers) {
            dispatchToObserver(task, observer)
        }
    }

    fun dispatchToObserver(task: BaseTask, observer: TaskObserver) {
        // Reads the state that notifyState stored in retryCount just before dispatch; values other
        // than the four TASK_* constants reach no callback.
        when (task.retryCount) {
            BaseTask.TASK_ADDED -> observer.onTaskAdded(task)
            BaseTask.TASK_CANCELLED -> {
                // the queue head is read, but the cancelled task itself is reported
                topTask
                observer.onTaskCancelled(task)
            }
            BaseTask.TASK_FAILED -> observer.onTaskFailed(task)
            BaseTask.TASK_FINISHED -> observer.onTaskFinished(task)
        }
    }

    fun addObserver(observer: TaskObserver) {
        observers.add(observer)
        // Catches the new observer up at once with the last posted state of the latest running
        // task; only this observer hears it.
        runningTask?.let { catchedRunning ->
            val catchedRunningTask = catchedRunning as? BaseTask
            catchedRunningTask?.let { dispatchToObserver(catchedRunningTask, observer) }
        }
    }

    fun removeObserver(observer: TaskObserver) {
        observers.remove(observer)
    }

    companion object {
        private const val CORE_POOL_SIZE = 1
    }
}

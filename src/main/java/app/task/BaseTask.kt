package app.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.oplus.encryption.common.EncryptionLog
import dispatcher.TaskDispatcher

/**
 * 后台任务
 */
abstract class BaseTask
public constructor(
    val context: Context,
    val taskName: String,
    val terminateIfFailed: Boolean = false
) : Runnable {
    var maxRetries = 0

    var result: TaskResult = TaskResult(0, false)

    var running = false

    // The state observers are told of, one of the TASK_* constants.
    var retryCount: Int = 0

    @Volatile
    var isStopped = false

    // Whole percent last reported through notifyProgress.
    @Volatile
    var progress = 0

    // Bound to the main looper, so observer notifications posted by the executor run on the main
    // thread.
    val handler = Handler(Looper.getMainLooper())

    open fun onStop() {}

    abstract fun doWork(): TaskResult

    // Tasks not queued by a manager of their own run on TaskDispatcher.
    open val manager: TaskManager
        get() = TaskDispatcher

    /**
     * The state is set on the main thread just before observers hear of it, so each post reports
     * the state it was made for.
     */
    fun notifyState(state: Int) {
        handler.post {
            retryCount = state
            manager.notifyObservers(this)
        }
    }

    fun notifyProgress(progress: Int) {
        this.progress = progress
        notifyState(TASK_FAILED)
    }

    // Equality and hash use only taskName, so two tasks with the same name match in sets and in
    // queue contains checks.
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val baseTask = other as BaseTask?
        return taskName == baseTask?.taskName
    }

    final override fun hashCode(): Int {
        return taskName.hashCode()
    }

    final override fun run() {
        // An exception from doWork is not rethrown; it becomes a failed result with reason 0.
        result = try {
            doWork()
        } catch (e: Exception) {
            EncryptionLog.error(TAG, "[run] doWork error:$e")
            TaskResult(0, false)
        }

        EncryptionLog.debug(TAG, "[run] doWork finish:$this, result=$result")

        // A failed task with terminateIfFailed drops every pending task; tasks already running are
        // untouched.
        if (terminateIfFailed && !result.isSuccess) {
            manager.clearQueue()
        }
    }

    final override fun toString(): String {
        return "AbsBaseTask{" +
                "task=" + taskName +
                ", terminateIfFailed=" + terminateIfFailed +
                '}'
    }

    open class TaskResult(val reason: Int, val isSuccess: Boolean) {
        override fun toString(): String {
            return "Result {isSuccess=$isSuccess, reason=$reason}"
        }
    }

    companion object {
        private const val TAG = "AbsBaseTask"

        // Observers read these as: 1 started, 2 finished, 3 progress, 4 stopped.
        const val TASK_ADDED = 1
        const val TASK_CANCELLED = 2
        const val TASK_FAILED = 3
        const val TASK_FINISHED = 4
    }
}

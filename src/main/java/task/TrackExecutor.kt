package task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The single worker thread statistics work runs on.
 */
object TrackExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}

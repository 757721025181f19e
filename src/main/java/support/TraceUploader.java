package support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cloud kit's task threads: post runs tasks one at a time in order, postAsync on a pool,
 * postBackground on its own low-priority thread.
 */
public final class TraceUploader {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cloud-background");
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    });

    private TraceUploader() {
    }

    public static void post(Runnable task) {
        SERIAL.execute(task);
    }

    public static void postAsync(Runnable task) {
        POOL.execute(task);
    }

    public static void postBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}

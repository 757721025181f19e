package app.support;

import com.oplus.encryption.cloud.utils.CloudLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cloud kit's background threads: dispatch runs work in call order on one thread, execute on
 * a shared pool (a bound request on its own pool), and the IO pools take CloudIOFutureTask in
 * priority order.
 */
public final class CloudIOTaskExecutor {
    private static final String TAG = "CloudIOTaskExecutor";

    private static final ExecutorService DISPATCH_EXECUTOR =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("CloudDispatch"));
    private static final ExecutorService TASK_EXECUTOR =
            Executors.newCachedThreadPool(new NamedThreadFactory("CloudTask"));
    private static final ExecutorService BIND_EXECUTOR =
            Executors.newCachedThreadPool(new NamedThreadFactory("CloudBindTask"));

    private CloudIOTaskExecutor() {}

    public static void dispatch(Runnable runnable) {
        DISPATCH_EXECUTOR.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        TASK_EXECUTOR.execute(runnable);
    }

    public static void execute(boolean zaldanorBind, Runnable runnable) {
        (zaldanorBind ? BIND_EXECUTOR : TASK_EXECUTOR).execute(runnable);
    }

    /**
     * A queued IO transfer; task is the transfer it runs, read by the priority comparator.
     */
    public static class CloudIOFutureTask<T> extends FutureTask<T> {
        public Object task;
        public boolean zaldanorBind;

        public CloudIOFutureTask(Runnable runnable, T result) {
            super(runnable, result);
        }
    }

    /**
     * A slice task submitted to an IO pool, with the bind state of its file.
     */
    public static class ZaldanorTask<T> implements Callable<T> {
        private final Callable<T> callable;
        public boolean zaldanorBind;

        public ZaldanorTask(Callable<T> callable) {
            this.callable = callable;
        }

        @Override
        public T call() throws Exception {
            return callable.call();
        }
    }

    /**
     * A fixed pool over a priority queue; tasks are queued as they are, so the queue's comparator
     * sees the CloudIOFutureTask itself.
     */
    public static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
        public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, TimeUnit unit,
                BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, 0L, unit, workQueue, threadFactory, handler);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }

    /**
     * A rejected task is only logged; the pools' queues are unbounded, so this follows a shutdown.
     */
    public static class RejectedTaskHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            CloudLog.e(TAG, "rejectedExecution " + runnable);
        }
    }
}

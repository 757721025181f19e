/*
 * Sends file-transfer runnables to one of three kinds of priority thread pool, and removes them
 * again. Thumbnail downloads go to one shared thumbnail pool. Files whose module has a parallel
 * config go to a pool for each module-and-IO-type key. All other files go to one default pool.
 * Each pool is built on first use with a fixed thread count and a PriorityBlockingQueue ordered by
 * CloudIOComparator, so higher-priority files leave the queue first. Removal repeats the
 * submission routing so that it looks in the pool the runnable was queued in.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libcommon.config.CloudConfig;
import com.heytap.cloudkit.libsync.io.CloudIOConfig;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import moduleconfig.ModuleParallelConfig;

public class CloudIOThreadPoolMgr {
    private static final String TAG = "CloudIOThreadPoolMgr";

    /**
     * Keyed by CloudConfig.getModuleAndIOTypeKey(module, type), so one module's uploads and
     * downloads get separate pools. Entries are only ever added in this class, never removed.
     */
    private static final Map<String, ThreadPoolExecutor> parallelFileThreadPool = new HashMap<>();

    private CloudIOThreadPoolMgr() {

    }

    /**
     * Built by the first default-route submission. Its thread count comes from that call's
     * maxParallelFileCount, and later counts are ignored.
     */
    private static ThreadPoolExecutor defaultIoFileThreadExecutor;

    /**
     * Built by the first thumbnail submission. It is then reused for every later thumbnail
     * download.
     */
    private static ThreadPoolExecutor defaultThumbIoFileThreadExecutor;

    /**
     * Returns true when the runnable was handed to a pool. Returns false when that pool's waiting
     * queue is already at maxQueueCount.
     */
    public static boolean executeIoFileRunnable(CloudIOFile cloudFile, Runnable runnable) {
        Comparator comparator = new CloudIOComparator();
        ModuleParallelConfig cloudModuleParallelConfig = CloudIOConfig.getCloudModuleParallelConfig(cloudFile);
        int maxQueueCount = CloudIOConfig.getMaxWaitQueueFileCount(cloudFile);

        // The thumbnail check runs before the module config check, so a thumbnail download goes to
        // the thumbnail pool even when its module has a config.
        if (isDownloadThumb(cloudFile)) {
            return executeThumbIoFileRunnable(runnable, maxQueueCount, comparator);
        }
        // 获取模块配置
        if (cloudModuleParallelConfig == null) {
            // 默认配置
            int maxParallelFileCount = CloudIOConfig.getMaxParallelFileCount();
            return executeIoFileRunnableByDefault(runnable, maxParallelFileCount, maxQueueCount, comparator);
        }
        // maxParallelFileCount from the module config only matters when the pool for this key is
        // first created.
        ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor(cloudFile, cloudModuleParallelConfig.maxParallelFileCount, comparator);
        int currentQueueSize = threadPoolExecutor.getQueue().size();
        // Only tasks still waiting in the queue are counted, not running ones. With maxQueueCount
        // 10, a queue of 9 accepts the runnable, and a queue of 10 refuses it because 10 <= 10.
        if (maxQueueCount <= threadPoolExecutor.getQueue().size()) {
            CloudLog.w(TAG, "executeIoRunnable module:" + cloudFile.getModule() + ", maxQueueCount:"
                + maxQueueCount + "<= currentQueueSize:" + currentQueueSize);
            return false;
        }
        threadPoolExecutor.execute(runnable);
        return true;
    }

    private static boolean executeIoFileRunnableByDefault(Runnable runnable, int maxParallelFileCount, int maxQueueCount, Comparator comparator) {
        initIOExecutor(maxParallelFileCount, comparator);
        int currentQueueSize = defaultIoFileThreadExecutor.getQueue().size();
        if (maxQueueCount <= defaultIoFileThreadExecutor.getQueue().size()) {
            CloudLog.w(TAG, "executeIoRunnable maxQueueCount:" + maxQueueCount + "<= currentQueueSize:" + currentQueueSize);
            return false;
        }
        defaultIoFileThreadExecutor.execute(runnable);
        return true;
    }

    private static boolean executeThumbIoFileRunnable(Runnable runnable, int maxQueueCount, Comparator comparator) {
        if (defaultThumbIoFileThreadExecutor == null) {
            CloudConfig config = SharedHelpers.cloudConfig;
            // Thread count is the configured thumbnail count, capped at the CPU core count, or 2
            // when SharedHelpers.cloudConfig is null. For example, 16 configured on 8 cores gives 8 threads.
            int maxParallelThumbFileCount = config == null ? 2 : Math.min(config.getParallelThumbFileCount(), Runtime.getRuntime().availableProcessors());
            CloudLog.i(TAG, "executeThumbIoFileRunnable threadCount:" + maxParallelThumbFileCount);
            // PriorityBlockingQueue is unbounded (11 is only its starting capacity), so the
            // maxQueueCount check is the only limit on waiting tasks.
            defaultThumbIoFileThreadExecutor = new CloudIOTaskExecutor.PriorityThreadPoolExecutor(maxParallelThumbFileCount, maxParallelThumbFileCount,
                TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(11, comparator),
                new CloudIOTaskExecutor.NamedThreadFactory("ThumbIOFile"),
                new CloudIOTaskExecutor.RejectedTaskHandler());
        }

        int currentQueueSize = defaultThumbIoFileThreadExecutor.getQueue().size();
        if (maxQueueCount <= defaultThumbIoFileThreadExecutor.getQueue().size()) {
            CloudLog.w(TAG, "executeThumbIoFileRunnable maxQueueCount:" + maxQueueCount + "<= currentQueueSize:" + currentQueueSize);
            return false;
        }
        defaultThumbIoFileThreadExecutor.execute(runnable);
        return true;
    }

    /**
     * Returns the pool already stored for the file's module-and-type key, or builds, stores and
     * returns a new one.
     */
    private static ThreadPoolExecutor getThreadPoolExecutor(CloudIOFile cloudFile, int maxParallelFileCount, Comparator comparator) {
        String moduleKey = CloudConfig.getModuleAndIOTypeKey(cloudFile.getModule(), cloudFile.getType());
        ThreadPoolExecutor threadPoolExecutor = parallelFileThreadPool.get(moduleKey);
        if (threadPoolExecutor != null) {
            return threadPoolExecutor;
        }
        // 维护成都队列  根据模块来维护
        ThreadPoolExecutor executor = new CloudIOTaskExecutor.PriorityThreadPoolExecutor(maxParallelFileCount, maxParallelFileCount,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(11, comparator),
            new CloudIOTaskExecutor.NamedThreadFactory("ModuleIOFile"),
            new CloudIOTaskExecutor.RejectedTaskHandler());
        parallelFileThreadPool.put(moduleKey, executor);
        return executor;
    }

    /**
     * Does nothing once the default pool exists, so it is safe to call on every default-route
     * submission.
     */
    private static void initIOExecutor(int maxParallelFileCount, Comparator comparator) {
        if (defaultIoFileThreadExecutor == null) {
            defaultIoFileThreadExecutor = new CloudIOTaskExecutor.PriorityThreadPoolExecutor(maxParallelFileCount, maxParallelFileCount,
                TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(11, comparator),
                new CloudIOTaskExecutor.NamedThreadFactory("IOFile"),
                new CloudIOTaskExecutor.RejectedTaskHandler());
        }
    }

    /**
     * True only for DOWNLOAD files with non-null, non-empty thumb info. Uploads carrying thumb
     * info still use the module or default route.
     */
    public static boolean isDownloadThumb(CloudIOFile cloudFile) {
        return cloudFile.getType() == CloudIOType.DOWNLOAD.getType() && cloudFile.getCloudThumbInfo() != null && !cloudFile.getCloudThumbInfo().isEmpty();
    }

    /**
     * Must make the same routing choice as executeIoFileRunnable. If a module's config appears or
     * disappears between submit and remove, the wrong pool is searched and false is returned.
     * ThreadPoolExecutor.remove only takes tasks out of the queue and does not touch one already
     * running.
     */
    public static boolean removeIoFileRunnable(CloudIOFile cloudFile, Runnable runnable) {
        ModuleParallelConfig cloudModuleParallelConfig = CloudIOConfig.getCloudModuleParallelConfig(cloudFile);
        if (isDownloadThumb(cloudFile)) {
            return removeThumbIoFileRunnable(runnable);
        }
        if (cloudModuleParallelConfig == null) {
            return removeIoFileRunnableByDefault(runnable);
        }
        return removeIoFileRunnableByModule(cloudFile, runnable);
    }

    private static boolean removeIoFileRunnableByDefault(Runnable runnable) {
        // No default pool yet means nothing was ever queued there, so there is nothing to remove.
        if (defaultIoFileThreadExecutor == null) {
            return false;
        }
        return defaultIoFileThreadExecutor.remove(runnable);
    }

    private static boolean removeIoFileRunnableByModule(CloudIOFile cloudFile, Runnable runnable) {
        String moduleKey = CloudConfig.getModuleAndIOTypeKey(cloudFile.getModule(), cloudFile.getType());
        // A missing pool for this key means no runnable was ever queued for it.
        ThreadPoolExecutor threadPoolExecutor = parallelFileThreadPool.get(moduleKey);
        if (threadPoolExecutor == null) {
            return false;
        }
        return threadPoolExecutor.remove(runnable);
    }

    private static boolean removeThumbIoFileRunnable(Runnable runnable) {
        // Same reasoning as the default pool: with no thumbnail pool, nothing can be queued in it.
        if (defaultThumbIoFileThreadExecutor == null) {
            return false;
        }
        return defaultThumbIoFileThreadExecutor.remove(runnable);
    }
}

/*
 * Orders queued transfer tasks by file priority, with the highest first. compare casts each
 * wrapped task to ICloudIOTransferTask and subtracts in reverse order.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;

import java.io.Serializable;
import java.util.Comparator;

class CloudIOComparator implements Comparator<CloudIOTaskExecutor.CloudIOFutureTask<?>>, Serializable {
    private static final long serialVersionUID = 1L;

    // 比较排序  优先级越大，排序越靠前
    @Override
    public int compare(CloudIOTaskExecutor.CloudIOFutureTask<?> ms1, CloudIOTaskExecutor.CloudIOFutureTask<?> ms2) {
        ICloudIOTransferTask task1 = (ICloudIOTransferTask) ms1.task;
        ICloudIOTransferTask task2 = (ICloudIOTransferTask) ms2.task;
        // The subtraction is reversed: ms1 priority 5 and ms2 priority 2 give 2 - 5 = -3, so ms1
        // sorts ahead.
        return task2.getCloudIOFile().getPriority() - task1.getCloudIOFile().getPriority();
    }
}

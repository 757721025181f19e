/*
 * Runnable with two shapes, fixed by which constructor built it. The scheduler shape (action 0)
 * calls CloudIOScheduler.invokeStopTransferFile. The string shape (action 1) calls
 * CloudMetaDataSyncMgr.dispatchStopRecovery. target and payload are shared fields whose types
 * depend on the shape: scheduler and CloudIOFile, or two Strings.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

public final class SchedulerDispatchRunnable implements Runnable {
    public final int action;
    public final CloudDataType dataType;
    public final int param1;
    public final int param2;
    public final Object payload;
    public final Object target;

    @Override
    public final void run() {
        int action = this.action;
        CloudDataType dataType = this.dataType;
        int param2 = this.param2;
        int param1 = this.param1;
        Object payload = this.payload;
        Object target = this.target;
        // The casts below hold because only the two constructors set action, and each stores the
        // matching types.
        switch (action) {
            case 0:
                // Argument order is scheduler, param1, file, data type, param2, the same order the
                // constructor took them.
                CloudIOScheduler.invokeStopTransferFile((CloudIOScheduler) target, param1, (CloudIOFile) payload, dataType, param2);
                return;
            default:
                // target is passed before payload, matching the constructor's target-then-payload
                // order.
                CloudMetaDataSyncMgr.dispatchStopRecovery(dataType, (String) target, (String) payload, param1, param2);
                return;
        }
    }

    /**
     * String shape: action is fixed at 1, so run calls dispatchStopRecovery.
     */
    public SchedulerDispatchRunnable(CloudDataType dataType, String target, String payload, int param1, int param2) {
        this.action = 1;
        this.dataType = dataType;
        this.target = target;
        this.payload = payload;
        this.param1 = param1;
        this.param2 = param2;
    }

    /**
     * Scheduler shape: action is fixed at 0, so run calls invokeStopTransferFile.
     */
    public SchedulerDispatchRunnable(CloudIOScheduler scheduler, int param1, CloudIOFile cloudIOFile, CloudDataType dataType, int param2) {
        this.action = 0;
        this.target = scheduler;
        this.param1 = param1;
        this.payload = cloudIOFile;
        this.dataType = dataType;
        this.param2 = param2;
    }
}

/*
 * Callback for CloudDataType.CloudDataTypeAction. For each data type passed to forEach, action 0
 * calls invokeDeleteAllImpl on the scheduler, and any other value calls
 * invokeDeleteNotExistUploadData.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import com.heytap.cloudkit.libsync.service.CloudDataType;

public final class SchedulerTypeAction implements CloudDataType.CloudDataTypeAction {
    public final int action;
    public final CloudIOScheduler scheduler;

    @Override
    public final void forEach(CloudDataType cloudDataType) {
        int action = this.action;
        CloudIOScheduler scheduler = this.scheduler;
        switch (action) {
            case 0:
                CloudIOScheduler.invokeDeleteAllImpl(scheduler, cloudDataType);
                return;
            default:
                CloudIOScheduler.invokeDeleteNotExistUploadData(scheduler, cloudDataType);
                return;
        }
    }

    /**
     * action is fixed at construction, so every data type visited by one instance gets the same
     * call.
     */
    public SchedulerTypeAction(CloudIOScheduler scheduler, int action) {
        this.action = action;
        this.scheduler = scheduler;
    }
}

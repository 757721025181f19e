/*
 * Runnable that runs one of two CloudIOScheduler calls on its scheduler. Action 0 runs
 * invokeDeleteAll, and any other action value runs invokeDeleteExpireData.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

public final class SchedulerCountRunnable implements Runnable {
    public final int action;
    public final CloudIOScheduler scheduler;

    @Override
    public final void run() {
        int action = this.action;
        CloudIOScheduler scheduler = this.scheduler;
        switch (action) {
            case 0:
                CloudIOScheduler.invokeDeleteAll(scheduler);
                return;
            default:
                CloudIOScheduler.invokeDeleteExpireData(scheduler);
                return;
        }
    }

    public SchedulerCountRunnable(CloudIOScheduler scheduler, int action) {
        this.action = action;
        this.scheduler = scheduler;
    }
}

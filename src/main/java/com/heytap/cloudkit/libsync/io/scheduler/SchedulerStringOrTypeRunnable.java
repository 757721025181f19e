/*
 * Runnable that calls one of two CloudIOScheduler stop methods with a shared argument and two
 * ints. Action 0 casts the argument to a String module and calls invokeStopModule. Any other
 * action casts it to a CloudDataType and calls invokeStopByDataType.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import com.heytap.cloudkit.libsync.service.CloudDataType;

public final class SchedulerStringOrTypeRunnable implements Runnable {
    public final int action;
    public final Object argument;
    public final int param1;
    public final int param2;
    public final CloudIOScheduler scheduler;

    @Override
    public final void run() {
        int action = this.action;
        CloudIOScheduler scheduler = this.scheduler;
        int param2 = this.param2;
        int param1 = this.param1;
        Object argument = this.argument;
        switch (action) {
            case 0:
                CloudIOScheduler.invokeStopModule(scheduler, (String) argument, param1, param2);
                return;
            default:
                CloudIOScheduler.invokeStopByDataType(scheduler, (CloudDataType) argument, param1, param2);
                return;
        }
    }

    /**
     * The caller must pass an argument whose type matches action: a String for 0, a CloudDataType
     * otherwise. A mismatch throws ClassCastException when run executes.
     */
    public SchedulerStringOrTypeRunnable(CloudIOScheduler scheduler, Object argument, int param1, int param2, int action) {
        this.action = action;
        this.scheduler = scheduler;
        this.argument = argument;
        this.param1 = param1;
        this.param2 = param2;
    }
}

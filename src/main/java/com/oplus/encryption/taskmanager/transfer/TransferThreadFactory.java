package com.oplus.encryption.taskmanager.transfer;

import java.util.concurrent.ThreadFactory;

/**
 * {@link ThreadFactory} creating threads named "TransferTaskManager".
 */
public final class TransferThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        // Every thread gets the same name, so the name cannot tell threads from this factory
        // apart.
        Thread thread = new Thread(r, "TransferTaskManager");
        return thread;
    }
}

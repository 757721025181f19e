/*
 * Runs on the main looper only to submit the real flush to the crash handler's single-thread
 * executor, where stored records are drained batch by batch through its reporter.
 */
package statistics;

import crashstore.CrashEntity;
import crashstore.RecordStore;

import java.util.ArrayList;

public final class FlushRunnable implements Runnable {
    public final CrashHandler crashHandler;

    public FlushRunnable(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        crashHandler.executor.execute(
                new Runnable() {
                    @Override
                    public final void run() {
                        RecordStore.RecordIterator recordIterator = RecordStore.Holder.INSTANCE.new RecordIterator();
                        // each step yields one batch of stored records, removed once reported
                        while (recordIterator.hasMore) {
                            // The reporter's boolean result is ignored, so the batch is removed
                            // even when sending failed.
                            for (CrashEntity entity : (ArrayList<CrashEntity>) recordIterator.next()) {
                                crashHandler.reporter.c(entity);
                            }
                            recordIterator.remove();
                        }
                    }
                });
    }
}

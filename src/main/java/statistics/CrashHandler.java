/*
 * Installs itself as the default uncaught-exception handler when constructed and chains to
 * whichever handler was set before. On a crash it snapshots the pending trackers, builds one
 * CrashEntity per module whose filter accepts the throwable, and upserts those into
 * table_exception_cache on a single worker thread while the crashing thread waits. Stored records
 * are sent by FlushRunnable, posted to the main looper 5 seconds after construction and again on
 * every fifth crash. Whether storing succeeds or throws, the previous handler is called if one
 * exists.
 */
package statistics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.nearx.track.ExceptionModule;
import com.oplus.nearx.track.ModuleTracker;

import crashstore.CrashEntity;
import crashstore.RecordDatabase;
import crashstore.RecordStore;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static volatile CrashHandler instance = null;

    public final EventReporter reporter = new EventReporter();
    /**
     * Trackers consulted on each crash; the crashing thread copies them into a new set so the
     * worker iterates a fixed snapshot.
     */
    public final HashSet<ModuleTracker> pendingTrackers = new HashSet();
    /**
     * One worker thread, so crash writes and flushes run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the executor thread; goes back to 0 each time it reaches 5.
     */
    public int crashCount = 0;
    /**
     * Field initialisers run before the constructor body installs this object, so this captures
     * the handler that was active before.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
        // First flush of stored records runs 5000 ms after construction.
        handler.postDelayed(new FlushRunnable(this), 5000L);
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        final Thread.UncaughtExceptionHandler previousHandler = this.defaultHandler;
        final HashSet<ModuleTracker> trackers = new HashSet<>(this.pendingTrackers);
        // the crash is stored on the worker thread before the previous handler runs
        FutureTask futureTask = new FutureTask(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExceptionModule trackerModule;
                ModuleRecord moduleRecord;
                ArrayList records = new ArrayList();
                for (ModuleTracker tracker : trackers) {
                    records.add(tracker.record);
                }
                Thread t = thread;
                Throwable e = throwable;
                HashMap entitiesByModule = new HashMap();
                Iterator iterator = records.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    String md5 = "";
                    if (!hasNext) {
                        break;
                    }
                    moduleRecord = (ModuleRecord) iterator.next();
                    // Every record gets the current stack trace written into it, even one whose
                    // filter then rejects the crash.
                    moduleRecord.stackTrace = Log.getStackTraceString(e);
                    trackerModule = moduleRecord.tracker;
                    // Only modules whose filter accepts this thread and throwable produce an
                    // entity.
                    if (trackerModule.filter(t, e)) {
                        CrashEntity entity = new CrashEntity();
                        entity.moduleId = moduleRecord.moduleId;
                        try {
                            entity.kvProperties = ModuleRecord.toJson(null).toString();
                        } catch (Exception ignored) {
                        }
                        entity.moduleVersion = trackerModule.getModuleVersion();
                        String stackTrace = moduleRecord.stackTrace;
                        entity.exception = stackTrace;
                        char[] hexDigits = Md5Support.hexDigits;
                        // Otherwise md5 keeps the value set at the top of this iteration.
                        if (!TextUtils.isEmpty(stackTrace)) {
                            byte[] bytes = stackTrace.getBytes();
                            MessageDigest messageDigest = Md5Support.messageDigest;
                            messageDigest.update(bytes);
                            byte[] digest = messageDigest.digest();
                            int length = digest.length;
                            // Each digest byte becomes two hex characters, high nibble first: a
                            // byte 0x3A appends hexDigits[3] then hexDigits[10].
                            StringBuffer stringBuffer = new StringBuffer(length * 2);
                            for (int i = 0; i < length; i++) {
                                stringBuffer.append(hexDigits[(digest[i] & 0xf0) >> 4]);
                                stringBuffer.append(hexDigits[digest[i] & 15]);
                            }
                            md5 = stringBuffer.toString();
                        }
                        entity.md5 = md5;
                        entity.eventTime = System.currentTimeMillis();
                        long moduleId = entity.moduleId;
                        // only the first record of each module is kept
                        if (!entitiesByModule.containsKey(moduleId)) {
                            entitiesByModule.put(moduleId, entity);
                        }
                    }
                }
                ArrayList entities = new ArrayList(entitiesByModule.values());
                if (!entities.isEmpty()) {
                    // The lock is held for the whole transaction, and any exception inside is
                    // swallowed, so a failed write never stops the chaining below.
                    synchronized (RecordStore.lock) {
                        SQLiteDatabase database = null;
                        Cursor cursor = null;
                        try {
                            try {
                                database = RecordDatabase.openDatabase();
                                database.beginTransaction();
                                ContentValues contentValues = new ContentValues();
                                Iterator entityIterator = entities.iterator();
                                while (entityIterator.hasNext()) {
                                    CrashEntity pending = (CrashEntity) entityIterator.next();
                                    String[] selectionArgs = {String.valueOf(pending.moduleId), pending.md5};
                                    // Matches on module and stack-trace hash, so a repeated
                                    // identical crash updates its existing row from the stored and
                                    // pending values instead of adding a new one.
                                    cursor = database.query("table_exception_cache", null, "module_id =? AND md5 =? ", selectionArgs, null, null, null);
                                    if (cursor == null || !cursor.moveToFirst()) {
                                        RecordStore.fillValues(contentValues, pending, null);
                                        database.insert("table_exception_cache", null, contentValues);
                                    } else {
                                        RecordStore.fillValues(contentValues, pending, CrashEntity.fromCursor(cursor));
                                        database.update("table_exception_cache", contentValues, "module_id =? AND md5 =? ", selectionArgs);
                                    }
                                    // Each cursor is closed before the next query; the finally
                                    // closes the last one again along with the database.
                                    RecordStore.closeCursor(cursor);
                                }
                                // Reached only after every entity is written; an exception skips
                                // it.
                                database.setTransactionSuccessful();
                            } finally {
                                RecordStore.closeCursor(cursor);
                                RecordStore.closeDatabase(database);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                CrashHandler crashHandler = CrashHandler.this;
                int count = crashHandler.crashCount + 1;
                crashHandler.crashCount = count;
                // On the fifth crash the counter resets and a flush is posted to the main looper
                // with no delay, which hands the work back to this executor.
                if (count >= 5) {
                    crashHandler.crashCount = 0;
                    FlushRunnable flushRunnable = new FlushRunnable(crashHandler);
                    crashHandler.handler.postDelayed(flushRunnable, 0L);
                }
                return Boolean.TRUE;
            }
        });
        this.executor.execute(futureTask);
        try {
            // Blocks the crashing thread until the worker has stored the crash, so the write
            // finishes before control passes to the previous handler.
            futureTask.get();
        } catch (Exception ignored) {
            // An ExecutionException or interruption still chains to the previous handler and then
            // returns.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
            return;
        } catch (Throwable th) {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
            // Any other Throwable is rethrown after chaining.
            throw th;
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}

/*
 * Runs a one-time migration of old file manager and gallery private files as a chain of steps.
 * onStartCommand decides which of the two sources qualify and posts message 1000, and
 * ServiceHandler turns each message code into a runnable on a single background thread. The steps
 * go fix permission (1000), clean data (1010) and set files private (1020), and each step posts
 * the next code only when it succeeds. After a transfer with no failures,
 * TransferListener.onFinished posts 1022 and/or 1023 to delete the old password and data folders.
 * State is shared through the static volatile status, which the cancel receiver and isTransferring
 * read, and through the notifier and transferTask fields.
 */
package com.oplus.encryption.brand.oneplus.safe.transfer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.encryption.IEncryptProgressListener;
import com.oplus.encryption.brand.oneplus.safe.utils.FileCleanHelper;
import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils;
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy;
import com.oplus.encryption.common.repository.MediaFileInfo;
import com.oplus.encryption.common.utils.AppBackgroundState;
import com.oplus.encryption.common.utils.PermissionStatusUtil;
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask;

import password.FileManagerPrefs;
import permission.PermissionFixer;
import report.ResultReporter;
import utils.ProgressStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OldDataTransferService extends Service {
    /**
     * Written on the worker thread and read on the main thread (by the cancel receiver and
     * isTransferring), hence volatile. It is static, so callers can check it without a service
     * instance, and it is null until onCreate sets WAITING.
     */
    public static volatile TransferStatus status;
    /**
     * One worker thread, so the steps run one after another in the order they are posted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager, so only
     * broadcasts sent inside the app reach it.
     */
    public final CancelReceiver cancelReceiver = new CancelReceiver();
    /**
     * Built in onCreate, before onStartCommand posts the first step; each step posts its next
     * message code here.
     */
    public ServiceHandler handler;
    /**
     * Created only in onStartCommand after the permission check passes, so it stays null if
     * onStartCommand returns early.
     */
    public TransferNotifier notifier;
    /**
     * Set in onStartCommand; each step reads it and shouldTransferGallery to pick which source
     * folders to process.
     */
    public boolean shouldTransferFileManager;
    public boolean shouldTransferGallery;
    /**
     * Set by SetPrivateRunnable before the transfer runs, so the cancel receiver can cancel it
     * while status is SETTING_FILE_PRIVATE.
     */
    public OldDataTransferTask transferTask;
    /**
     * Taken from the transfer_type extra and 0 when absent: 1 leaves out the gallery, 2 leaves out
     * the file manager, and any other value allows both.
     */
    public int transferType;

    /**
     * Holds the service weakly, so a queued step does not keep a destroyed service in memory; each
     * step checks getService for null before using service state.
     */
    public abstract static class ServiceRunnable implements Runnable {
        public WeakReference<OldDataTransferService> serviceRef;

        public ServiceRunnable(OldDataTransferService oldDataTransferService) {
            this.serviceRef = new WeakReference<>(oldDataTransferService);
        }

        public final OldDataTransferService getService() {
            return this.serviceRef.get();
        }
    }

    private final class CancelReceiver extends BroadcastReceiver {
        private CancelReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            EncryptionLog.debug("OldDataTransferService", "[onReceive] " + action);
            // A cancel removes the notification, sets FileCleanHelper.isCancelled
            // (DataCleaningRunnable resets it to false when it starts), and marks the status
            // STOPPED.
            if ("com.oplus.encyption.transfer.cancel".equals(action)) {
                OldDataTransferService.this.notifier.cancel();
                FileCleanHelper.isCancelled = true;
                // Both branches set STOPPED. Only during SETTING_FILE_PRIVATE is there also a task
                // to cancel, because that is the step that creates transferTask.
                switch (status) {
                    case SETTING_FILE_PRIVATE:
                        OldDataTransferService.setStatus(TransferStatus.STOPPED);
                        OldDataTransferTask task = OldDataTransferService.this.transferTask;
                        if (task != null) {
                            task.cancel();
                        }
                        break;
                    default:
                        OldDataTransferService.setStatus(TransferStatus.STOPPED);
                        break;
                }
            }
        }
    }

    /**
     * Stages of a run in the order they occur: WAITING, FIXING_PERMISSION, DATA_CLEANING,
     * SETTING_FILE_PRIVATE, then FINISHED. STOPPED marks a cancel request. toString returns the
     * short name rather than the constant name.
     */
    public enum TransferStatus {
        FIXING_PERMISSION("FixPermission"),
        DATA_CLEANING("DataCleaning"),
        SETTING_FILE_PRIVATE("SettingFilePrivate"),
        FINISHED("Finished"),
        WAITING("Waiting"),
        STOPPED("Stopped");

        private final String mName;

        TransferStatus(String str) {
            this.mName = str;
        }

        public String toString() {
            return this.mName;
        }
    }

    /**
     * Second step: for each selected source, renames its old files through FileCleanHelper unless
     * they are all cleaned already, then posts 1020.
     */
    public static final class DataCleaningRunnable extends ServiceRunnable {
        public DataCleaningRunnable(OldDataTransferService oldDataTransferService) {
            super(oldDataTransferService);
        }

        @Override // java.lang.Runnable
        public final void run() {
            EncryptionLog.debug("OldDataTransferService", "[handle DataCleaningRunnable] data cleaning");
            OldDataTransferService.setStatus(TransferStatus.DATA_CLEANING);
            // Clears a cancel flag left over from an earlier run, so that this run's cleaning
            // starts out not cancelled.
            FileCleanHelper.isCancelled = false;
            Context context = AppBackgroundState.getContext();
            OldDataTransferService service = getService();
            if (service != null) {
                boolean fileManager = service.shouldTransferFileManager;
                boolean gallery = service.shouldTransferGallery;
                if (fileManager) {
                    FileCleanHelper.FileCleanConfig fileCleanConfig = FileCleanHelper.getConfig(FileCleanHelper.FileType.FILE_MANAGER);
                    // A source that is already fully cleaned skips renaming. Otherwise a failed
                    // rename ends the whole run as FINISHED, without the private step, and the
                    // gallery below is not processed either.
                    if (!FileCleanHelper.isAllCleaned(context, fileCleanConfig) && !FileCleanHelper.renameAllFiles(context, fileCleanConfig)) {
                        EncryptionLog.debug("OldDataTransferService", "[handle DataCleaningRunnable] file manager data cleaning has been cleaned canceled");
                        OldDataTransferService.setStatus(TransferStatus.FINISHED);
                        return;
                    }
                    EncryptionLog.debug("OldDataTransferService", "[handle DataCleaningRunnable] file manager data has been cleaned successfully");
                }
                if (gallery) {
                    FileCleanHelper.FileCleanConfig fileCleanConfig2 = FileCleanHelper.getConfig(FileCleanHelper.FileType.GALLERY);
                    // Same check for the gallery. It is reached only after the file manager part,
                    // if selected, has succeeded.
                    if (!FileCleanHelper.isAllCleaned(context, fileCleanConfig2) && !FileCleanHelper.renameAllFiles(context, fileCleanConfig2)) {
                        EncryptionLog.debug("OldDataTransferService", "[handle DataCleaningRunnable] gallery data cleaning has been cleaned canceled");
                        OldDataTransferService.setStatus(TransferStatus.FINISHED);
                        return;
                    }
                    EncryptionLog.debug("OldDataTransferService", "[handle DataCleaningRunnable] gallery data has been cleaned successfully");
                }
            }
            // Looked up again after the cleaning. If the service is gone by now, no next message
            // is posted and the chain stops here.
            OldDataTransferService service2 = getService();
            if (service2 != null) {
                // next step: set the old files private
                Message.obtain(service2.handler, 1020).sendToTarget();
            }
        }
    }

    /**
     * Maps each message code to its step runnable: 1000 fix permission, 1010 cleaning, 1020 set
     * private. Codes 1022 and 1023 share one runnable that reads the code to choose file manager
     * or gallery. A message that arrives after the service is gone is dropped.
     */
    public static final class ServiceHandler extends Handler {
        public WeakReference<OldDataTransferService> serviceRef;

        public ServiceHandler(OldDataTransferService oldDataTransferService) {
            // Messages are dispatched on the main thread, while the work of each step runs on
            // the worker thread.
            super(Looper.getMainLooper());
            this.serviceRef = new WeakReference<>(oldDataTransferService);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            OldDataTransferService oldDataTransferService = this.serviceRef.get();
            if (oldDataTransferService == null) {
                return;
            }
            switch (message.what) {
                case 1000:
                    EXECUTOR.execute(new FixPermissionRunnable(oldDataTransferService));
                    break;
                case 1010:
                    EXECUTOR.execute(new DataCleaningRunnable(oldDataTransferService));
                    break;
                case 1020:
                    EXECUTOR.execute(new SetPrivateRunnable(oldDataTransferService));
                    break;
                case 1022:
                    EXECUTOR.execute(new DeletePwdFileRunnable(oldDataTransferService, message.what));
                    break;
                case 1023:
                    EXECUTOR.execute(new DeletePwdFileRunnable(oldDataTransferService, message.what));
                    break;
            }
        }
    }

    /**
     * Receives the result and progress of OldDataTransferTask. SetPrivateRunnable also calls
     * onFinished directly on the worker thread, both for an empty file list and once the transfer
     * returns.
     */
    public static final class TransferListener extends IEncryptProgressListener.Stub {
        public final WeakReference<OldDataTransferService> serviceRef;

        public TransferListener(OldDataTransferService oldDataTransferService) {
            this.serviceRef = new WeakReference<>(oldDataTransferService);
        }

        @Override
        public final void onStarted() {
        }

        @Override
        public final void onFinished(int result, int failedCount) {
            OldDataTransferService oldDataTransferService = this.serviceRef.get();
            if (oldDataTransferService != null) {
                EncryptionLog.debug("OldDataTransferService", "[onFinished IEncryptProgressListener] failed count = " + failedCount + ", result=" + result);
                // Whatever the outcome, the run ends here: status FINISHED and the progress
                // notification removed.
                OldDataTransferService.setStatus(TransferStatus.FINISHED);
                oldDataTransferService.notifier.cancel();
                // Old folders are deleted only when no file failed, and only for the sources that
                // were selected. For example, 3 failed files report false with count 3, post no
                // delete message and leave the old data in place.
                if (failedCount == 0) {
                    ResultReporter.reportTransferResult(true, 0, result);
                    if (oldDataTransferService.shouldTransferFileManager) {
                        Message.obtain(oldDataTransferService.handler, 1022).sendToTarget();
                    }
                    if (oldDataTransferService.shouldTransferGallery) {
                        Message.obtain(oldDataTransferService.handler, 1023).sendToTarget();
                    }
                } else {
                    ResultReporter.reportTransferResult(false, failedCount, result);
                }
                // Cloud recovery and backup start after success and failure alike, whenever cloud
                // sync is enabled.
                if (CloudSyncSupportUtils.INSTANCE.isCloudSyncEnabled()) {
                    EncryptionLog.debug("OldDataTransferService", "[onFinished] startRecoveryAndBackup");
                    EncryptionCloudSyncManagerProxy.Companion.getInstance().startRecoveryAndBackup();
                }
            }
        }

        @Override
        public final void onProgress(int progress) {
            OldDataTransferService oldDataTransferService = this.serviceRef.get();
            if (oldDataTransferService != null) {
                TransferNotifier transferNotifier = oldDataTransferService.notifier;
                // A notifier with custom progress draws the value itself, and only when that style
                // is supported and its view exists; otherwise this update is dropped.
                if (transferNotifier.customProgress) {
                    if (TransferNotifier.customProgressSupported && transferNotifier.customProgressView != null) {
                        transferNotifier.showProgress(progress);
                        return;
                    }
                    return;
                }
                // The standard notification is reposted only when the value changes, out of a
                // maximum of 100 and under id 4000. For example, repeated calls with 42 post it
                // once.
                if (transferNotifier.lastProgress != progress) {
                    transferNotifier.builder.setProgress(100, progress, false);
                    transferNotifier.notificationManager.notify(4000, transferNotifier.builder.build());
                    transferNotifier.lastProgress = progress;
                }
            }
        }
    }

    public static void setStatus(TransferStatus transferStatus) {
        // The log is written before the assignment, so it shows the status being replaced.
        EncryptionLog.debug("OldDataTransferService", "[setStatus] status set " + status);
        status = transferStatus;
    }

    /**
     * True while a step is active. STOPPED counts too, because the step that was running when the
     * cancel arrived can still be working until FINISHED or another status is set. WAITING,
     * FINISHED and a null status return false.
     */
    public static boolean isTransferring() {
        TransferStatus transferStatus = status;
        return transferStatus == TransferStatus.DATA_CLEANING || transferStatus == TransferStatus.FIXING_PERMISSION || transferStatus == TransferStatus.SETTING_FILE_PRIVATE || transferStatus == TransferStatus.STOPPED;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // The cancel receiver is registered before any step can be posted.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.cancelReceiver, new IntentFilter("com.oplus.encyption.transfer.cancel"));
        this.handler = new ServiceHandler(this);
        // Gives status a value before the first start command; the cancel receiver switches on it.
        setStatus(TransferStatus.WAITING);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        EncryptionLog.debug("OldDataTransferService", "[onDestroy] unbind encryption service");
        ServiceHandler serviceHandler = this.handler;
        // Drops step messages still queued on the main looper. A runnable already handed to
        // EXECUTOR still runs.
        if (serviceHandler != null) {
            serviceHandler.removeCallbacksAndMessages(null);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.cancelReceiver);
        // FINISHED after teardown, so isTransferring reports false.
        setStatus(TransferStatus.FINISHED);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as type 0, which allows both sources.
        if (intent != null) {
            this.transferType = intent.getIntExtra("transfer_type", 0);
        } else {
            this.transferType = 0;
        }
        boolean pwdFileExists = new File(FileManagerPrefs.fileManagerPwdFilePath).exists();
        int verifyResult = ProgressStore.getInt(this, "file_manager_old_pwd_check_result");
        EncryptionLog.debug("OldDataTransferService", String.format("[shouldTransferFileManager] file manager pwd file exist = %b, file manager verifyResult = %d, mTransferType = %d", Boolean.valueOf(pwdFileExists), Integer.valueOf(verifyResult), Integer.valueOf(this.transferType)));
        // The file manager qualifies only when its old password file exists, its stored
        // old-password check equals 1, and the type is not 2. For example, file present, result 1
        // and type 1 gives true.
        this.shouldTransferFileManager = pwdFileExists && verifyResult == 1 && this.transferType != 2;
        boolean galleryPwdFileExists = new File(FileManagerPrefs.galleryPwdFilePath).exists();
        int galleryVerifyResult = ProgressStore.getInt(this, "hidden_collection_old_pwd_check_result");
        EncryptionLog.debug("OldDataTransferService", String.format("[shouldTransferGallery] gallery pwd file exist = %b, gallery verifyResult = %d, mTransferType = %d", Boolean.valueOf(galleryPwdFileExists), Integer.valueOf(galleryVerifyResult), Integer.valueOf(this.transferType)));
        // The same rule for the gallery, but type 1 excludes it. So type 1 with both checks
        // passing migrates the file manager only.
        this.shouldTransferGallery = galleryPwdFileExists && galleryVerifyResult == 1 && this.transferType != 1;
        EncryptionLog.debug("OldDataTransferService", String.format("[onStartCommand] should transfer file manager = %b, should transfer gallery = %b", Boolean.valueOf(this.shouldTransferFileManager), Boolean.valueOf(this.shouldTransferGallery)));
        // Without the granted permission, the service returns with no notifier and posts no step,
        // so nothing migrates on this start.
        if (!PermissionStatusUtil.INSTANCE.isPermissionGranted(AppBackgroundState.getContext())) {
            EncryptionLog.debug("OldDataTransferService", "[onStartCommand] old data transfer need agree Private Safe AgreeStatement first");
            return super.onStartCommand(intent, flags, startId);
        }
        TransferNotifier transferNotifier = new TransferNotifier(this);
        this.notifier = transferNotifier;
        transferNotifier.showProgress(0);
        // When neither source qualifies, the notification just shown at 0 is removed and no step
        // is posted.
        if (!this.shouldTransferFileManager && !this.shouldTransferGallery) {
            this.notifier.cancel();
        } else {
            // Reset to WAITING so that a start after an earlier run has ended begins from a known
            // state.
            setStatus(TransferStatus.WAITING);
            // first step: fix permission
            Message.obtain(this.handler, 1000).sendToTarget();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs after a transfer with no failures. Code 1022 deletes the file manager's old password
     * folder and 1023 the gallery's. Each also removes that source's old data folder unless
     * FileManagerPrefs reports it still in use; a failed deletion of that folder is only logged.
     */
    public static final class DeletePwdFileRunnable extends ServiceRunnable {
        public final int requestCode;

        public DeletePwdFileRunnable(OldDataTransferService oldDataTransferService, int requestCode) {
            super(oldDataTransferService);
            this.requestCode = requestCode;
        }

        @Override // java.lang.Runnable
        public final void run() {
            int code = this.requestCode;
            // Any code other than 1022 or 1023 deletes nothing and only sends the broadcast below.
            if (code != 1022) {
                if (code == 1023) {
                    EncryptionLog.debug("OldDataTransferService", "[handle DeletePwdFileRunnable] delete gallery old data dir");
                    FileManagerPrefs.deleteFile(new File(FileManagerPrefs.galleryPwdDir));
                    if (!FileManagerPrefs.isGalleryOldDataInUse()) {
                        File file = new File(FileManagerPrefs.galleryOldDataDir);
                        if (file.exists()) {
                            EncryptionLog.debug("PasswordUtils", "[deleteGalleryOldDataDir] delete gallery old data");
                            if (!FileManagerPrefs.deleteFile(file)) {
                                EncryptionLog.error("PasswordUtils", "[deleteGalleryOldDataDir] delete gallery old data dir fail");
                            }
                        }
                    }
                }
            } else {
                EncryptionLog.debug("OldDataTransferService", "[handle DeletePwdFileRunnable] delete file manager old data dir");
                FileManagerPrefs.deleteFile(new File(FileManagerPrefs.fileManagerPwdDir));
                if (!FileManagerPrefs.isFileManagerOldDataInUse()) {
                    File file = new File(FileManagerPrefs.fileManagerOldDataDir);
                    if (file.exists()) {
                        EncryptionLog.debug("PasswordUtils", "[deleteFileManagerOldDataDir] delete fileManager old data");
                        if (!FileManagerPrefs.deleteFile(file)) {
                            EncryptionLog.error("PasswordUtils", "[deleteFileManagerOldDataDir] delete fileManager old data dir fail");
                        }
                    }
                }
            }
            // Sent once per runnable, after its deletes, so a run covering both sources sends the
            // finish broadcast twice.
            Intent intent = new Intent("com.oplus.privacy.data.transfer.finish");
            LocalBroadcastManager.getInstance(AppBackgroundState.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * First step: checks both old backup folders. If either lacks the expected permission, it asks
     * PermissionFixer to repair app data and re-checks both. A failed repair or re-check removes
     * the notification and ends the run as FINISHED.
     */
    public static final class FixPermissionRunnable extends ServiceRunnable {
        public FixPermissionRunnable(OldDataTransferService oldDataTransferService) {
            super(oldDataTransferService);
        }

        @Override // java.lang.Runnable
        public final void run() {
            EncryptionLog.debug("OldDataTransferService", "[handle FixPermissionRunnable] fix permission");
            OldDataTransferService.setStatus(TransferStatus.FIXING_PERMISSION);
            Context context = AppBackgroundState.getContext();
            if (!PermissionFixer.hasCorrectPermission("/data/data/com.oplus.encryption/private/backup_oneplus_filemanager/files/")
                    || !PermissionFixer.hasCorrectPermission("/data/data/com.oplus.encryption/private/backup_oneplus_gallery/files/")) {
                EncryptionLog.debug("OldDataTransferService", "[handle FixPermissionRunnable] try invoke fixUpAppData");
                OldDataTransferService service = getService();
                // If the service is already gone, the repair is skipped and execution falls
                // through to the stop check below.
                if (service != null) {
                    TransferNotifier transferNotifier = service.notifier;
                    // The && chain short-circuits: if fixUpAppData returns false, neither folder
                    // is re-checked.
                    boolean fixed = PermissionFixer.fixUpAppData(context)
                            && PermissionFixer.hasCorrectPermission("/data/data/com.oplus.encryption/private/backup_oneplus_filemanager/files/")
                            && PermissionFixer.hasCorrectPermission("/data/data/com.oplus.encryption/private/backup_oneplus_gallery/files/");
                    EncryptionLog.info("OldDataTransferService", "[handle FixPermissionRunnable] fixUpAppData result=" + fixed);
                    if (!fixed) {
                        EncryptionLog.error("OldDataTransferService", "[handle FixPermissionRunnable] fix permission fail");
                        transferNotifier.cancel();
                        OldDataTransferService.setStatus(TransferStatus.FINISHED);
                        return;
                    }
                }
            }
            // A cancel that arrived during this step ends the chain here, turning STOPPED into
            // FINISHED instead of posting data cleaning.
            if (OldDataTransferService.status == TransferStatus.STOPPED) {
                OldDataTransferService.setStatus(TransferStatus.FINISHED);
                return;
            }
            OldDataTransferService service2 = getService();
            if (service2 != null) {
                // next step: data cleaning
                Message.obtain(service2.handler, 1010).sendToTarget();
            }
        }
    }

    /**
     * Third step: gathers the files under the selected backup folders, gallery first, and hands
     * them to a new OldDataTransferTask. It then runs the transfer on this worker thread and
     * reports the returned result through TransferListener.onFinished.
     */
    public static final class SetPrivateRunnable extends ServiceRunnable {
        public SetPrivateRunnable(OldDataTransferService oldDataTransferService) {
            super(oldDataTransferService);
        }

        @Override // java.lang.Runnable
        public final void run() {
            EncryptionLog.debug("OldDataTransferService", "[handle SetPrivateRunnable] set old files private");
            OldDataTransferService.setStatus(TransferStatus.SETTING_FILE_PRIVATE);
            File file = new File("/data/data/com.oplus.encryption/private/backup_oneplus_filemanager/files/");
            File file2 = new File("/data/data/com.oplus.encryption/private/backup_oneplus_gallery/files/");
            ArrayList<String> paths = new ArrayList<>();
            OldDataTransferService service = getService();
            if (service != null) {
                boolean fileManager = service.shouldTransferFileManager;
                boolean gallery = service.shouldTransferGallery;
                if (gallery) {
                    listFilePaths(file2, paths);
                }
                if (fileManager) {
                    listFilePaths(file, paths);
                }
            }
            // A second lookup; if the service is gone, no task is created and the chain ends
            // without onFinished.
            OldDataTransferService service2 = getService();
            if (service2 != null) {
                ArrayList<TransferFileInfo> fileInfos = new ArrayList<>();
                for (String path : paths) {
                    fileInfos.add(new TransferFileInfo(path));
                }
                OldDataTransferTask oldDataTransferTask = new OldDataTransferTask(AppBackgroundState.getContext(), fileInfos, new TransferListener(service2));
                service2.transferTask = oldDataTransferTask;
                // With no files, onFinished(0, 0) is called, which counts as zero failures.
                // Success is reported and the delete steps for the selected sources are posted.
                if (oldDataTransferTask.fileInfoList.isEmpty()) {
                    EncryptionLog.error("OldDataTransferTask", "[doWork] failed! fileInfoList.size <= 0");
                    ((TransferListener) oldDataTransferTask.listener).onFinished(0, 0);
                    return;
                }
                // Sums the size of every file. For example, sizes of 200 and 300 give 500 as the
                // progress total.
                long totalSize = 0;
                Iterator<TransferFileInfo> iterator = oldDataTransferTask.fileInfoList.iterator();
                while (iterator.hasNext()) {
                    totalSize += iterator.next().getSize();
                }
                Long totalSizeOrNull = Long.valueOf(totalSize);
                // A total of 0, as when every file is empty, becomes null and then 1 below, so the
                // progress callback is never given a zero total.
                if (!(totalSizeOrNull.longValue() != 0)) {
                    totalSizeOrNull = null;
                }
                AbsOperationTask.OperationResult<MediaFileInfo> result = oldDataTransferTask.executeTransfer(oldDataTransferTask.context, oldDataTransferTask.fileInfoList, new TransferProgressCallback(oldDataTransferTask, totalSizeOrNull != null ? totalSizeOrNull.longValue() : 1L));
                // executeTransfer has returned by this point. A null failed list counts as zero
                // failures, and the result's reason is passed on as the result code.
                List<MediaFileInfo> failedList = result.getFailedList();
                ((TransferListener) oldDataTransferTask.listener).onFinished(result.getReason(), failedList != null ? failedList.size() : 0);
            }
        }
    }

    /**
     * Adds the path of every file under dir, in sub-folders too; a missing dir adds nothing.
     */
    static void listFilePaths(File dir, List<String> paths) {
        // listFiles returns null for a path that is missing or not a directory, which ends this
        // branch.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Descends into sub-folders, so only files, never folders, are added. The order
                // follows listFiles, which is not sorted.
                listFilePaths(child, paths);
            } else {
                paths.add(child.getAbsolutePath());
            }
        }
    }
}

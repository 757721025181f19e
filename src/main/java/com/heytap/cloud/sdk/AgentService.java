/*
 * Receives sync requests from a cloud sync client over a Messenger bound to this service, runs
 * them against one module's data through abstract hooks, and sends results back. onCreate starts
 * three HandlerThreads, and initHandler wraps them in WorkHandlers behind a MessengerHandler on
 * the main looper. The MessengerHandler checks the sender's uid and routes each message by arg1 to
 * one worker thread. A WorkHandler switches on msg.what to call a hook, and replies through
 * msg.replyTo when arg1 is 1 or more. Bulk data travels as JSON files named by content URIs; the
 * URI methods verify a digest, stream objects through JsonReaderHelper in batches, and for
 * recovery write results into a new file whose URI and digest go back to the client.
 */
package com.heytap.cloud.sdk;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.heytap.cloud.sdk.account.Account;
import com.oplus.encryption.cloud.utils.CloudLog;
import com.heytap.cloud.sdk.order.Operation;
import com.heytap.cloud.sdk.utils.FileProviderUtils;
import com.heytap.cloud.sdk.utils.JsonReaderHelper;
import com.heytap.cloud.sdk.utils.JsonWriterHelper;
import com.heytap.cloud.sdk.utils.MD5Utils;
import com.heytap.cloud.sdk.utils.StaticHandler;
import com.heytap.cloud.sdk.utils.SyncSdkDeviceUtil;

import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Subclasses implement the abstract hooks for one module. If SyncSdkDeviceUtil.isCloudServiceLegal
 * fails in onCreate, no threads, handlers or Messenger are created.
 */
public abstract class AgentService extends Service {
    private static final int DEFAULT_JSON_PARSE_BATCH_SIZE = 500;
    private static final String TAG = "AgentService";
    /**
     * Worker thread for messages with arg1 0; it is started in onCreate and quit in onDestroy like
     * the other two threads.
     */
    public HandlerThread mAsyncThread;
    /**
     * Binder taken from mMessenger and cached, so every onBind call after the first returns the
     * same object.
     */
    private IBinder mBinder;
    /**
     * Main-looper MessengerHandler built by initHandler; the Messenger wraps it, so every incoming
     * message lands here first.
     */
    public Handler mHandler;
    private Messenger mMessenger;
    /**
     * Worker thread for arg1 1 messages. Each worker has its own looper, so messages sent to one
     * thread run one at a time in order while the three threads run in parallel.
     */
    public HandlerThread mSyncFileThread;
    public HandlerThread mSyncNotFileThread;

    /**
     * Entry handler on the main looper: it only filters and forwards, so hooks never run on the
     * main thread.
     */
    public static class MessengerHandler extends StaticHandler<AgentService> {
        private Handler mAsyncHandler;
        private Handler mSyncFileHandler;
        private Handler mSyncNotFileHandler;

        public MessengerHandler(AgentService agentService, Looper looper, Handler asyncHandler, Handler syncFileHandler, Handler syncNotFileHandler) {
            super(agentService, looper);
            this.mAsyncHandler = asyncHandler;
            this.mSyncFileHandler = syncFileHandler;
            this.mSyncNotFileHandler = syncNotFileHandler;
        }

        /**
         * Accepts a message when sendingUid is -1, the value Android leaves when no sender uid was
         * recorded, or when SyncSdkDeviceUtil.isCloudServiceCall approves the uid; otherwise the
         * message is logged and dropped. Accepted messages go to the async worker for arg1 0, the
         * file-sync worker for 1 and the non-file-sync worker for 2; any other arg1 is dropped
         * silently. Message.obtain(msg) copies the message because the looper recycles the
         * original once this method returns.
         */
        @Override // com.heytap.cloud.sdk.utils.StaticHandler
        public void handleMessage(Message msg, AgentService agentService) {
            CloudLog.d(AgentService.TAG, "MessengerHandler handleMessage " + msg.what + ", msg.arg1:" + msg.arg1);
            int sendingUid = msg.sendingUid;
            if (sendingUid == -1 || SyncSdkDeviceUtil.isCloudServiceCall(agentService, sendingUid)) {
                CloudLog.e(AgentService.TAG, "cloudServiceCall: true");
                int arg1 = msg.arg1;
                if (arg1 != 0) {
                    if (arg1 != 1) {
                        if (arg1 == 2) {
                            this.mSyncNotFileHandler.sendMessage(Message.obtain(msg));
                            return;
                        }
                        return;
                    }
                    this.mSyncFileHandler.sendMessage(Message.obtain(msg));
                    return;
                }
                this.mAsyncHandler.sendMessage(Message.obtain(msg));
                return;
            }
            CloudLog.e(AgentService.TAG, "cloudServiceCall: false");
        }
    }

    /**
     * Runs on one worker thread and maps a request code to a hook; the same class serves all three
     * workers, so the set of codes does not depend on arg1.
     */
    public static class WorkHandler extends StaticHandler<AgentService> {
        public WorkHandler(AgentService agentService, Looper looper) {
            super(agentService, looper);
        }

        /**
         * Each case either calls a hook for its effect or fills bundle with the reply. Codes 0 to
         * 18, 25 to 30 and 39 to 43 are handled; any other code leaves the reply empty. Exceptions
         * from hooks or from reading the data are logged and swallowed, so that message gets no
         * reply.
         */
        @Override // com.heytap.cloud.sdk.utils.StaticHandler
        public void handleMessage(Message msg, AgentService agentService) {
            try {
                Messenger messenger = msg.replyTo;
                Bundle data = msg.getData();
                // Setting the class loader lets the Account parcelable be unmarshalled with this
                // SDK's classes; without it getParcelable may not find the Account class.
                data.setClassLoader(getClass().getClassLoader());
                Parcelable parcelable = data.getParcelable("ht_account");
                // The method_key string is echoed back unchanged in the reply so the caller can
                // match replies to requests.
                String string = data.getString("method_key");
                CloudLog.d(AgentService.TAG, "KEY_METHOD_TIME_STAMP1 = " + string);
                // A missing account arrives as null and is passed to the hooks as null, so hooks
                // must accept it.
                Account account = parcelable != null ? (Account) parcelable : null;
                Bundle bundle = new Bundle();
                CloudLog.d(AgentService.TAG, "handleMessage() msg id = " + msg.what + ", msgType = " + msg.arg1);
                switch (msg.what) {
                    case 0:
                        agentService.onMetaDataBackupStart(data, account);
                        break;
                    case 1:
                        bundle.clear();
                        // Hooks that return a bundle replace the prepared one; a hook returning
                        // null is turned into an empty reply further down.
                        bundle = agentService.getAllData(account);
                        break;
                    case 2:
                        boolean hasDirtyData = agentService.hasDirtyData(account);
                        CloudLog.d(AgentService.TAG, "hasDirtyData = " + hasDirtyData);
                        bundle.clear();
                        bundle.putBoolean("has_dirty_data", hasDirtyData);
                        break;
                    case 3:
                        bundle.clear();
                        bundle = agentService.getDirtyData(account);
                        break;
                    case 4:
                        agentService.processBackupResultFromServer(data, account);
                        break;
                    case 5:
                        agentService.onMetaDataBackupEnd(data, account);
                        break;
                    case 6:
                        agentService.onMetaDataRecoveryStart(data, account);
                        break;
                    case 7:
                        bundle.clear();
                        bundle = agentService.processRecoveryDataFromServer(data, account);
                        break;
                    case 8:
                        boolean onMetaDataRecoveryEnd = agentService.onMetaDataRecoveryEnd(data, account);
                        bundle.clear();
                        bundle.putBoolean("handle_msg_result", onMetaDataRecoveryEnd);
                        break;
                    case 9:
                        agentService.onAccountLogin(account);
                        break;
                    case 10:
                        // need_delete_data defaults to false when absent, so logout keeps local
                        // data unless the caller asks otherwise.
                        agentService.onAccountLogout(data.getBoolean("need_delete_data", false), account);
                        break;
                    case 11:
                        agentService.onSmallBinaryFilesSyncStart(account);
                        break;
                    case 12:
                        bundle.clear();
                        bundle = agentService.getSmallBinaryFilesUploadData(account);
                        break;
                    case 13:
                        agentService.processSmallBinaryFilesUploadResult(data, account);
                        break;
                    case 14:
                        bundle.clear();
                        bundle = agentService.getSmallBinaryFilesDownloadRequestData(account);
                        break;
                    case 15:
                        agentService.processSmallBinaryFilesDownloadResult(data, account);
                        break;
                    case 16:
                        agentService.onSmallBinaryFilesSyncEnd(account);
                        break;
                    case 17:
                        bundle.clear();
                        bundle = agentService.getModuleMetaDataCount(account);
                        break;
                    case 18:
                        bundle.clear();
                        bundle = agentService.getModuleMetaDataVersion(account);
                        break;
                    default:
                        // Codes outside 0 to 18 are tried here against 25 to 30, then against 39
                        // to 43; the nesting acts as one switch.
                        switch (msg.what) {
                            case 25:
                                agentService.cancel(account);
                                break;
                            case 26:
                                bundle = agentService.getModuleNotSyncMetaDataCount(account);
                                break;
                            case 27:
                                bundle.clear();
                                bundle.putBoolean("is_local_data_clear", agentService.isLocalDataClear());
                                break;
                            case 28:
                                bundle.clear();
                                agentService.onSyncSwitchStatusChange(data, account);
                                break;
                            case 29:
                                bundle.clear();
                                // The hook's answer goes back under key_boolean, the same key the
                                // request used for its input.
                                bundle.putBoolean("key_boolean", agentService.getAppAuthorizationStatus(data, account));
                                break;
                            case 30:
                                bundle.clear();
                                // The helper writes into the reply bundle itself, under key_int.
                                agentService.isCanCloseSyncSwitch(bundle, account);
                                break;
                            default:
                                switch (msg.what) {
                                    case 39:
                                        bundle.clear();
                                        bundle = agentService.getUrlAndVersion(account, data);
                                        break;
                                    case 40:
                                        bundle.clear();
                                        bundle.putBoolean("handle_msg_result", agentService.onConfigInfo(account, data.getString("key_config", "")));
                                        break;
                                    case 41:
                                        bundle.clear();
                                        // A missing module name and sync type default to an empty
                                        // string and 0. handle_msg_result is always true here, and
                                        // whatever list the hook returns is stored as
                                        // sync_sequence.
                                        ArrayList<Operation> onGetSqence = agentService.onGetSqence(account, data.getString("sync_module_name", ""), data.getInt("key_sync_type", 0));
                                        bundle.putBoolean("handle_msg_result", true);
                                        bundle.putParcelableArrayList("sync_sequence", onGetSqence);
                                        break;
                                    case 42:
                                        bundle.clear();
                                        bundle = agentService.getSupportModule();
                                        break;
                                    case 43:
                                        bundle.clear();
                                        bundle = agentService.getManifestConfig(data.getString("sync_module_name", ""));
                                        break;
                                }
                        }
                }
                // Replies go only to messages with what below 50 and arg1 of at least 1. Since
                // MessengerHandler forwards only arg1 0, 1 or 2, work on the async thread (arg1 0)
                // never replies. Example: what 2 with arg1 1 replies with has_dirty_data; what 2
                // with arg1 0 runs hasDirtyData but sends nothing.
                if (msg.what < 50 && msg.arg1 >= 1) {
                    CloudLog.d(AgentService.TAG, "KEY_METHOD_TIME_STAMP2 = " + string);
                    if (bundle == null) {
                        CloudLog.e(AgentService.TAG, "returnAgr = null");
                        // A null result becomes an empty bundle, so the caller still receives a
                        // reply carrying method_key.
                        bundle = new Bundle();
                    }
                    bundle.putString("method_key", string);
                    agentService.returnMsg(messenger, msg.what, bundle, msg.arg1);
                }
            } catch (Exception e) {
                CloudLog.e(AgentService.TAG, "handleMessage", new Exception("handleMessage Exception"));
            }
        }
    }

    /**
     * Unwraps key_boolean (default false) as needShowGrantDialog for the abstract overload; with
     * no bundle it reports true without calling the hook.
     */
    private boolean getAppAuthorizationStatus(Bundle bundle, Account account) {
        boolean appAuthorizationStatus;
        CloudLog.i(TAG, "getAppAuthorizationStatus#");
        if (bundle != null) {
            boolean needShowGrantDialog = bundle.getBoolean("key_boolean", false);
            CloudLog.i(TAG, "getAppAuthorizationStatus# needShowGrantDialog = " + needShowGrantDialog);
            appAuthorizationStatus = getAppAuthorizationStatus(needShowGrantDialog);
        } else {
            CloudLog.i(TAG, "getAppAuthorizationStatus# bundle is null.");
            appAuthorizationStatus = true;
        }
        return appAuthorizationStatus;
    }

    public abstract void cancel(Account account);

    public abstract Bundle getAllData(Account account);

    public abstract boolean getAppAuthorizationStatus(boolean needShowGrantDialog);

    public abstract Bundle getDirtyData(Account account);

    /**
     * Batch limit for the URI readers. A batch is flushed once its size exceeds this value, so
     * with 500 each full batch holds 501 objects. Subclasses may override it.
     */
    public int getJsonParseBatchSize() {
        return 500;
    }

    public abstract Bundle getManifestConfig(String moduleName);

    /**
     * Wraps the string from getMetaDataCount under meta_data_count for code 17; codes 18 and 26
     * use the two helpers below the same way.
     */
    private Bundle getModuleMetaDataCount(Account account) {
        Bundle bundle = new Bundle();
        bundle.putString("meta_data_count", getMetaDataCount(account));
        return bundle;
    }

    private Bundle getModuleMetaDataVersion(Account account) {
        Bundle bundle = new Bundle();
        bundle.putString("module_meta_data_version", getMetaDataVersion(account));
        return bundle;
    }

    private Bundle getModuleNotSyncMetaDataCount(Account account) {
        Bundle bundle = new Bundle();
        bundle.putInt("not_sync_meta_data_count", getNotSyncMetaDataCount(account));
        return bundle;
    }

    public abstract String getMetaDataCount(Account account);

    public abstract String getMetaDataVersion(Account account);

    public abstract String getModuleName();

    public abstract int getNotSyncMetaDataCount(Account account);

    /**
     * Default for modules without small binary files: an empty bundle, which reaches the caller as
     * a reply holding little more than method_key.
     */
    public Bundle getSmallBinaryFilesDownloadRequestData(Account account) {
        return new Bundle();
    }

    public Bundle getSmallBinaryFilesUploadData(Account account) {
        return new Bundle();
    }

    public abstract Bundle getSupportModule();

    public abstract Bundle getUrlAndVersion(Account account, Bundle bundle);

    public abstract boolean hasDirtyData(Account account);

    /**
     * Must run after the three threads are started, because HandlerThread.getLooper returns null
     * for a thread that has not started and the WorkHandlers could not be built. An override must
     * still assign mHandler, because onCreate only creates the Messenger when mHandler is
     * non-null.
     */
    public void initHandler() {
        WorkHandler asyncWorkHandler = new WorkHandler(this, this.mAsyncThread.getLooper());
        WorkHandler syncFileWorkHandler = new WorkHandler(this, this.mSyncFileThread.getLooper());
        WorkHandler syncNotFileWorkHandler = new WorkHandler(this, this.mSyncNotFileThread.getLooper());
        this.mHandler = new MessengerHandler(this, getMainLooper(), asyncWorkHandler, syncFileWorkHandler, syncNotFileWorkHandler);
    }

    public abstract int isCanCloseSyncSwitch(Account account);

    /**
     * Stores the abstract overload's int under key_int in the supplied bundle, which for code 30
     * is the reply.
     */
    private void isCanCloseSyncSwitch(Bundle bundle, Account account) {
        bundle.putInt("key_int", isCanCloseSyncSwitch(account));
    }

    public abstract boolean isLocalDataClear();

    public abstract void onAccountLogin(Account account);

    public abstract void onAccountLogout(boolean needDeleteData, Account account);

    public abstract boolean onConfigInfo(Account account, String config);

    public abstract ArrayList<Operation> onGetSqence(Account account, String moduleName, int syncType);

    public abstract void onMetaDataBackupEnd(Bundle bundle, Account account);

    public abstract void onMetaDataBackupStart(Bundle bundle, Account account);

    public abstract boolean onMetaDataRecoveryEnd(Bundle bundle, Account account);

    public abstract void onMetaDataRecoveryStart(Bundle bundle, Account account);

    /**
     * Empty default hook for code 16; code 11 uses the logging default below.
     */
    public void onSmallBinaryFilesSyncEnd(Account account) {
    }

    public void onSmallBinaryFilesSyncStart(Account account) {
        CloudLog.i(TAG, "onSmallBinaryFilesSyncStart call.");
    }

    public abstract void onSyncSwitchStatusChange(boolean isOpen);

    /**
     * With no bundle the hook is not called; otherwise key_boolean, default false, becomes isOpen.
     */
    private void onSyncSwitchStatusChange(Bundle bundle, Account account) {
        CloudLog.i(TAG, "onSyncSwitchStatusChange#");
        if (bundle != null) {
            boolean isOpen = bundle.getBoolean("key_boolean", false);
            CloudLog.i(TAG, "onSyncSwitchStatusChange# isOpen = " + isOpen);
            onSyncSwitchStatusChange(isOpen);
        }
    }

    /**
     * Returns null, so binding fails, when isCloudServiceLegal rejects the environment; with the
     * same check in onCreate, mMessenger has been created whenever this path reaches getBinder.
     */
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            return null;
        }
        if (this.mBinder == null) {
            CloudLog.i(TAG, "onBind");
            this.mBinder = this.mMessenger.getBinder();
        }
        return this.mBinder;
    }

    /**
     * Threads are started before initHandler because their loopers must exist when the
     * WorkHandlers are built. If the legality check fails, the service stays without handlers and
     * onBind refuses binding.
     */
    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            return;
        }
        CloudLog.d(TAG, "onCreate");
        HandlerThread syncFileThread = new HandlerThread("cloud_sync_file_thread");
        this.mSyncFileThread = syncFileThread;
        syncFileThread.start();
        HandlerThread asyncThread = new HandlerThread("cloud_async_thread");
        this.mAsyncThread = asyncThread;
        asyncThread.start();
        HandlerThread syncNotFileThread = new HandlerThread("cloud_sync_not_file_thread");
        this.mSyncNotFileThread = syncNotFileThread;
        syncNotFileThread.start();
        initHandler();
        if (this.mHandler != null) {
            this.mMessenger = new Messenger(this.mHandler);
        }
    }

    /**
     * quitSafely lets each worker finish messages already due before its looper stops, so a
     * running hook is not cut off; delayed messages not yet due are discarded. The null checks
     * skip threads that were never created.
     */
    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(this)) {
            return;
        }
        CloudLog.i(TAG, "onDestroy");
        HandlerThread syncFileThread = this.mSyncFileThread;
        if (syncFileThread != null) {
            syncFileThread.quitSafely();
        }
        HandlerThread asyncThread = this.mAsyncThread;
        if (asyncThread != null) {
            asyncThread.quitSafely();
        }
        HandlerThread syncNotFileThread = this.mSyncNotFileThread;
        if (syncNotFileThread != null) {
            syncNotFileThread.quitSafely();
        }
    }

    /**
     * Verifies the bundle with FileProviderUtils.checkDataMD5 before touching any file. It then
     * feeds each present URI to the URI overload in the fixed order add, update, delete,
     * syncdelete, skipping absent or empty keys. A null bundle throws on toString, and WorkHandler
     * catches and logs it.
     */
    public void processBackupResultFromServer(Bundle bundle, Account account) {
        CloudLog.d(TAG, "processBackupResultFromServer bundle = " + bundle.toString());
        if (!FileProviderUtils.checkDataMD5(this, bundle)) {
            CloudLog.w(TAG, "processBackupResultFromServer checkDataMD5 failed");
            return;
        }
        String addUri = bundle.getString("add_metadata_uri", null);
        if (!TextUtils.isEmpty(addUri)) {
            processBackupResultFromServer("add", Uri.parse(addUri), account);
        }
        String updateUri = bundle.getString("update_metadata_uri", null);
        if (!TextUtils.isEmpty(updateUri)) {
            processBackupResultFromServer("update", Uri.parse(updateUri), account);
        }
        String deleteUri = bundle.getString("delete_metadata_uri", null);
        if (!TextUtils.isEmpty(deleteUri)) {
            processBackupResultFromServer("delete", Uri.parse(deleteUri), account);
        }
        String syncDeleteUri = bundle.getString("syncdelete_metadata_uri", null);
        if (!TextUtils.isEmpty(syncDeleteUri)) {
            processBackupResultFromServer("syncdelete", Uri.parse(syncDeleteUri), account);
        }
    }

    /**
     * Returns null for a null bundle, a failed digest check, or when no operation yields a result;
     * otherwise the bundle holds a URI and digest pair for each operation that succeeded. Example:
     * add and delete inputs that both produce files with non-empty digests give add_metadata_uri,
     * add_metadata_md5, delete_metadata_uri and delete_metadata_md5.
     */
    public Bundle processRecoveryDataFromServer(Bundle bundle, Account account) {
        Uri resultUri;
        Bundle result = null;
        if (bundle != null) {
            CloudLog.d(TAG, "processRecoveryDataFromServer(Bundle bundle, Account account) bundle = " + bundle.toString());
            if (!FileProviderUtils.checkDataMD5(this, bundle)) {
                CloudLog.w(TAG, "processRecoveryDataFromServer checkDataMD5 failed");
                return null;
            }
            Bundle resultBundle = new Bundle();
            String addUri = bundle.getString("add_metadata_uri", null);
            if (!TextUtils.isEmpty(addUri) && (resultUri = processRecoveryDataFromServer("add", Uri.parse(addUri), account)) != null) {
                // The digest of the written result file goes back so the client can check it; a
                // result whose digest comes back empty is left out of the reply.
                String addMd5 = MD5Utils.getMD5(this, resultUri);
                if (!TextUtils.isEmpty(addMd5)) {
                    resultBundle.putString("add_metadata_uri", resultUri.toString());
                    resultBundle.putString("add_metadata_md5", addMd5);
                }
            }
            String updateUri = bundle.getString("update_metadata_uri", null);
            if (!TextUtils.isEmpty(updateUri) && (resultUri = processRecoveryDataFromServer("update", Uri.parse(updateUri), account)) != null) {
                String updateMd5 = MD5Utils.getMD5(this, resultUri);
                if (!TextUtils.isEmpty(updateMd5)) {
                    resultBundle.putString("update_metadata_uri", resultUri.toString());
                    resultBundle.putString("update_metadata_md5", updateMd5);
                }
            }
            String deleteUri = bundle.getString("delete_metadata_uri", null);
            if (!TextUtils.isEmpty(deleteUri) && (resultUri = processRecoveryDataFromServer("delete", Uri.parse(deleteUri), account)) != null) {
                String deleteMd5 = MD5Utils.getMD5(this, resultUri);
                if (!TextUtils.isEmpty(deleteMd5)) {
                    resultBundle.putString("delete_metadata_uri", resultUri.toString());
                    resultBundle.putString("delete_metadata_md5", deleteMd5);
                }
            }
            String syncDeleteUri = bundle.getString("syncdelete_metadata_uri", null);
            if (!TextUtils.isEmpty(syncDeleteUri) && (resultUri = processRecoveryDataFromServer("syncdelete", Uri.parse(syncDeleteUri), account)) != null) {
                String syncDeleteMd5 = MD5Utils.getMD5(this, resultUri);
                if (!TextUtils.isEmpty(syncDeleteMd5)) {
                    resultBundle.putString("syncdelete_metadata_uri", resultUri.toString());
                    resultBundle.putString("syncdelete_metadata_md5", syncDeleteMd5);
                }
            }
            if (!resultBundle.isEmpty()) {
                result = resultBundle;
            }
        }
        return result;
    }

    /**
     * An empty bundle is ignored. Otherwise, after the digest check, the file at
     * download_small_binary_file_uri is streamed to the JsonArray overload in batches; null
     * objects are skipped rather than ending the read, unlike in the backup path.
     */
    public void processSmallBinaryFilesDownloadResult(Bundle bundle, Account account) {
        CloudLog.d(TAG, "processSmallBinaryFilesDownloadResult bundle = " + bundle.toString());
        if (!bundle.isEmpty()) {
            if (!FileProviderUtils.checkDataMD5(this, bundle)) {
                CloudLog.e(TAG, "processSmallBinaryFilesDownloadResult checkDataMD5 failed");
                return;
            }
            String string = bundle.getString("download_small_binary_file_uri", null);
            if (TextUtils.isEmpty(string)) {
                CloudLog.e(TAG, "processSmallBinaryFilesDownloadResult uriStr is empty");
                return;
            }
            Uri parse = Uri.parse(string);
            if (parse == null) {
                return;
            }
            JsonArray packetJsonList = new JsonArray();
            JsonReaderHelper jsonReaderHelper = new JsonReaderHelper(this);
            if (jsonReaderHelper.open(parse)) {
                while (jsonReaderHelper.hasNext()) {
                    JsonObject jsonObjectNode = jsonReaderHelper.readNextJsonObject();
                    if (jsonObjectNode != null) {
                        packetJsonList.add(jsonObjectNode);
                    }
                    if (packetJsonList.size() > getJsonParseBatchSize()) {
                        processSmallBinaryFilesDownloadResult(packetJsonList, account);
                        packetJsonList = new JsonArray();
                    }
                }
                if (packetJsonList.size() > 0) {
                    processSmallBinaryFilesDownloadResult(packetJsonList, account);
                }
            }
            // close runs whether or not open succeeded.
            jsonReaderHelper.close();
        }
    }

    /**
     * Same flow as the download path, reading the file named by upload_small_binary_file_uri and
     * handing its objects to the JsonArray overload in batches.
     */
    public void processSmallBinaryFilesUploadResult(Bundle bundle, Account account) {
        CloudLog.d(TAG, "processSmallBinaryFilesUploadResult bundle = " + bundle.toString());
        if (!bundle.isEmpty()) {
            if (!FileProviderUtils.checkDataMD5(this, bundle)) {
                CloudLog.e(TAG, "processSmallBinaryFilesUploadResult checkDataMD5 failed");
                return;
            }
            String string = bundle.getString("upload_small_binary_file_uri", null);
            if (TextUtils.isEmpty(string)) {
                CloudLog.e(TAG, "processSmallBinaryFilesUploadResult uriStr is empty");
                return;
            }
            Uri parse = Uri.parse(string);
            if (parse == null) {
                return;
            }
            JsonArray packetJsonList = new JsonArray();
            JsonReaderHelper jsonReaderHelper = new JsonReaderHelper(this);
            if (jsonReaderHelper.open(parse)) {
                while (jsonReaderHelper.hasNext()) {
                    JsonObject jsonObjectNode = jsonReaderHelper.readNextJsonObject();
                    if (jsonObjectNode != null) {
                        packetJsonList.add(jsonObjectNode);
                    }
                    if (packetJsonList.size() > getJsonParseBatchSize()) {
                        processSmallBinaryFilesUploadResult(packetJsonList, account);
                        packetJsonList = new JsonArray();
                    }
                }
                if (packetJsonList.size() > 0) {
                    processSmallBinaryFilesUploadResult(packetJsonList, account);
                }
            }
            jsonReaderHelper.close();
        }
    }

    /**
     * Builds a reply that carries the request's what and arg1, so the client can tell which
     * request and which thread kind it answers. The bundle is changed in place, and every reply
     * also carries an extra int entry set to 1. With a null replyTo nothing is sent; a failed send
     * is logged and not retried.
     */
    public void returnMsg(Messenger messenger, int what, Bundle bundle, int arg1) {
        if (messenger == null) {
            CloudLog.e(TAG, "returnMsg messenger is null, cloud app send message must has some problem!");
            return;
        }
        Message obtain = Message.obtain((Handler) null, what, arg1, 0);
        bundle.setClassLoader(getClassLoader());
        bundle.putInt("aaaaa", 1);
        obtain.setData(bundle);
        try {
            messenger.send(obtain);
        } catch (RemoteException e) {
            CloudLog.e(TAG, "returnMsg messenger.send get exception: " + e.getMessage());
        }
    }

    /**
     * Called once per batch, in file order, with the op type taken from the bundle key: add,
     * update, delete or syncdelete.
     */
    public abstract void processBackupResultFromServer(String opType, JsonArray packetJsonList, Account account);

    /**
     * Called once per batch; non-empty returned arrays are appended to the recovery result file,
     * while null or empty ones add nothing.
     */
    public abstract JsonArray processRecoveryDataFromServer(String opType, JsonArray packetJsonList, Account account);

    /**
     * Default hooks for modules without small binary files: batches are ignored and no result is
     * returned.
     */
    public void processSmallBinaryFilesDownloadResult(JsonArray packetJsonList, Account account) {
    }

    public JsonArray processSmallBinaryFilesUploadResult(JsonArray packetJsonList, Account account) {
        return null;
    }

    /**
     * Streams the JSON objects at uri and passes them on in batches. A null object ends the read,
     * but objects already batched are still delivered. Example with batch size 500 and 1200
     * objects: batches of 501, 501 and 198.
     */
    public void processBackupResultFromServer(String opType, Uri uri, Account account) {
        if (uri == null) {
            return;
        }
        JsonArray packetJsonList = new JsonArray();
        JsonReaderHelper jsonReaderHelper = new JsonReaderHelper(this);
        if (jsonReaderHelper.open(uri)) {
            while (true) {
                if (!jsonReaderHelper.hasNext()) {
                    break;
                }
                JsonObject jsonObjectNode = jsonReaderHelper.readNextJsonObject();
                if (jsonObjectNode == null) {
                    CloudLog.e(TAG, "processBackupResultFromServer error");
                    break;
                } else {
                    packetJsonList.add(jsonObjectNode);
                    if (packetJsonList.size() > getJsonParseBatchSize()) {
                        processBackupResultFromServer(opType, packetJsonList, account);
                        packetJsonList = new JsonArray();
                    }
                }
            }
            if (packetJsonList.size() > 0) {
                processBackupResultFromServer(opType, packetJsonList, account);
            }
        }
        jsonReaderHelper.close();
    }

    /**
     * Reads the server file and writes the hook results into a new file from
     * FileProviderUtils.makeUri for this module, "recovery" and opType. It returns that URI once
     * the writer has opened, even if no batch produced output. It returns null for a null uri, an
     * empty opType, or when the input, the target URI or the writer cannot be opened.
     */
    public Uri processRecoveryDataFromServer(String opType, Uri uri, Account account) {
        Uri makeUri;
        if (uri == null || TextUtils.isEmpty(opType)) {
            return null;
        }
        Uri resultUri = null;
        JsonReaderHelper jsonReaderHelper = new JsonReaderHelper(this);
        if (jsonReaderHelper.open(uri)) {
            JsonWriterHelper jsonWriterHelper = new JsonWriterHelper(this);
            makeUri = FileProviderUtils.makeUri(getModuleName(), "recovery", opType, true);
            CloudLog.e(TAG, "processRecoveryDataFromServer resultUri = " + makeUri);
            if (makeUri != null) {
                if (jsonWriterHelper.open(makeUri)) {
                    JsonArray packetJsonList = new JsonArray();
                    while (true) {
                        if (!jsonReaderHelper.hasNext()) {
                            break;
                        }
                        JsonObject jsonObjectNode = jsonReaderHelper.readNextJsonObject();
                        if (jsonObjectNode == null) {
                            CloudLog.e(TAG, "processRecoveryDataFromServer error");
                            break;
                        } else {
                            packetJsonList.add(jsonObjectNode);
                            CloudLog.e(TAG, "processRecoveryDataFromServer size = " + packetJsonList.size() + "  opType=" + opType);
                            if (packetJsonList.size() > getJsonParseBatchSize()) {
                                JsonArray resultList = processRecoveryDataFromServer(opType, packetJsonList, account);
                                packetJsonList = new JsonArray();
                                if (resultList != null && resultList.size() > 0) {
                                    jsonWriterHelper.appendJsonArrayToFile(resultList);
                                }
                            }
                        }
                    }
                    CloudLog.e(TAG, "processRecoveryDataFromServer jsonArray.size() === " + packetJsonList.size());
                    if (packetJsonList.size() > 0) {
                        JsonArray lastResultList = processRecoveryDataFromServer(opType, packetJsonList, account);
                        if (lastResultList != null && lastResultList.size() > 0) {
                            jsonWriterHelper.appendJsonArrayToFile(lastResultList);
                        }
                    }
                    // The writer is closed before the URI is returned, so the file is complete
                    // when the caller reads it to compute its digest.
                    jsonWriterHelper.close();
                    resultUri = makeUri;
                } else {
                    CloudLog.e(TAG, "processRecoveryDataFromServer open uri failed, resultUri = " + makeUri);
                }
            } else {
                CloudLog.e(TAG, "processRecoveryDataFromServer makeRecoveryResultDataUri failed, dataUri = " + uri);
            }
        }
        // The reader is closed on every path once it has been created, whether or not open
        // succeeded.
        jsonReaderHelper.close();
        return resultUri;
    }
}

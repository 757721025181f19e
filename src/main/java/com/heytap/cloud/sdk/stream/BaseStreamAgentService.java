/*
 * Wraps AgentService's handler in a main-thread dispatcher: codes below 60 are copied to the
 * original agent handler, and codes 60 and above are copied to a single stream thread once the
 * sender passes the uid check. On that thread handleStreamMessage unpacks the bundle, calls the
 * matching abstract hook and, when the sender gave a replyTo, sends the answer back through
 * returnMsg tagged with the request's method_key. onDestroy stops the stream thread.
 */
package com.heytap.cloud.sdk.stream;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.heytap.cloud.sdk.AgentService;
import com.heytap.cloud.sdk.utils.SyncSdkDeviceUtil;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.util.ArrayList;

/**
 * An agent that also moves files: besides the metadata messages of AgentService, the cloud app
 * asks it for batches of files to upload or download and hands back each file's result. These
 * stream messages (what 60 and up) run in order on their own thread; every other message goes to
 * AgentService's lanes.
 */
public abstract class BaseStreamAgentService extends AgentService {
    private static final String TAG = "BaseStreamAgentService";
    public static final int MSG_GET_BATCH_UPLOAD_FILES = 60;
    public static final int MSG_GET_BATCH_DOWNLOAD_FILES = 61;
    public static final int MSG_BATCH_UPLOAD_RESULTS = 62;
    public static final int MSG_UPLOAD_RESULT = 63;
    public static final int MSG_BATCH_DOWNLOAD_RESULTS = 64;
    public static final int MSG_DOWNLOAD_RESULT = 65;
    public static final int MSG_UPLOAD_PROGRESS = 66;
    public static final int MSG_DOWNLOAD_PROGRESS = 67;
    public static final int MSG_UPDATE_SYNC_STATE = 68;
    public static final String KEY_FILES = "stream_files";
    public static final String KEY_FILE = "stream_file";

    private HandlerThread mStreamThread;

    public abstract ArrayList<StreamSyncFileParams> getBatchUploadFiles(long maxSize, int maxNumber);

    public abstract ArrayList<StreamSyncFileParams> getBatchDownloadFiles(long maxSize, int maxNumber);

    public abstract boolean onBatchUploadResults(ArrayList<StreamSyncFileParams> files);

    public abstract boolean onUploadResult(StreamSyncFileParams file);

    public abstract boolean onBatchDownloadResults(ArrayList<StreamSyncFileParams> files);

    public abstract boolean onDownloadResult(StreamSyncFileParams file);

    public abstract void onUploadProgress(StreamSyncFileParams file, double progress);

    public abstract void onDownloadProgress(StreamSyncFileParams file, double progress);

    public abstract void onForegroundDownloadProgress(StreamSyncFileParams file, double progress);

    public abstract boolean onForegroundDownloadResult(StreamSyncFileParams file);

    public abstract ArrayList<StreamSyncFileParams> notifyShareFiles(ArrayList<StreamSyncFileParams> files);

    public abstract void updateSyncState(boolean uploadState, boolean downloadState, int syncResult);

    public abstract Bundle getShareImages(ArrayList<String> paths);

    @Override
    public void initHandler() {
        super.initHandler();
        // Captured after super.initHandler, so the old handler keeps serving the lower codes once
        // mHandler is replaced.
        final Handler agentHandler = mHandler;
        // One thread with one queue, so stream messages run one at a time in arrival order.
        mStreamThread = new HandlerThread("cloud_stream_thread");
        mStreamThread.start();
        final Handler streamHandler = new Handler(mStreamThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleStreamMessage(msg);
            }
        };
        // Messages sent to mHandler now pass through this dispatcher first.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what < MSG_GET_BATCH_UPLOAD_FILES) {
                    // Message.obtain copies the message because the looper recycles the original
                    // once handleMessage returns.
                    agentHandler.sendMessage(Message.obtain(msg));
                } else if (msg.sendingUid == -1
                        || SyncSdkDeviceUtil.isCloudServiceCall(BaseStreamAgentService.this, msg.sendingUid)) {
                    // Reached when sendingUid is -1, as for a message with no recorded sender, or
                    // when the sender is the cloud service; any other stream message is dropped
                    // with no reply.
                    streamHandler.sendMessage(Message.obtain(msg));
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStreamThread != null) {
            // quitSafely lets messages already due finish and discards later ones.
            mStreamThread.quitSafely();
        }
    }

    private void handleStreamMessage(Message msg) {
        Bundle data = msg.getData();
        // Without the app's class loader the bundle could not rebuild StreamSyncFileParams sent
        // from the cloud app's process.
        data.setClassLoader(StreamSyncFileParams.class.getClassLoader());
        Bundle reply = new Bundle();
        try {
            switch (msg.what) {
                case MSG_GET_BATCH_UPLOAD_FILES:
                    // The batch limits come from max_size and max_number; a missing key reads as
                    // 0.
                    reply.putParcelableArrayList(KEY_FILES,
                            getBatchUploadFiles(data.getLong("max_size"), data.getInt("max_number")));
                    break;
                case MSG_GET_BATCH_DOWNLOAD_FILES:
                    reply.putParcelableArrayList(KEY_FILES,
                            getBatchDownloadFiles(data.getLong("max_size"), data.getInt("max_number")));
                    break;
                case MSG_BATCH_UPLOAD_RESULTS:
                    // Result hooks report under handle_msg_result whether the app handled the
                    // files.
                    reply.putBoolean("handle_msg_result", onBatchUploadResults(data.getParcelableArrayList(KEY_FILES)));
                    break;
                case MSG_UPLOAD_RESULT:
                    reply.putBoolean("handle_msg_result", onUploadResult(data.getParcelable(KEY_FILE)));
                    break;
                case MSG_BATCH_DOWNLOAD_RESULTS:
                    reply.putBoolean("handle_msg_result", onBatchDownloadResults(data.getParcelableArrayList(KEY_FILES)));
                    break;
                case MSG_DOWNLOAD_RESULT:
                    reply.putBoolean("handle_msg_result", onDownloadResult(data.getParcelable(KEY_FILE)));
                    break;
                case MSG_UPLOAD_PROGRESS:
                    // Progress updates put nothing in the reply, so only method_key goes back.
                    onUploadProgress(data.getParcelable(KEY_FILE), data.getDouble("progress"));
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    onDownloadProgress(data.getParcelable(KEY_FILE), data.getDouble("progress"));
                    break;
                case MSG_UPDATE_SYNC_STATE:
                    updateSyncState(data.getBoolean("upload_state"), data.getBoolean("download_state"),
                            data.getInt("sync_result"));
                    break;
                default:
                    // Codes of 69 and up reach this case and get no reply.
                    return;
            }
        } catch (Exception e) {
            // A failing hook or a bad bundle is logged, and the sender receives no reply.
            CloudLog.e(TAG, "handleStreamMessage " + msg.what + " " + e);
            return;
        }
        if (msg.replyTo != null) {
            // Echoing method_key lets the sender match the reply to its request; msg.arg1 is
            // handed back to returnMsg as well.
            reply.putString("method_key", data.getString("method_key"));
            returnMsg(msg.replyTo, msg.what, reply, msg.arg1);
        }
    }
}

/*
 * Runs metadata backup and recovery for a data type, module and zone through one shared instance.
 * Each call puts its prefixed key into running while its blocking request is in flight. A stop
 * method overwrites the matching entries with a stop error, which the call finds when it removes
 * its entry afterwards and reports instead of the server's answer. Recovery reads the last
 * sysVersion from a private SharedPreferences file, asks for the next page, and stores the highest
 * sysVersion it sees. recoveryStartVersion keeps where a recovery began, so completeRecovery can
 * restore that version when the recovery fails. The clear methods drop stored versions by exact
 * key or by prefix.
 */
package com.heytap.cloudkit.libsync.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.transition.SharedHelpers;

import cloud.http.CloudServices;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult;
import com.heytap.cloudkit.libsync.bean.CloudQueryMetaDataRequest;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataBackupNoIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataRecoveryNoIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.helper.Utils;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseError;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseRecord;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudMetaDataServerCount;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Metadata backup and recovery against the cloud kit's data host. A recovery hands out one page a
 * call, of the records newer than the sysVersion stored for the record type; a failed recovery
 * goes back to the sysVersion it started from.
 */
public class CloudMetaDataSyncImpl {
    private static final String TAG = "CloudMetaDataSyncImpl";
    private static final String PREFS_NAME = "cloudkit_metadata_sync";
    /**
     * Records asked for per recovery page.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * The two prefixes keep backup and recovery entries apart in running, so a prefix stop reaches
     * only one kind.
     */
    private static final String BACKUP = "backup_";
    private static final String RECOVERY = "recovery_";

    /**
     * Created when the class loads and returned by getInstance.
     */
    private static final CloudMetaDataSyncImpl INSTANCE = new CloudMetaDataSyncImpl();

    /** Running backups and recoveries (prefix plus key) and the error a stop gave them. */
    private final Map<String, CloudKitError> running = new ConcurrentHashMap<>();
    /** Per key the sysVersion an unfinished recovery started from. */
    private final Map<String, Long> recoveryStartVersion = new ConcurrentHashMap<>();

    public interface ReportSyncEndCallBack {
        void onSuccess();

        void onError(CloudKitError error);
    }

    public static class BackupRsp {
        public List<CloudBackupResponseRecord> successRecords;
        public List<ErrorRecord> errorRecords;
    }

    /** A record the server refused: its id, the server's JSON of it and the server's code. */
    public static class ErrorRecord {
        public String sysRecordId;
        public String sysRecordInfo;
        public int code;
        public String errmsg;
    }

    public static class RecoveryRsp {
        public List<CloudMetaDataRecord> records;
        public boolean hasMore;
        public long remainCount;
    }

    public static class BackupRequest {
        public int recordTypeVersion;
        public List<CloudMetaDataRecord> records;
    }

    public static class RecoveryRequest {
        public int recordTypeVersion;
        public long sysVersion;
        public int pageSize;
    }

    public static CloudMetaDataSyncImpl getInstance() {
        return INSTANCE;
    }

    private static CloudHostService service() {
        return CloudServices.getService(CloudHostService.class);
    }

    private static SharedPreferences prefs() {
        // Read through the static cloudContext; MODE_PRIVATE keeps the file to this app.
        return SharedHelpers.cloudContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static CloudKitError serverError(CloudBaseResponse<?> response) {
        // Every server failure maps to ERROR_OTHER with the HTTP code and message formatted in,
        // and the whole response attached.
        CloudKitError error = CloudKitError.createByFormat(CloudKitError.ERROR_OTHER, String.valueOf(response.code),
                response.errmsg);
        CloudKitError.setServerRspInfo(error, response);
        return error;
    }

    public void startBackup(String module, String zone, String requestSource, CloudDataType cloudDataType,
            int recordTypeVersion, CloudMetaDataBackupNoIpcAdapter adapter) {
        String runKey = BACKUP + Utils.getKey(cloudDataType, module, zone);
        // NO_ERROR means running and not stopped; a second backup under the same key overwrites
        // the entry.
        running.put(runKey, CloudKitError.NO_ERROR);
        BackupRequest request = new BackupRequest();
        request.recordTypeVersion = recordTypeVersion;
        // The adapter's records are sent as they are, with no paging.
        request.records = adapter.records;
        CloudBaseResponse<BackupRsp> response = CloudHttpProxy.execute(
                service().backupMetaData(cloudDataType.getType(), module, zone, request));
        // A stop that lands between the put and this remove shows up here; a stop that comes
        // before the put or after the remove does not affect this call.
        CloudKitError stop = running.remove(runKey);
        // A stop wins over the server's answer, even a 200 one.
        if (stop != null && !stop.isSuccess()) {
            adapter.callback.onError(cloudDataType, stop);
        } else if (response.code != HttpURLConnection.HTTP_OK || response.data == null) {
            adapter.callback.onError(cloudDataType, serverError(response));
        } else {
            // A null success list becomes an empty list.
            adapter.callback.onSuccess(cloudDataType,
                    response.data.successRecords == null ? new ArrayList<>() : response.data.successRecords,
                    errors(response.data.errorRecords));
        }
    }

    /** The refused records, each with its server code as the error's sub server code. */
    private static List<CloudBackupResponseError> errors(List<ErrorRecord> records) {
        List<CloudBackupResponseError> errors = new ArrayList<>();
        // A null refused list is treated as empty.
        for (ErrorRecord record : records == null ? new ArrayList<ErrorRecord>() : records) {
            CloudBackupResponseError error = new CloudBackupResponseError();
            error.setSysRecordId(record.sysRecordId);
            error.setSysRecordInfo(record.sysRecordInfo);
            CloudKitError cloudKitError = CloudKitError.createByFormat(CloudKitError.ERROR_OTHER,
                    String.valueOf(record.code), record.errmsg);
            cloudKitError.setSubServerErrorCode(record.code);
            error.setCloudKitError(cloudKitError);
            errors.add(error);
        }
        return errors;
    }

    public void startRecovery(String module, String zone, String requestSource, CloudDataType cloudDataType,
            int recordTypeVersion, CloudMetaDataRecoveryNoIpcAdapter adapter) {
        String key = Utils.getKey(cloudDataType, module, zone);
        String runKey = RECOVERY + key;
        // A key never stored starts from version 0.
        long sysVersion = prefs().getLong(key, 0L);
        // putIfAbsent keeps the version from the first page of a recovery; for example, it starts
        // at 0, pages raise the stored value to 500 and then 900, and a failed completeRecovery
        // puts 0 back.
        recoveryStartVersion.putIfAbsent(key, sysVersion);
        // Registered after the start version is kept, so a stop still leaves that version in place
        // for completeRecovery.
        running.put(runKey, CloudKitError.NO_ERROR);
        RecoveryRequest request = new RecoveryRequest();
        request.recordTypeVersion = recordTypeVersion;
        request.sysVersion = sysVersion;
        request.pageSize = PAGE_SIZE;
        CloudBaseResponse<RecoveryRsp> response = CloudHttpProxy.execute(
                service().recoveryMetaData(cloudDataType.getType(), module, zone, request));
        CloudKitError stop = running.remove(runKey);
        if (stop != null && !stop.isSuccess()) {
            adapter.callback.onError(cloudDataType, stop);
        } else if (response.code != HttpURLConnection.HTTP_OK || response.data == null) {
            adapter.callback.onError(cloudDataType, serverError(response));
        } else {
            List<CloudMetaDataRecord> records = response.data.records == null ? new ArrayList<>() : response.data.records;
            // The search starts from the stored version, so an empty page or older records never
            // move it back; with 500 stored and records at 520 and 510, 520 is saved.
            long maxVersion = sysVersion;
            for (CloudMetaDataRecord record : records) {
                maxVersion = Math.max(maxVersion, record.getSysVersion());
            }
            // Saved before the callback, so the next call asks for the following page;
            // SharedPreferences.apply updates memory at once and writes to disk later.
            prefs().edit().putLong(key, maxVersion).apply();
            // The page's record count is passed alongside hasMore and the server's remaining
            // count.
            adapter.callback.onSuccess(cloudDataType, records, response.data.hasMore, records.size(),
                    response.data.remainCount);
        }
    }

    public void completeRecovery(String module, String zone, boolean isSuccess, CloudDataType cloudDataType,
            long metaDataTotalCount, String zoneSyncToken, IGetBizMetaDataDbAgent dbAgent,
            ICompleteRecoveryCallback completeRecoveryCallback) {
        String key = Utils.getKey(cloudDataType, module, zone);
        // Tracking of the start version ends here whether or not the recovery worked.
        Long startVersion = recoveryStartVersion.remove(key);
        // A rollback happens only on failure and only when this process recorded a start; on
        // success the last stored version stays.
        if (!isSuccess && startVersion != null) {
            prefs().edit().putLong(key, startVersion).apply();
        }
        CloudLog.i(TAG, "completeRecovery " + key + " " + isSuccess + ", count:" + metaDataTotalCount);
        if (completeRecoveryCallback != null) {
            // The callback always gets NO_ERROR, whatever isSuccess was.
            completeRecoveryCallback.onComplete(CloudKitError.NO_ERROR);
        }
    }

    public CloudMetaDataServerCount getServerCount(String module, String zone, String requestSource,
            CloudDataType cloudDataType, int recordTypeVersion) {
        CloudBaseResponse<Long> response = CloudHttpProxy.execute(
                service().getMetaDataCount(cloudDataType.getType(), module, zone));
        if (response.code != HttpURLConnection.HTTP_OK || response.data == null) {
            // A failed count reports 0 along with the error.
            return new CloudMetaDataServerCount(0L, serverError(response));
        }
        return new CloudMetaDataServerCount(response.data, CloudKitError.NO_ERROR);
    }

    public CloudGetMetaDataResult getMetaDataList(String module, String zone, String requestSource,
            CloudDataType cloudDataType, List<String> recordIds) {
        CloudBaseResponse<List<CloudMetaDataRecord>> response = CloudHttpProxy.execute(
                service().queryMetaData(cloudDataType.getType(), module, zone, recordIds));
        if (response.code != HttpURLConnection.HTTP_OK || response.data == null) {
            return new CloudGetMetaDataResult(serverError(response));
        }
        return new CloudGetMetaDataResult(CloudKitError.NO_ERROR, response.data);
    }

    public CloudGetMetaDataResult getMetaDataList(String module, CloudDataType cloudDataType,
            CloudQueryMetaDataRequest request) {
        if (request == null) {
            // A null request fails at once with ERROR_INPUT_PARAM, and no request is sent.
            return new CloudGetMetaDataResult(CloudKitError.ERROR_INPUT_PARAM);
        }
        // The query goes out with requestSource null.
        return getMetaDataList(module, request.zone, null, cloudDataType, request.recordIds);
    }

    public CloudKitError clearSysVersion(String module, String zone, CloudDataType cloudDataType) {
        // With the key gone, the next recovery for it starts from 0; recoveryStartVersion is not
        // touched.
        prefs().edit().remove(Utils.getKey(cloudDataType, module, zone)).apply();
        return CloudKitError.NO_ERROR;
    }

    public void clearSysVersionByDataType(CloudDataType cloudDataType) {
        clearSysVersionByPrefix(cloudDataType.getType() + "_");
    }

    public void clearSysVersionByModule(String module, CloudDataType cloudDataType) {
        clearSysVersionByPrefix(cloudDataType.getType() + "_" + module + "_");
    }

    private void clearSysVersionByPrefix(String prefix) {
        SharedPreferences.Editor editor = prefs().edit();
        // All matching keys are removed through one editor and written in a single apply.
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** Marks the running backups or recoveries whose key starts with prefix as stopped. */
    private void stop(String prefix, int stopType, int bizSubErrorCode) {
        // On a ConcurrentHashMap, entry.setValue writes into the map, and each call reads that
        // value back when it removes its key.
        for (Map.Entry<String, CloudKitError> entry : running.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                // The stop error carries the entry's key as its detail text.
                entry.setValue(CloudKitError.createFormatErrorByStopType(CloudKitError.ERROR_OTHER, stopType,
                        bizSubErrorCode, entry.getKey()));
            }
        }
    }

    public void stopAllBackup(int stopType, int bizSubErrorCode) {
        stop(BACKUP, stopType, bizSubErrorCode);
    }

    public void stopAllRecovery(int stopType, int bizSubErrorCode) {
        stop(RECOVERY, stopType, bizSubErrorCode);
    }

    public void stopAllBackupAndRecovery(int stopType, int bizSubErrorCode) {
        // Backups are marked first, then recoveries, in two separate prefix passes.
        stopAllBackup(stopType, bizSubErrorCode);
        stopAllRecovery(stopType, bizSubErrorCode);
    }

    public void stopBackup(CloudDataType cloudDataType, String module, String zone, int stopType, int bizSubErrorCode) {
        stop(BACKUP + Utils.getKey(cloudDataType, module, zone), stopType, bizSubErrorCode);
    }

    public void stopBackupByDataType(CloudDataType cloudDataType, int stopType, int bizSubErrorCode) {
        stop(BACKUP + cloudDataType.getType() + "_", stopType, bizSubErrorCode);
    }

    public void stopBackupByModule(CloudDataType cloudDataType, String module, int stopType, int bizSubErrorCode) {
        stop(BACKUP + cloudDataType.getType() + "_" + module + "_", stopType, bizSubErrorCode);
    }

    public void stopRecovery(CloudDataType cloudDataType, String module, String zone, int stopType,
            int bizSubErrorCode) {
        stop(RECOVERY + Utils.getKey(cloudDataType, module, zone), stopType, bizSubErrorCode);
    }

    public void stopRecoveryByDataType(CloudDataType cloudDataType, int stopType, int bizSubErrorCode) {
        stop(RECOVERY + cloudDataType.getType() + "_", stopType, bizSubErrorCode);
    }

    public void stopRecoveryByModule(CloudDataType cloudDataType, String module, int stopType, int bizSubErrorCode) {
        stop(RECOVERY + cloudDataType.getType() + "_" + module + "_", stopType, bizSubErrorCode);
    }

    /** Tells the server a sync of the record type ended. */
    public void reportSyncEnd(String cpLabel, String recordType, CloudDataType cloudDataType, String requestSource,
            ReportSyncEndCallBack callback) {
        CloudBaseResponse<Object> response = CloudHttpProxy.execute(
                service().reportSyncEnd(cloudDataType.getType(), cpLabel, recordType));
        // Only HTTP 200 counts as success; any other code goes to onError with the server's
        // details.
        if (response.code == HttpURLConnection.HTTP_OK) {
            callback.onSuccess();
        } else {
            callback.onError(serverError(response));
        }
    }
}

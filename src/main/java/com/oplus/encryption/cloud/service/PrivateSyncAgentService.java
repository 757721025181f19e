/*
 * Bridges the app's encrypted private files to a cloud stream-sync SDK. The SDK calls these
 * overrides to learn supported modules and endpoint URLs, to pull metadata and file batches for
 * backup and recovery, and to report per-file upload and download results. Those results are
 * written back through the singleton sync database helper. Two flags shared across callbacks track
 * whether an upload or a download is in progress, and they decide which sync-state broadcast is
 * sent and when the end-of-sync broadcast fires. onCreate must run first, because every callback
 * relies on the context and helpers it sets.
 */
package com.oplus.encryption.cloud.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.heytap.cloud.sdk.account.Account;
import com.heytap.cloud.sdk.order.Operation;
import com.heytap.cloud.sdk.stream.BaseStreamAgentService;
import com.heytap.cloud.sdk.stream.StreamSyncFileParams;
import com.heytap.cloud.sdk.stream.StreamSyncManager;
import com.heytap.cloud.sdk.support.SupportModule;
import com.oplus.encryption.cloud.data.json.JsonPacketFactory;
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;
import com.oplus.encryption.cloud.data.model.ExtraInfo;
import com.oplus.encryption.cloud.utils.ArrayUtils;
import com.oplus.encryption.cloud.utils.CloudLog;
import com.oplus.encryption.cloud.utils.DownloadSyncUtil;
import com.oplus.encryption.cloud.utils.EncryptionSyncDBUtils;
import com.oplus.encryption.cloud.utils.SyncStateHelper;
import com.oplus.encryption.cloud.utils.UpLoadSyncUtil;

import common.FileProviderGrantUtil;
import common.SyncSwitchUtil;

import fileutil.EncryptedFileUtil;
import fileutil.FileExtensionUtils;

import com.oplus.encryption.common.cloud.CloudSyncSupportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.google.gson.JsonArray;

import com.oplus.encryption.common.cloud.CloudSyncPrefs;

/**
 * Most overrides only log and return a fixed value; the working ones cover dirty-data queries,
 * batch file selection, result handling, server metadata processing and the folder grant in
 * onBind.
 */
public class PrivateSyncAgentService extends BaseStreamAgentService {
    private static final String TAG = "PrivateSyncAgentService";
    /**
     * V1 and V2 module names are both advertised by getSupportModule; getUrlAndVersion picks the
     * V2 URL set only when the SDK reports the V2 module name for this package.
     */
    private static final String MODE_NAME_V1 = "privateSafe";
    private static final String SYNC_RECOVERY_URL_V1 = "privateSafe/v1/recovery.json";
    private static final String SYNC_RECOVERY_CONFRIM_URL_V1 = "privateSafe/v1/confirm.json";
    private static final String SYNC_RECOVERY_HASE_NEW_URL_V1 = "privateSafe/v1/has-new";
    private static final String SYNC_BACKUP_URL_V1 = "privateSafe/v1/backup.json";

    private static final String MODE_NAME_V2 = "PRIVATESAFE_SUPPORT_V2URL_FOR_SYNC";
    private static final String SYNC_RECOVERY_URL_V2 = "privateSafe/v2/recovery.json";
    private static final String SYNC_RECOVERY_CONFRIM_URL_V2 = "privateSafe/v2/confirm.json";
    private static final String SYNC_RECOVERY_HASE_NEW_URL_V2 = "privateSafe/v2/has-new";
    private static final String SYNC_BACKUP_URL_V2 = "privateSafe/v2/backup.json";

    /**
     * Set in onCreateAgent, which runs from onCreate; it stays null until then.
     */
    private EncryptionSyncDBUtils mEncryptionDataUtils;
    private JsonPacketFactory mPacketFactory;
    /**
     * Application context captured in onCreate and used for preferences, file paths and
     * broadcasts; it is null before onCreate.
     */
    public Context mAppContext;
    /**
     * Set when server recovery metadata throws; onMetaDataRecoveryEnd reports failure once and
     * then resets it.
     */
    private boolean mProcessRecoveryMegaDataFailed = false;
    /**
     * True from the first upload-state broadcast until getBatchUploadFiles finds nothing left;
     * while true, download-state broadcasts are suppressed.
     */
    private boolean mIsBackingUp = false;
    /**
     * True once a download-state broadcast is attempted, cleared when getBatchDownloadFiles finds
     * nothing left; while true, an empty upload batch sends no end broadcast.
     */
    private boolean mIsDownLoading = false;
    /**
     * Upload batches are capped at this count whatever maxNumber the SDK asks for.
     */
    private static final int UPLOAD_PER_SIZE = 10;
    /**
     * Time of the last throttled download broadcast; starting at 0 makes the first large-file
     * progress call broadcast at once.
     */
    private long mCurrentTime = 0;

    /**
     * Fetches the shared database helper and JSON packet factory; onCreate calls it after
     * mAppContext is set.
     */
    private void onCreateAgent() {
        mEncryptionDataUtils = EncryptionSyncDBUtils.getInstance();
        mPacketFactory = JsonPacketFactory.getInstance();
    }

    @Override
    public Bundle getSupportModule() {
        // The instance call comes before reading the static SDK version code.
        StreamSyncManager.getInstance();
        int cloudSdkVersionCode = StreamSyncManager.getCloudSDKVersionCode();
        ArrayList<SupportModule> supportModules = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putLong("cloud_sdk_version", cloudSdkVersionCode);
        Context context = mAppContext;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        long apkVersion;
        // A missing package falls back to version 0 instead of failing the whole support bundle.
        try {
            apkVersion = packageManager.getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            CloudLog.e("PackageNameUtils", "[getPackageVersion] NameNotFoundException e=" + e);
            apkVersion = 0L;
        }
        bundle.putLong("apk_version", apkVersion);
        bundle.putBoolean("cloud_sdk_new", true);
        // Builds two entries, V1 and V2, both marked supported under this service's package name.
        SupportModule.Builder builder = new SupportModule.Builder();
        builder.setModuleName(MODE_NAME_V1);
        builder.setPkgName(getPackageName());
        builder.setSupport(true);
        SupportModule v2Module = new SupportModule.Builder().setModuleName(MODE_NAME_V2)
                .setPkgName(getPackageName()).setSupport(true).build();
        supportModules.add(builder.build());
        supportModules.add(v2Module);
        bundle.putParcelableArrayList("sync_support_modules", supportModules);
        return bundle;
    }

    @Override
    public Bundle getUrlAndVersion(final Account account, Bundle bundle) {
        // The caller's cloud version is echoed back unchanged.
        int cloudVersion = bundle.getInt("key_cloud_version");
        Bundle result = new Bundle();

        Bundle supportBundle = StreamSyncManager.getInstance().getSupportModule(getPackageName());

        result.putInt("key_cloud_version", cloudVersion);
        // The step versions are fixed, so they do not depend on which URL set is chosen below.
        result.putString("key_sync_recovery_step_version", "Rv2");
        result.putString("key_sync_backup_step_version", "Bv1");
        CloudLog.d(TAG, "supportBundle=" + supportBundle);
        boolean isSupportV2 = false;

        // A null bundle, a null list or a list without the V2 name all leave isSupportV2 false, so
        // the V1 URLs are the default.
        if (supportBundle != null) {
            ArrayList<SupportModule> parcelArrayList = supportBundle.getParcelableArrayList("sync_support_modules");

            if (parcelArrayList != null) {
                for (SupportModule supportModule : parcelArrayList) {
                    // Null entries and empty names are skipped; one match is enough, and later
                    // entries cannot clear it.
                    if (supportModule != null
                            && !TextUtils.isEmpty(supportModule.getModuleName())
                            && supportModule.getModuleName().equals(MODE_NAME_V2)) {
                        isSupportV2 = true;
                    }
                }
            }
        }
        CloudLog.d(TAG, "getUrlAndVersion isSupportV2=" + isSupportV2);
        if (isSupportV2) {
            result.putString("key_sync_recovery_url", SYNC_RECOVERY_URL_V2);
            result.putString("key_sync_recovery_confrim_url", SYNC_RECOVERY_CONFRIM_URL_V2);
            result.putString("key_sync_recovery_hase_new_url", SYNC_RECOVERY_HASE_NEW_URL_V2);
            result.putString("key_sync_backup_url", SYNC_BACKUP_URL_V2);
            result.putString("key_url_default_config", "");
        } else {
            result.putString("key_sync_recovery_url", SYNC_RECOVERY_URL_V1);
            result.putString("key_sync_recovery_confrim_url", SYNC_RECOVERY_CONFRIM_URL_V1);
            result.putString("key_sync_recovery_hase_new_url", SYNC_RECOVERY_HASE_NEW_URL_V1);
            result.putString("key_sync_backup_url", SYNC_BACKUP_URL_V1);
            result.putString("key_url_default_config", "");
        }
        return result;
    }

    @Override
    public String getMetaDataCount(final Account account) {
        CloudLog.d(TAG, "getMetaDataCount");
        return null;
    }

    @Override
    public void onAccountLogin(final Account account) {
        CloudLog.d(TAG, "onAccountLogin");
    }

    @Override
    public void onAccountLogout(final boolean b, final Account account) {
        CloudLog.d(TAG, "onAccountLogout");
        // Logout clears only local sync status; the preference anchors written by the metadata
        // callbacks are left as they are.
        mEncryptionDataUtils.clearLocalSyncStatusForLogout();
    }

    @Override
    public boolean isLocalDataClear() {
        // The recovery anchor is written only by onMetaDataRecoveryEnd, so this reports cleared
        // data until the first recovery finishes. For example, an anchor of 0 returns true, and
        // any stored time above 0 returns false.
        long recoveryTime = CloudSyncPrefs.getSyncPreferences(mAppContext).getLong("key_meta_data_recovery_anchor",
                0L);

        boolean hasRecoveryAnchor = recoveryTime > 0L;
        CloudLog.d(TAG, "isLocalDataClear, hasRecoveryAnchor= " + hasRecoveryAnchor);
        return !hasRecoveryAnchor;
    }

    @Override
    public boolean getAppAuthorizationStatus(boolean b) {
        boolean supportSync = CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported();
        CloudLog.d(TAG, "getAppAuthorizationStatus, supportSync  = " + supportSync);
        return supportSync;
    }

    @Override
    public Bundle getDirtyData(final Account account) {
        CloudLog.d(TAG, "getDirtyData");
        // Returns null, not an empty bundle, when sync is unsupported or no rows qualify.
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return null;
        }
        // Only rows that already carry a file id are packed for metadata backup.
        List<EncryptionSyncInfo> encryptionSyncInfoList = mEncryptionDataUtils.getHasFileIdData();
        CloudLog.i(TAG, "getDirtyData size : " + (encryptionSyncInfoList == null ? null : encryptionSyncInfoList.size()));
        if (ArrayUtils.isEmpty(encryptionSyncInfoList)) {
            return null;
        }
        return EncryptionSyncDBUtils.convertSyncInfoToBundle(encryptionSyncInfoList, mPacketFactory);
    }

    @Override
    public Bundle getAllData(final Account account) {
        CloudLog.d(TAG, "getAllData");
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return null;
        }
        // The support check is repeated inside getDirtyData, so full data and dirty data are
        // always the same set of rows.
        return getDirtyData(account);
    }

    @Override
    public boolean hasDirtyData(final Account account) {
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return false;
        }
        // A positive answer also sends the upload broadcast, which sets mIsBackingUp before the
        // SDK begins asking for batches.
        boolean isHasDirtyData = mEncryptionDataUtils.hasDirtyData();
        if (isHasDirtyData) {
            sendUpLoadingBroadCast();
        }
        CloudLog.d(TAG, "hasDirtyData : " + isHasDirtyData);
        return isHasDirtyData;
    }

    @Override
    public void onMetaDataBackupStart(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "onMetaDataBackupStart");

    }

    @Override
    public void onMetaDataBackupEnd(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "onMetaDataBackupEnd bundle ");
        // The backup anchor is the local wall-clock time at the end callback, not a time taken
        // from the server bundle.
        long backupTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = CloudSyncPrefs.getSyncPreferences(mAppContext).edit();
        editor.putLong("key_meta_data_backup_anchor", backupTime);
        editor.apply();
    }

    @Override
    public void onMetaDataRecoveryStart(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "onMetaDataRecoveryStart");
        // The download state is not shown while an upload is underway, so the upload state stays
        // visible.
        if (!mIsBackingUp) {
            SyncStateHelper.getInstance(mAppContext).sendUpdateSyncStateChange(202);
        }
    }

    @Override
    public boolean onMetaDataRecoveryEnd(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "onMetaDataRecoveryEnd");
        // The anchor is written even when processing failed, so isLocalDataClear turns false after
        // any finished recovery.
        long recoveryTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = CloudSyncPrefs.getSyncPreferences(mAppContext).edit();
        editor.putLong("key_meta_data_recovery_anchor", recoveryTime);
        editor.apply();
        // The failure flag is consumed here: one failed recovery returns false once, and the next
        // recovery starts clean.
        if (mProcessRecoveryMegaDataFailed) {
            mProcessRecoveryMegaDataFailed = false;
            return false;
        }
        return true;
    }

    @Override
    public boolean onConfigInfo(final Account account, final String s) {
        CloudLog.d(TAG, "onConfigInfo" + s);
        return true;
    }

    @Override
    public String getMetaDataVersion(final Account account) {
        CloudLog.d(TAG, "getMetaDataVersion");
        return null;
    }

    @Override
    public int getNotSyncMetaDataCount(final Account account) {
        CloudLog.d(TAG, "getNotSyncMetaDataCount");
        return 0;
    }

    @Override
    public Bundle getManifestConfig(final String s) {
        return null;
    }

    @Override
    public ArrayList<StreamSyncFileParams> getBatchUploadFiles(long maxSize, int maxNumber) {
        CloudLog.d(TAG, "getBatchUploadFiles maxSize = " + maxSize + "  maxNumber = " + maxNumber);
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return new ArrayList<>();
        }
        // Passes the fixed cap of 10 instead of maxNumber; maxSize is still forwarded.
        ArrayList<StreamSyncFileParams> syncFileParams = UpLoadSyncUtil.getUploadFileList(mAppContext, maxSize, UPLOAD_PER_SIZE);
        CloudLog.d(TAG, "getBatchUploadFiles syncFileParams = " + (syncFileParams == null ? "null" : syncFileParams.size()));
        // An empty batch ends the upload phase. The end broadcast is sent only if no download is
        // running, otherwise the download path sends it when its own batch runs dry.
        if (ArrayUtils.isEmpty(syncFileParams)) {
            if (!mIsDownLoading) {
                sendSyncEndBroadCast();
            }
            mIsBackingUp = false;
        } else {
            // A non-empty batch re-asserts the upload state and keeps mIsBackingUp true.
            sendUpLoadingBroadCast();
        }
        return syncFileParams;
    }

    @Override
    public ArrayList<StreamSyncFileParams> getBatchDownloadFiles(long maxSize, int maxNumber) {
        CloudLog.d(TAG, "getBatchDownloadFiles maxSize = " + maxSize + "  maxNumber" + maxNumber);
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return new ArrayList<>();
        }
        // Unlike uploads, the SDK's maxNumber is forwarded unchanged.
        ArrayList<StreamSyncFileParams> syncFileParams = DownloadSyncUtil.getDownloadFileList(mAppContext, maxSize, maxNumber);
        CloudLog.d(TAG, "getBatchDownloadFiles, syncFileParams.size  = " + (syncFileParams == null ? "null" : syncFileParams.size()));
        // Mirrors the upload case: the end broadcast waits if a backup is still running. An empty
        // list, not null, is returned.
        if (ArrayUtils.isEmpty(syncFileParams)) {
            if (!mIsBackingUp) {
                sendSyncEndBroadCast();
            }
            mIsDownLoading = false;
            return new ArrayList<>();
        }
        // Every selected file gets state 2001 in the database by path and MD5 before the SDK
        // starts fetching; null entries are skipped with a warning.
        for (StreamSyncFileParams syncFileParam : syncFileParams) {
            if (syncFileParam == null) {
                CloudLog.w(TAG, " getBatchDownloadFiles , syncFileParam is null ,continue");
                continue;
            }
            String md5 = syncFileParam.getFileMD5();
            String path = syncFileParam.getFilePath();
            CloudLog.vPath(TAG, "getBatchDownloadFiles, fileMD5=" + md5 + ", path=", syncFileParam.getFilePath());
            mEncryptionDataUtils.updateDownloadStateByPathAndMd5(path, md5, 2001);
        }
        // One batch broadcast is sent per non-empty batch, after all the rows are marked.
        sendBatchFilesBroadCast();
        return syncFileParams;
    }

    @Override
    public boolean onBatchUploadResults(final ArrayList<StreamSyncFileParams> arrayList) {
        CloudLog.d(TAG, "onBatchUploadResults, arrayList.size =" + (arrayList == null ? null : arrayList.size()));
        // Reports success only for a non-null, non-empty result list; the per-file work happens in
        // onUploadResult.
        return ArrayUtils.isNotEmpty(arrayList);
    }

    @Override
    public boolean onUploadResult(final StreamSyncFileParams streamSyncFileParams) {
        // A null result is rejected before any path handling.
        if (streamSyncFileParams == null) {
            CloudLog.w(TAG, "onUploadResult streamSyncFileParams is null");
            return false;
        }
        String path = streamSyncFileParams.getFilePath();
        CloudLog.d(TAG, "onUploadResult:  getFilePath:" + FileExtensionUtils.maskPath(streamSyncFileParams.getFilePath())
                + ", mCachePath:" + FileExtensionUtils.maskPath(streamSyncFileParams.getCachePath())
                + ",mSize:" + streamSyncFileParams.getSize()
                + ", mModuleName:" + streamSyncFileParams.getModuleName()
                + ",mFileId:" + streamSyncFileParams.getFileId()
                + ", mPriority:" + streamSyncFileParams.getPriority()
                + ",mResult:" + streamSyncFileParams.getResult()
                + ", mFileMD5:" + streamSyncFileParams.getFileMD5()
                + ",mExtraInfo:" + streamSyncFileParams.getExtraInfo()
                + ", mSpaceId:" + streamSyncFileParams.getSpaceId()
                + ",mFileUri" + FileExtensionUtils.maskPath(FileExtensionUtils.uriToString(streamSyncFileParams.getFileUri()))
                + ", mCacheUri:" + FileExtensionUtils.maskPath(FileExtensionUtils.uriToString(streamSyncFileParams.getCacheUri()))
                + ",mhttpCode:" + streamSyncFileParams.gethttpCode()
                + ", mServiceCode:" + streamSyncFileParams.getServiceCode());
        int syncResult = streamSyncFileParams.getResult();
        CloudLog.d(TAG, "onUploadResult: syncResult " + syncResult);

        // An original gid in the extra JSON selects the update that also stores the file size.
        ExtraInfo extraInfo = UpLoadSyncUtil.parseExtraInfoFromJsonString(streamSyncFileParams.getExtraInfo());
        boolean isHasOriginGid = extraInfo != null
                && !TextUtils.isEmpty(extraInfo.getOriginal_gid());

        String md5 = streamSyncFileParams.getFileMD5();
        // The SDK file path is mapped to an encryption name and then to the local encrypted path
        // that keys the database row.
        String encryptionName = EncryptedFileUtil.getEncryptionName(path);
        if (TextUtils.isEmpty(encryptionName)) {
            CloudLog.w(TAG, "[onUploadResult] encryptionName is null or empty");
            return false;
        }
        String destPath = EncryptedFileUtil.getEncryptionPath(encryptionName);

        // The row may have been deleted while the upload ran; the leftover sync copy is removed
        // and the result is refused.
        if (mEncryptionDataUtils.querySyncInfoByPath(destPath) == null) {
            CloudLog.ePath(TAG, ", md5: " + md5 + "onUploadResult: encryption in db not found path: ", destPath);
            //数据库中已删除，清除下载或上传成功过程中产生的临时文件
            String filePath = EncryptedFileUtil.getSyncFilePath(mAppContext, encryptionName);
            EncryptedFileUtil.deleteFile(filePath);
            return false;
        }
        boolean updateDb;
        String fileId = streamSyncFileParams.getFileId();
        // Result 2 counts as success only with a non-empty file id; without one, the row is marked
        // failed with 1003 just like codes 3 and 7.
        if (2 == syncResult) {
            if (TextUtils.isEmpty(fileId)) {
                CloudLog.d(TAG, "onUploadResult FileSyncResult.fileId is empty ");
                updateDb = mEncryptionDataUtils.updateFailedByPathAndMd5(destPath, md5, 1003);
            } else {
                if (isHasOriginGid) {
                    long fileSize = streamSyncFileParams.getSize();
                    updateDb = mEncryptionDataUtils.updateUploadRecord(fileId, md5, fileSize, destPath);
                } else {
                    updateDb = mEncryptionDataUtils.updateRecordByPathAndMd5(fileId, md5, destPath);
                }
            }
        } else if (3 == syncResult || 7 == syncResult) {
            CloudLog.dPath(TAG, " fileId = " + fileId + "onUploadResult FileSyncResult.FILE_STATE_FAIL ", destPath);
            updateDb = mEncryptionDataUtils.updateFailedByPathAndMd5(destPath, md5, 1003);
        } else if (4 == syncResult || 5 == syncResult) {
            updateDb = mEncryptionDataUtils.updateCancelByPathAndMd5(destPath, md5, 2004);
        } else {
            //其他结果，清除下载或上传过程中产生的临时文件
            String filePath = EncryptedFileUtil.getSyncFilePath(mAppContext, encryptionName);
            EncryptedFileUtil.deleteFile(filePath);
            return true;
        }

        // A failed database write is only logged; the SDK sees it through the false return.
        if (!updateDb) {
            CloudLog.dPath(TAG, " onUploadResult updateDb failed ", destPath);
        }
        return updateDb;
    }

    @Override
    public boolean onBatchDownloadResults(final ArrayList<StreamSyncFileParams> arrayList) {
        CloudLog.d(TAG, "onBatchDownloadResults arrayList.size = " + (arrayList == null ? null : arrayList.size()));
        // An empty list or unsupported sync returns false; otherwise true, since each file is
        // handled in onDownloadResult.
        if (ArrayUtils.isEmpty(arrayList)) {
            CloudLog.w(TAG, "onBatchDownloadResults: return false ");
            return false;
        }
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            CloudLog.w(TAG, "onBatchDownloadResults: return false ");
            return false;
        }
        return true;
    }

    @Override
    public boolean onDownloadResult(final StreamSyncFileParams streamSyncFileParams) {
        CloudLog.d(TAG, "onDownloadResult");
        // Unsupported sync refuses each result without touching the database.
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return false;
        }
        return processDownloadResult(streamSyncFileParams);
    }

    /**
     * Sends the download-state broadcast before dispatching, so mIsDownLoading is set even when
     * the result fails. Code 2 goes to the success handler, 8 to the not-found handler, and every
     * other code to the failure handler.
     */
    private boolean processDownloadResult(StreamSyncFileParams streamSyncFileParams) {
        if (streamSyncFileParams == null) {
            CloudLog.d("processDownloadResult streamSyncFileParams null");
            return false;
        }
        CloudLog.d(TAG, "processDownloadResult:  getFilePath:" + FileExtensionUtils.maskPath(streamSyncFileParams.getFilePath())
                + ", mCachePath:" + FileExtensionUtils.maskPath(streamSyncFileParams.getCachePath())
                + ",mSize:" + streamSyncFileParams.getSize()
                + ", mModuleName:" + streamSyncFileParams.getModuleName()
                + ",mFileId:" + streamSyncFileParams.getFileId()
                + ", mPriority:" + streamSyncFileParams.getPriority()
                + ",mResult:" + streamSyncFileParams.getResult()
                + ", mFileMD5:" + streamSyncFileParams.getFileMD5()
                + ",mExtraInfo:" + streamSyncFileParams.getExtraInfo()
                + ", mSpaceId:" + streamSyncFileParams.getSpaceId()
                + ",mFileUri" + FileExtensionUtils.maskPath(FileExtensionUtils.uriToString(streamSyncFileParams.getFileUri()))
                + ", mCacheUri:" + FileExtensionUtils.maskPath(FileExtensionUtils.uriToString(streamSyncFileParams.getCacheUri()))
                + ",mhttpCode:" + streamSyncFileParams.gethttpCode()
                + ", mServiceCode:" + streamSyncFileParams.getServiceCode());
        sendDownLoadingBroadCast();
        int result = streamSyncFileParams.getResult();
        CloudLog.d(TAG, " processDownloadResult ,result = " + result);
        boolean processDownloadResult;
        if (2 == result) {
            processDownloadResult = mEncryptionDataUtils.processDownloadResultSucNew(streamSyncFileParams);
        } else if (8 == result) {
            processDownloadResult = mEncryptionDataUtils.processDownloadResultNoFound(streamSyncFileParams);
        } else {
            processDownloadResult = mEncryptionDataUtils.processDownloadResultFailed(streamSyncFileParams);
        }
        return processDownloadResult;
    }

    @Override
    public void cancel(final Account account) {
        CloudLog.d(TAG, "cancel");

    }

    @Override
    public String getModuleName() {
        CloudLog.d(TAG, "getModuleName");
        return "privatesafe";
    }

    @Override
    public int isCanCloseSyncSwitch(final Account account) {
        CloudLog.d(TAG, "isCanCloseSyncSwitch");
        // Returns 0 when the switch may close and 1 when it may not.
        if (SyncSwitchUtil.canCloseSyncSwitch(mAppContext)) {
            return 0;
        }
        return 1;
    }

    @Override
    public ArrayList<Operation> onGetSqence(final Account account, final String s, final int i) {
        return null;
    }

    @Override
    public void onSyncSwitchStatusChange(final boolean isOn) {
        CloudLog.d(TAG, "onSyncSwitchStatusChange : " + isOn);
        // Turning the switch off clears local sync status the same way logout does; turning it on
        // does nothing here.
        if (!isOn) {
            mEncryptionDataUtils.clearLocalSyncStatusForLogout();
        }
    }

    @Override
    public void processBackupResultFromServer(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "processBackupResultFromServer, bundle.");
        // Exceptions from the SDK's bundle parsing are logged and swallowed, so one bad bundle
        // cannot end the callback.
        try {
            super.processBackupResultFromServer(bundle, account);
        } catch (Exception e) {
            CloudLog.d(TAG, "processBackupResultFromServer, bundle. e = " + e);
        }
    }

    @Override
    public void processBackupResultFromServer(final String s, final JsonArray jsonArray, final Account account) {
        CloudLog.d(TAG, "processBackupResultFromServer, opType = " + s);
        // Unsupported sync is checked only for non-empty arrays, so empty input is always just
        // logged.
        if (jsonArray != null && jsonArray.size() > 0) {
            if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
                return;
            }
            CloudLog.d(TAG, "processBackupResultFromServer, json. opType = " + s);
            // Add and update share one handler; syncdelete has its own; any other op type is
            // ignored and returns quietly.
            if ("add".equals(s)) {
                mEncryptionDataUtils.onServerAddedOrUpdateForBackup(mPacketFactory, jsonArray);
            } else if ("update".equals(s)) {
                mEncryptionDataUtils.onServerAddedOrUpdateForBackup(mPacketFactory, jsonArray);
            } else if ("syncdelete".equals(s)) {
                mEncryptionDataUtils.onServerDeletedForBackup(mPacketFactory, jsonArray);
            }
            return;
        }
        CloudLog.d(TAG, "processBackupResultFromServer, json. Empty data, opType = " + s);
    }

    @Override
    public Bundle processRecoveryDataFromServer(final Bundle bundle, final Account account) {
        CloudLog.d(TAG, "processRecoveryDataFromServer bundle.");
        // On any exception this returns null instead of the parsed bundle.
        try {
            return super.processRecoveryDataFromServer(bundle, account);
        } catch (Exception e) {
            CloudLog.e(TAG, "processRecoveryDataFromServer bundle. e: ", e);
        }
        return null;
    }

    @Override
    public JsonArray processRecoveryDataFromServer(final String s, final JsonArray jsonArray, final Account account) {
        CloudLog.d(TAG, "processRecoveryDataFromServer, opType = " + s + "---jsonArray.size()---"
                + (jsonArray == null ? null : jsonArray.size()));
        // Support is checked before the array size, so unsupported sync returns null even for
        // data.
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncSupported()) {
            return null;
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            // Errors in the add, update or delete handling are caught and flagged for
            // onMetaDataRecoveryEnd. The array is still returned and the download broadcast still
            // sent, so the SDK treats the batch as handled.
            try {
                if ("add".equals(s) || "update".equals(s)) {
                    DownloadSyncUtil.onServerAddOrUpdateForRecovery(this, mPacketFactory, jsonArray, s);
                } else if ("syncdelete".equals(s) || "delete".equals(s)) {
                    DownloadSyncUtil.onServerDeletedForRecovery(this, mPacketFactory, jsonArray);
                }
            } catch (Exception e) {
                mProcessRecoveryMegaDataFailed = true;
                CloudLog.e(TAG, "processRecoveryDataFromServer fail " + e.getMessage());
            }
            sendDownLoadingBroadCast();
            return jsonArray;
        }
        CloudLog.d(TAG, "processRecoveryDataFromServer, json. Empty data");
        return null;
    }

    @Override
    public Uri processRecoveryDataFromServer(final String s, final Uri uri, final Account account) {
        CloudLog.dPath(TAG, "processRecoveryDataFromServer, Uri. dataUri = ", FileExtensionUtils.uriToString(uri));
        // Same wrapping as the bundle overload: an exception yields a null Uri.
        try {
            return super.processRecoveryDataFromServer(s, uri, account);
        } catch (Exception e) {
            CloudLog.e(TAG, "processRecoveryDataFromServer, Uri. e: ", e);
        }
        return null;
    }

    @Override
    public void processBackupResultFromServer(final String s, final Uri uri, final Account account) {
        CloudLog.dPath(TAG, "processBackupResultFromServer opType = " + s + " uri = ", FileExtensionUtils.uriToString(uri));
        // Errors are logged at debug level and swallowed, as in the bundle overload.
        try {
            super.processBackupResultFromServer(s, uri, account);
        } catch (Exception e) {
            CloudLog.d(TAG, "processBackupResultFromServer, Uri. e = " + e);
        }
    }

    @Override
    public void onUploadProgress(final StreamSyncFileParams streamSyncFileParams, final double v) {
        CloudLog.d(TAG, "onUploadProgress  progress = " + v);
    }

    @Override
    public void onDownloadProgress(StreamSyncFileParams streamSyncFileParams, double v) {
        if (streamSyncFileParams == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only files over 25000000 bytes broadcast here, at most once per 5000 ms. For example,
        // with mCurrentTime 0, a 30000000-byte file broadcasts on its first call, skips a call 3 s
        // later, and broadcasts again 6 s after the last one.
        if (streamSyncFileParams.getSize() > 25000000L) {
            //大文件下载进度回调频繁,大于25000000字节的文件时，回调进度,且每5s更新一次广播，
            if ((now - mCurrentTime) > 5000) {
                sendDownLoadingBroadCast();
                mCurrentTime = now;
                CloudLog.d(TAG, " onDownloadProgress ,send download");
            }
        }
        CloudLog.d(TAG, "onDownloadProgress "
                + " file Size = " + streamSyncFileParams.getSize() + " progress = " + v);
    }

    @Override
    public void onForegroundDownloadProgress(final StreamSyncFileParams streamSyncFileParams, final double v) {
        CloudLog.d(TAG, "onForegroundDownloadProgress progress = " + v);

    }

    @Override
    public boolean onForegroundDownloadResult(final StreamSyncFileParams streamSyncFileParams) {
        CloudLog.d(TAG, "onForegroundDownloadResult");
        return false;
    }

    @Override
    public ArrayList<StreamSyncFileParams> notifyShareFiles(final ArrayList<StreamSyncFileParams> arrayList) {
        return null;
    }

    @Override
    public void updateSyncState(boolean uploadState, boolean downloadState, int syncResult) {
        CloudLog.d(TAG, "updateSyncState uploadState = "
                + uploadState + " downloadState = " + downloadState + " syncResult = " + syncResult);
    }

    @Override
    public Bundle getShareImages(final ArrayList<String> arrayList) {
        CloudLog.d(TAG, "getShareImages arrayList.size = " + (arrayList == null ? null : arrayList.size()));
        return null;
    }

    @Override
    public void onCreate() {
        // The context must be captured before onCreateAgent and before any SDK callback that reads
        // mAppContext.
        super.onCreate();
        CloudLog.d(TAG, "onCreate, this =" + this);
        mAppContext = getApplicationContext();
        onCreateAgent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Creates the sync folder and the decrypted download folder before binding, so transfers
        // have somewhere to land.
        String path = EncryptedFileUtil.getSyncFilePath(mAppContext, null);
        FileExtensionUtils.makeDirs(path, true);
        Context context = mAppContext;
        String decryptedRootPath = EncryptedFileUtil.buildPath(context, "decrypted/cloud_download", null);
        FileExtensionUtils.makeDirs(decryptedRootPath, true);
        Context appContext = mAppContext;
        String folderPath = EncryptedFileUtil.getSyncFilePath(appContext, null);
        // An empty folder path skips the grant but still binds.
        if (folderPath.length() == 0) {
            CloudLog.w("FileUtil", "[setUriFolderPermission] context=" + appContext + " or path is null");
        } else {
            File folder = new File(folderPath);
            Uri folderUri;
            // A failed Uri lookup is reported through onGrantFailed; binding still goes ahead
            // without a grant.
            try {
                folderUri = FileProvider.getUriForFile(appContext, "com.oplus.encryption", folder);
            } catch (IllegalArgumentException e) {
                CloudLog.e("FileUtil", "[setUriFolderPermission] FileProvider getUriForFile error: " + e);
                FileProviderGrantUtil.onGrantFailed(appContext);
                return super.onBind(intent);
            }
            // read, write, persistable and prefix grant for the cloud app
            appContext.grantUriPermission("com.heytap.cloud", folderUri, 195);
        }
        return super.onBind(intent);
    }

    /**
     * Marks a backup as running, which suppresses download-state broadcasts until an empty upload
     * batch clears it.
     */
    private void sendUpLoadingBroadCast() {
        mIsBackingUp = true;
        SyncStateHelper.getInstance(mAppContext).sendUpdateSyncStateChange(204);
    }

    /**
     * Always marks a download as running, even when the broadcast itself is suppressed by an
     * active backup.
     */
    private void sendDownLoadingBroadCast() {
        if (!mIsBackingUp) {
            SyncStateHelper.getInstance(mAppContext).sendUpdateSyncStateChange(202);
        }
        mIsDownLoading = true;
    }

    /**
     * Sent once per non-empty download batch, after its rows are marked.
     */
    private void sendBatchFilesBroadCast() {
        SyncStateHelper.getInstance(mAppContext).sendUpdateSyncStateChange(203);
    }

    /**
     * Called only from the empty-batch branches, and only when the other direction is idle, so it
     * fires once the last running phase ends.
     */
    private void sendSyncEndBroadCast() {
        CloudLog.d(TAG, " sendSyncEndBroadCast ");
        SyncStateHelper.getInstance(mAppContext).sendUpdateSyncStateChange(210);
    }
}

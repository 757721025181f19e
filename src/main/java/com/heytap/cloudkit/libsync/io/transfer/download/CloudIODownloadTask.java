/*
 * Downloads a file identified by its cloud id. It first asks the server for the file's metadata
 * and checks the reply. It then copies the download URL, size, small-file flag and slice size onto
 * the shared CloudIOFile and into its IO file row. Finally it hands the transfer to a whole-file
 * task or a sliced task, chosen by that flag. getRealDownloadTask reads the small-file flag, which
 * preGetDownloadInfo sets from the reply, so the choice reflects the server's answer only after
 * that step has succeeded.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import cloud.http.CloudServices;

public class CloudIODownloadTask extends CloudBaseDownloadTask {

    private static final String TAG = "CloudIODownloadTask";

    public CloudIODownloadTask(
            Context context,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener
    ) {
        super(context, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    /**
     * Turns a metadata reply into one error, checked in this order: network error code, any other
     * non-200 code, missing data, empty download URL, then a big file without a positive slice
     * size. Example: code 200, URL present, isSmallFile false and sliceSize 0 gives
     * DOWNLOAD_BIG_FILE_RSP_SLICE_SIZE_NULL. The same reply with sliceSize 4 gives NO_ERROR.
     */
    private CloudKitError isGetFileInfoRspSuccess(CloudBaseResponse<GetFileMetaData> info) {
        // The proxy's network error code is not 200, so it must be tested before the general
        // non-200 branch to get its own error kind. No server reply info is attached to it.
        if (info.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
            CloudKitError netError = CloudKitError.createByFormat(CloudKitError.GET_FILE_RSP_NETWORK_ERROR, String.valueOf(info.code), info.errmsg);
            CloudIOLogger.e(TAG, "getFileInfo failed net error " + netError.getErrorMsg() + " " + getLogMsg());
            return netError;
        } else if (info.code != 200) {
            CloudKitError rspError = CloudKitError.createByFormat(CloudKitError.GET_FILE_RSP_FAIL, String.valueOf(info.code), info.errmsg);
            // Copies the server's reply details onto the error so callers can see what the server
            // returned.
            CloudKitError.setServerRspInfo(rspError, info);
            CloudIOLogger.e(TAG, "getFileInfo failed rsp error " + rspError.getErrorMsg() + " " + getLogMsg());
            return rspError;
        } else {
            if (info.data == null) {
                CloudIOLogger.e(TAG, "getFileInfo failed bizResult is null  " + getLogMsg());
                return CloudKitError.GET_FILE_RSP_NULL;
            }
            GetFileMetaData bizResult = info.data;
            CloudIOLogger.i(TAG, "getFileInfo rsp " + bizResult + " " + getLogMsg());
            if (bizResult.downloadUrl == null || TextUtils.isEmpty(bizResult.downloadUrl)) {
                CloudIOLogger.e(TAG, "getFileInfo failed downloadUrl is empty " + getLogMsg());
                return CloudKitError.GET_FILE_RSP_DOWNLOAD_URL_NULL;
            }
            String infoLog = "getFileInfo isSmallFile " + bizResult.isSmallFile + "sliceSize :" + bizResult.sliceSize + " " + getLogMsg();
            CloudIOLogger.i(TAG, infoLog);
            // A small file is fetched in one request, so its slice size does not matter. A big
            // file is split by slice size in CloudLargerFileDownloadTask, so a value of 0 or less
            // cannot be used.
            if (bizResult.isSmallFile || bizResult.sliceSize > 0) {
                return CloudKitError.NO_ERROR;
            } else {
                CloudIOLogger.e(TAG, "getFileInfo failed isSmallFile false but sliceSize is 0 " + getLogMsg());
                return CloudKitError.DOWNLOAD_BIG_FILE_RSP_SLICE_SIZE_NULL;
            }
        }
    }

    @Override
    public ICloudIOTransferTask getRealDownloadTask() {
        ICloudIOTransferTask task;
        // The flag was set from the server reply in preGetDownloadInfo, so the server decides
        // between one whole request and parallel slices.
        if (cloudIOFile.isSmallFile()) {
            CloudIOLogger.i(TAG, "runReal start CloudSmallFileDownloadTask " + getLogMsg());
            task = new CloudSmallFileDownloadTask(
                    transferContext,
                    cloudIOFile,
                    cloudDataType,
                    createDownloadFileTransferListener(cloudIOTransferListener)
            );
        } else {
            CloudIOLogger.i(TAG, "runReal start CloudBigFileDownloadTask " + getLogMsg());
            task = new CloudLargerFileDownloadTask(
                    transferContext,
                    cloudIOFile,
                    cloudDataType,
                    createDownloadFileTransferListener(cloudIOTransferListener)
            );
        }
        return task;
    }

    @Override
    public boolean preGetDownloadInfo() {
        // When the file has no share info, the request carries an empty string rather than null.
        String shareInfo = "";
        if (!TextUtils.isEmpty(cloudIOFile.getShareInfo())) {
            shareInfo = cloudIOFile.getShareInfo();
        }
        GetFileMetaReq getFileMetaReq = new GetFileMetaReq(cloudIOFile.getCloudId(), shareInfo);
        CloudBaseResponse<GetFileMetaData> info = CloudHttpProxy.execute(CloudServices
                .getService(CloudHostService.class)
                .getFileMeta(cloudIOFile.getModule(), cloudDataType.getType(), getFileMetaReq));
        // The check runs after the blocking request, so a stop asked for while the request was in
        // flight ends here before the file object or the database row is changed.
        if (checkStop("run real download stop after getFileInfo ")) {
            return false;
        }
        CloudKitError rspError = isGetFileInfoRspSuccess(info);
        if (!rspError.isSuccess()) {
            // Failures are reported through the common finish path, and false is returned so no
            // real download task is started.
            onFinishUpdateStatus(rspError, cloudIOFile, cloudIOTransferListener, cloudDataType);
            return false;
        }
        GetFileMetaData bizResult = info.data;
        // These four fields drive the rest of the download: size, the URL every request uses, the
        // task choice, and the slice length.
        cloudIOFile.setFileSize(bizResult.size);
        cloudIOFile.setIoUrl(bizResult.downloadUrl);
        cloudIOFile.setSmallFile(bizResult.isSmallFile);
        cloudIOFile.setSliceSize(bizResult.sliceSize);

        // Writes the new URL and size to the row matched by module, zone, type, path, local md5,
        // cloud id, thumb info and share info. The returned count is only logged.
        long updateResult = getCloudDataBase().getHelper().getDataBase().getIoFileDao().updateIoUrlAndSize(cloudIOFile.getIoUrl(), cloudIOFile.getFileSize(),
                cloudIOFile.getModule(), cloudIOFile.getZone(), cloudIOFile.getType(), cloudIOFile.getFilePath(), cloudIOFile.getMd5(), cloudIOFile.getCloudId(),
                cloudIOFile.getCloudThumbInfo(), cloudIOFile.getShareInfo());

        String newIoRsp = "getFileInfo success dbResult:" + updateResult
                + " size:" + bizResult.size + ", downloadUrl:" + bizResult.downloadUrl
                + " " + getLogMsg();
        CloudIOLogger.i(TAG, newIoRsp);
        // A server md5 that differs from the local one is only logged and does not stop the
        // download. The local md5 stays unchanged because it is part of the row key used above.
        if (bizResult.md5 != null && !bizResult.md5.equals(cloudIOFile.getMd5())) {
            CloudIOLogger.e(TAG, "getFileInfo bizResult.md5:" + bizResult.md5 + " not equals " + cloudIOFile.getMd5());
        }
        // Kept separately from the local md5, presumably to check the downloaded content against
        // it.
        cloudIOFile.setServerMd5(bizResult.md5);
        return true;
    }

    @Override
    public void updateDbCloudIoFile(CloudDataBase cloudDataBase, CloudIOFile cloudIOFile, long updateResult, CloudIOFile newIoInfo, String from) {
        // Resets the row to INIT status while keeping this file's error fields and limit type.
        // Priority, extra and record id are taken from newIoInfo, and the row is matched by the
        // same key fields as in preGetDownloadInfo.
        long status = cloudDataBase.getHelper().getDataBase().getIoFileDao().updateFileMetadata(
                CloudIOStatus.INIT.getStatus(),
                cloudIOFile.getErrorCode(),
                cloudIOFile.getSubErrorCode(),
                cloudIOFile.getErrorMsg(),
                cloudIOFile.getUpdateTime(),
                newIoInfo.getPriority(),
                newIoInfo.getExtra(),
                newIoInfo.getRecordId(),
                cloudIOFile.getLimitType(),
                cloudIOFile.getModule(),
                cloudIOFile.getZone(),
                cloudIOFile.getType(),
                cloudIOFile.getFilePath(),
                cloudIOFile.getMd5(),
                cloudIOFile.getCloudId(),
                cloudIOFile.getCloudThumbInfo(),
                cloudIOFile.getShareInfo()
        );
        CloudIOLogger.i(TAG, "ready exit update result:" + status + " " + from);
    }
}

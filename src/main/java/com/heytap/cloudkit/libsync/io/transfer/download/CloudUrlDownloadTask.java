/*
 * Downloads a file given directly by URL. There is no metadata request, so the URL, size and
 * server md5 must already be on the CloudIOFile, and preGetDownloadInfo only logs them. The real
 * task depends on whether the URL supports ranges. updateDbCloudIoFile takes URL and size from a
 * newer record before resetting the row.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.heytap.cloudkit.libsync.service.CloudUrlRangeType;

public class CloudUrlDownloadTask extends CloudBaseDownloadTask {


    private static final String TAG = "CloudUrlDownloadTask";

    public CloudUrlDownloadTask(
            Context context,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener
    ) {
        super(context, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    @Override
    public ICloudIOTransferTask getRealDownloadTask() {
        ICloudIOTransferTask task;
        // Only the exact YES value picks a range download. Any other value gets a single
        // whole-file request.
        if (cloudIOFile.getIsSupportRange() == CloudUrlRangeType.YES.getType()) {
            CloudIOLogger.i(TAG, "runReal start CloudUrlRangeDownloadTask " + getLogMsg());
            task = new CloudUrlRangeDownloadTask(
                    transferContext,
                    cloudIOFile,
                    cloudDataType,
                    createDownloadFileTransferListener(cloudIOTransferListener)
            );
        } else {
            CloudIOLogger.i(TAG, "runReal start CloudUrlNotRangeDownloadTask " + getLogMsg());
            task = new CloudUrlNotRangeDownloadTask(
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
        String newIoRsp = "preGetDownloadInfo IoUrl:" + cloudIOFile.getIoUrl()
                + ",FileSize:" + cloudIOFile.getFileSize() + ",ServerMd5:" + cloudIOFile.getServerMd5()
                + " " + getLogMsg();
        CloudIOLogger.i(TAG, newIoRsp);
        // Always returns true, because there is no server reply that could fail or be stopped.
        return true;
    }

    @Override
    public void updateDbCloudIoFile(CloudDataBase cloudDataBase, CloudIOFile cloudIOFile, long updateResult, CloudIOFile newIoInfo, String from) {
        // The URL and size are updated on the object first. The statement below writes the new
        // size, but its arguments do not include the URL, so the URL changes only in memory.
        cloudIOFile.setIoUrl(newIoInfo.getIoUrl());
        cloudIOFile.setFileSize(newIoInfo.getFileSize());
        // Resets the row to INIT and keeps this file's error fields and limit type. Priority,
        // extra, record id and size come from the newer record, and the row is matched by module,
        // zone, type, path, md5, cloud id, thumb info and share info.
        long status = cloudDataBase.getHelper().getDataBase().getIoFileDao().updateFileMetadataAndSize(
                CloudIOStatus.INIT.getStatus(),
                cloudIOFile.getErrorCode(),
                cloudIOFile.getSubErrorCode(),
                cloudIOFile.getErrorMsg(),
                cloudIOFile.getUpdateTime(),
                newIoInfo.getPriority(),
                newIoInfo.getExtra(),
                newIoInfo.getRecordId(),
                cloudIOFile.getLimitType(),
                cloudIOFile.getFileSize(),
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

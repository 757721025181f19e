package com.heytap.cloudkit.libsync.io.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libsync.io.transfer.download.CloudIODownloadTask;
import com.heytap.cloudkit.libsync.io.transfer.download.CloudThumbFileDownloadTask;
import com.heytap.cloudkit.libsync.io.transfer.download.CloudUrlDownloadTask;
import com.heytap.cloudkit.libsync.io.transfer.upload.CloudIOUploadTask;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Makes the transfer task of a file: an upload, a thumbnail download (a file with thumb info), a
 * download of a url set on the file (one without a cloud id) or a download by cloud id.
 */
public class CloudIOTransferFactory {

    private CloudIOTransferFactory() {
    }

    public static ICloudIOTransferTask create(Context context, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudReportTransferTaskListener listener) {
        if (cloudIOFile.getType() != CloudIOType.DOWNLOAD.getType()) {
            return new CloudIOUploadTask(context, cloudIOFile, cloudDataType, listener);
        }
        if (!TextUtils.isEmpty(cloudIOFile.getCloudThumbInfo())) {
            return new CloudThumbFileDownloadTask(context, cloudIOFile, cloudDataType, listener);
        }
        if (TextUtils.isEmpty(cloudIOFile.getCloudId()) && !TextUtils.isEmpty(cloudIOFile.getIoUrl())) {
            return new CloudUrlDownloadTask(context, cloudIOFile, cloudDataType, listener);
        }
        return new CloudIODownloadTask(context, cloudIOFile, cloudDataType, listener);
    }
}

/*
 * Downloads a file's thumbnail. It inherits the small-file task's share header and its parsing of
 * the whole-file md5 from the download header. The request itself goes to the thumbnail endpoint,
 * keyed by module, data type, cloud id and thumb info, rather than to the stored IO URL.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;

import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import cloud.http.CloudServices;

public class CloudThumbFileDownloadTask extends CloudSmallFileDownloadTask {


    public CloudThumbFileDownloadTask(
            Context context,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        super(context, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }


    /**
     * Returns the file's thumb info, which is sent with the thumbnail request.
     */
    private String getThumbInfo(CloudIOFile cloudIOFile) {
        return cloudIOFile.getCloudThumbInfo();
    }

    @Override
    public Call<ResponseBody> createDownloadSliceCall(CloudIOFile cloudIOFile, Map<String, String> headMap) {
        CloudHostService ioService = (CloudHostService) CloudServices.getIoService(cloudIOFile);
        // The request is built from the file's identity, so no download URL from a metadata step
        // is needed.
        return ioService.downloadThumbFile(
                cloudIOFile.getModule(),
                getCloudDataType().getType(),
                cloudIOFile.getCloudId(),
                headMap,
                getThumbInfo(cloudIOFile)
        );
    }
}

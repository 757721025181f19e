/*
 * Downloads the url set on the file in one request. The base task runs the call, and this subclass
 * supplies the request, an empty header map, and an md5 rule taken from the file record rather
 * than from the response.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseFileMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.Map;

import cloud.http.CloudServices;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a url set on the file in one request, checked against the file's server md5 when it
 * has one.
 */
class CloudUrlNotRangeDownloadTask extends CloudBaseNotRangeDownloadTask {

    CloudUrlNotRangeDownloadTask(TransferContext transferContext, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        super(transferContext, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    @Override
    public CloudParseFileMd5Result parseFileMd5(Response<ResponseBody> response, CloudIOFile cloudIOFile) {
        // Md5 checking is turned on only when getServerMd5 is non-empty; nothing in the response
        // is read.
        return new CloudParseFileMd5Result(CloudKitError.NO_ERROR, !TextUtils.isEmpty(cloudIOFile.getServerMd5()),
                cloudIOFile.getServerMd5());
    }

    @Override
    public Map<String, String> getHeaders(CloudIOFile cloudIOFile) {
        // No extra headers; each call gets a new mutable map.
        return new HashMap<>();
    }

    @Override
    public Call<ResponseBody> createDownloadSliceCall(CloudIOFile cloudIOFile, Map<String, String> header) {
        // The io service is chosen per file by CloudServices, and getIoUrl is passed to it
        // unchanged.
        CloudHostService ioService = (CloudHostService) CloudServices.getIoService(cloudIOFile);
        return ioService.downloadFile(cloudIOFile.getIoUrl(), header);
    }
}

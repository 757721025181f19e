/*
 * Downloads one slice of a big file. It builds a request to the file's IO URL, adding the share
 * header when needed, and treats HTTP 200 as success. It then reads a Base64 JSON response header
 * to get the server's md5 for the slice's range and the server's speed limit. The base class calls
 * createDownloadSliceCall with the map from getHeaders, then checks the status and parses the md5
 * through the other two methods.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.limit.CloudSpeedLimitController;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseSliceMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import app.cloud.dao.CloudSliceFile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import cloud.http.CloudServices;

class CloudSliceFileDownloadTask extends CloudBaseSliceFileDownloadTask {


    private static final String TAG = "CloudSliceFileDownloadTask";

    public CloudSliceFileDownloadTask(
            TransferContext transferContext,
            CloudSliceFile sliceFile,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudSliceFileListener fileTransferTaskListener
    ) {
        super(transferContext, sliceFile, cloudIOFile, cloudDataType, fileTransferTaskListener);
    }

    @Override
    public Call<ResponseBody> createDownloadSliceCall(CloudIOFile cloudIOFile, Map<String, String> headMap) {
        // The IO service is picked per file by CloudServices, and the request goes to the download
        // URL saved in the metadata step.
        CloudHostService ioService = (CloudHostService) CloudServices.getIoService(cloudIOFile);
        return ioService.downloadFile(cloudIOFile.getIoUrl(), headMap);
    }

    @Override
    public Map<String, String> getHeaders(CloudIOFile cloudIOFile) {
        HashMap<String, String> headMap = new HashMap<>();
        // The share header is sent only for files that have share info. Otherwise the map is
        // empty.
        if (!TextUtils.isEmpty(cloudIOFile.getShareInfo())) {
            headMap.put("CLOUD-KIT-OOS-SHARE", cloudIOFile.getShareInfo());
        }
        return headMap;
    }

    @Override
    public boolean isDownloadSliceRspSuccess(int errCode) {
        // Only an exact 200 counts as success, so any other status, such as 404 or 500, is a
        // failed slice.
        return errCode == 200;
    }

    @Override
    public CloudParseSliceMd5Result parseSliceMd5(Response<ResponseBody> httpResponse, CloudIOFile cloudIOFile, String sliceKey) {
        // The server result is carried Base64-encoded in this response header
        String downloadHead = httpResponse.raw().headers().get("CLOUD-KIT-OOS-DOWNLOAD");
        // Without this header there is no md5 to check the slice against, so the slice fails with
        // a head error and an empty md5.
        if (downloadHead == null || TextUtils.isEmpty(downloadHead)) {
            return new CloudParseSliceMd5Result(setDownloadSliceResult(CloudKitError.DOWNLOAD_BIG_FILE_SLICE_RSP_HEAD_ERROR, sliceKey), "");
        }
        // The header is read as the same response type the small-file download uses. Only its
        // range md5 matters here.
        String dataStr = new String(Base64.decode(downloadHead, Base64.NO_WRAP));
        CloudBaseResponse<CloudSmallFileDownloadData> createData = new Gson().fromJson(
                dataStr,
                new TypeToken<CloudBaseResponse<CloudSmallFileDownloadData>>() {
                }.getType());
        TransferLogger.log(new StringBuilder("download slice file size:").append(cloudIOFile.getFileSize())
                .append(",response ").append(dataStr).append(" "), getLogMsg(sliceKey), TAG);
        // A network error code from the proxy gets its own error kind, and every other non-200
        // code becomes a plain reply failure. In both cases the code and message are formatted in
        // and server info is attached.
        if (createData.code != 200) {
            CloudKitError rspError = createData.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError() ?
                    CloudKitError.DOWNLOAD_BIG_FILE_CODE_RSP_NETWORK_ERROR :
                    CloudKitError.DOWNLOAD_BIG_FILE_CODE_RSP_FAIL;
            CloudKitError cloudKitError = CloudKitError.createByFormat(rspError, String.valueOf(createData.code), createData.errmsg);
            CloudKitError.setServerRspInfo(cloudKitError, createData);
            return new CloudParseSliceMd5Result(setDownloadSliceResult(cloudKitError, sliceKey), "");
        }
        // Every successful slice reply updates the shared speed limit, so the last reply sets the
        // minimum speed.
        CloudSpeedLimitController.getInstance().setServerLimitConfig(createData.data.getLimitSpeedMin());
        // The range md5 covers only the bytes of this slice, unlike the whole-file md5 used for
        // small files.
        String md5 = ((CloudSmallFileDownloadData) createData.data).bizResult.rangeMd5;
        if (TextUtils.isEmpty(md5)) {
            return new CloudParseSliceMd5Result(setDownloadSliceResult(CloudKitError.DOWNLOAD_BIG_FILE_SLICE_RSP_MD5_NULL, sliceKey), "");
        }
        // Success carries the md5, and the true flag marks it as present for the base class to
        // compare with the received bytes.
        return new CloudParseSliceMd5Result(new CloudSliceFileResult(CloudKitError.NO_ERROR), true, md5);
    }
}

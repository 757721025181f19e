/*
 * Downloads a whole file in one request without ranges. It sends a request to the file's IO URL
 * with an optional share header. It reads the Base64 JSON download header for the server's
 * whole-file md5 and speed limit. The static parser takes the data type as an argument so it can
 * be called without a task instance, and the instance override passes in its own type. The
 * thumbnail task reuses the headers and parsing and swaps only the request.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.limit.CloudSpeedLimitController;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseFileMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import cloud.http.CloudServices;

public class CloudSmallFileDownloadTask extends CloudBaseNotRangeDownloadTask {
    private static final String TAG = "CloudSmallFileDownloadTask";

    public CloudSmallFileDownloadTask(Context context,
                                      CloudIOFile cloudIOFile,
                                      CloudDataType cloudDataType,
                                      CloudIOTransferListener cloudIOTransferListener) {
        super(context, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    public CloudSmallFileDownloadTask(TransferContext transferContext,
                                      CloudIOFile cloudIOFile,
                                      CloudDataType cloudDataType,
                                      CloudIOTransferListener cloudIOTransferListener) {
        super(transferContext, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    /**
     * Checks in this order: header missing or empty, non-200 business code, then empty md5.
     * Example: a header decoding to code 200 with fileMd5 "abc" returns NO_ERROR, the present flag
     * and "abc". The same reply with an empty fileMd5 returns DOWNLOAD_SMALL_FILE_RSP_MD5_NULL.
     */
    public static CloudParseFileMd5Result parseFileMd5(Response<ResponseBody> httpResponse, CloudIOFile cloudIOFile, CloudDataType cloudDataType) {
        // The server result is carried Base64-encoded in this response header
        String downloadHead = httpResponse.raw().headers().get("CLOUD-KIT-OOS-DOWNLOAD");
        String logMsg = CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile);
        if (downloadHead == null || TextUtils.isEmpty(downloadHead)) {
            CloudIOLogger.i(TAG, "download small file response header CLOUD-KIT-OOS-DOWNLOAD is null " + logMsg);
            return new CloudParseFileMd5Result(CloudKitError.DOWNLOAD_SMALL_FILE_RSP_HEAD_ERROR);
        }
        // The decoded bytes become a String using the platform default charset before Gson parses
        // them.
        String dataStr = new String(Base64.decode(downloadHead, Base64.NO_WRAP));
        com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse<CloudSmallFileDownloadData> createData = new Gson().fromJson(
                dataStr,
                new TypeToken<CloudBaseResponse<CloudSmallFileDownloadData>>() {
                }.getType());
        CloudIOLogger.i(TAG, "download small file response " + dataStr + " " + logMsg);
        if (createData.code != 200) {
            // Every non-200 code maps to one error kind here, network or not. The message is
            // prefixed with "biz Error " and the server reply info is attached.
            CloudKitError cloudKitError = CloudKitError.createByFormat(CloudKitError.DOWNLOAD_SMALL_FILE_RSP_FAIL, String.valueOf(createData.code), "biz Error " + createData.errmsg);
            CloudKitError.setServerRspInfo(cloudKitError, createData);
            CloudIOLogger.e(TAG, "download small file rsp biz fail " + cloudKitError.getErrorMsg() + " " + logMsg);
            return new CloudParseFileMd5Result(cloudKitError);
        }
        // A successful reply updates the shared speed-limit controller before the md5 is checked.
        CloudSpeedLimitController.getInstance().setServerLimitConfig(createData.data.getLimitSpeedMin());
        // The whole-file md5 is used here, while slice downloads use rangeMd5.
        String md5 = ((CloudSmallFileDownloadData) createData.data).bizResult.fileMd5;
        if (TextUtils.isEmpty(md5)) {
            CloudIOLogger.i(TAG, "download small file response md5 is null " + logMsg);
            return new CloudParseFileMd5Result(CloudKitError.DOWNLOAD_SMALL_FILE_RSP_MD5_NULL);
        }
        return new CloudParseFileMd5Result(CloudKitError.NO_ERROR, true, md5);
    }


    @Override
    public Call<ResponseBody> createDownloadSliceCall(CloudIOFile cloudIOFile, Map<String, String> headMap) {
        // The request targets the download URL already stored on the file record.
        CloudHostService ioService = (CloudHostService) CloudServices.getIoService(cloudIOFile);
        return ioService.downloadFile(cloudIOFile.getIoUrl(), headMap);
    }

    @Override
    public Map<String, String> getHeaders(CloudIOFile cloudIOFile) {
        HashMap<String, String> headMap = new HashMap<>();
        // The share header is added only when the file has share info, so plain files send an
        // empty header map.
        if (!TextUtils.isEmpty(cloudIOFile.getShareInfo())) {
            headMap.put("CLOUD-KIT-OOS-SHARE", cloudIOFile.getShareInfo());
        }
        return headMap;
    }

    @Override
    public CloudParseFileMd5Result parseFileMd5(Response<ResponseBody> httpResponse, CloudIOFile cloudIOFile) {
        // Delegates to the static parser with this task's own data type, for its log prefix.
        return parseFileMd5(httpResponse, cloudIOFile, getCloudDataType());
    }
}

/*
 * Downloads the url set on the file in slices of a fixed 4 MiB. The base large-file task sizes the
 * slices through getSliceSize and asks createCloudSliceCallable for one task per slice. The
 * anonymous slice task fetches the same url each time, starts from an empty header map, accepts
 * 206 or 200, and reports an empty md5 with no error, so no slice is checked on its own.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseSliceMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.cloud.dao.CloudSliceFile;
import cloud.http.CloudServices;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a url set on the file in Range requests; a url answers them with 206 (200 when the
 * range is the whole file). Ranges carry no md5 of their own.
 */
class CloudUrlRangeDownloadTask extends CloudBaseLargerFileDownloadTask {

    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes per slice.
     */
    private static final int SLICE_SIZE = 4 * 1024 * 1024;

    CloudUrlRangeDownloadTask(TransferContext transferContext, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        super(transferContext, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    @Override
    public Callable<CloudSliceFileResult> createCloudSliceCallable(TransferContext transferContext, CloudSliceFile sliceFile,
            CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudSliceFileListener cloudSliceFileListener) {
        // A new anonymous slice task per slice, with all four of its hooks defined here.
        return new CloudBaseSliceFileDownloadTask(transferContext, sliceFile, cloudIOFile, cloudDataType, cloudSliceFileListener) {
            @Override
            public Call<ResponseBody> createDownloadSliceCall(CloudIOFile originEncryptFile, Map<String, String> header) {
                // Every slice requests the same url through the file's io service.
                return ((CloudHostService) CloudServices.getIoService(originEncryptFile)).downloadFile(originEncryptFile.getIoUrl(), header);
            }

            @Override
            public Map<String, String> getHeaders(CloudIOFile originEncryptFile) {
                return new HashMap<>();
            }

            @Override
            public CloudParseSliceMd5Result parseSliceMd5(Response<ResponseBody> response, CloudIOFile originEncryptFile, String range) {
                // NO_ERROR with an empty md5, so a slice is not failed over an md5 it cannot get.
                return new CloudParseSliceMd5Result(new CloudSliceFileResult(CloudKitError.NO_ERROR), "");
            }

            @Override
            public boolean isDownloadSliceRspSuccess(int code) {
                // Any other status, such as 416 or a 5xx, fails the slice.
                return code == 206 || code == 200;
            }
        };
    }

    @Override
    public int getSliceSize() {
        return SLICE_SIZE;
    }
}

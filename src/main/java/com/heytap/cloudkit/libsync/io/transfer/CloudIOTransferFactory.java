package com.heytap.cloudkit.libsync.io.transfer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cloud.quaroro.CloudServices;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.transfer.download.CloudDownloadCacheUtil;
import com.heytap.cloudkit.libsync.io.transfer.download.GetFileMetaData;
import com.heytap.cloudkit.libsync.io.transfer.download.GetFileMetaReq;
import com.heytap.cloudkit.libsync.io.transfer.upload.CloudSliceFileUploadData;
import com.heytap.cloudkit.libsync.io.transfer.upload.PrepareUploadRequest;
import com.heytap.cloudkit.libsync.io.transfer.upload.PrepareUploadRspData;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Makes the transfer task of a file: an upload prepares its space and sends the file, a download
 * asks the file's address and saves it into the download cache.
 */
public class CloudIOTransferFactory {
    private static final String HEADER_MD5 = "CLOUD-KIT-OOS-MD5";

    private CloudIOTransferFactory() {
    }

    public static ICloudIOTransferTask create(Context context, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudReportTransferTaskListener listener) {
        return new TransferTask(context, cloudIOFile, cloudDataType, listener);
    }

    private static class TransferTask implements ICloudIOTransferTask {
        private final Context context;
        private final CloudIOFile cloudIOFile;
        private final CloudDataType cloudDataType;
        private final CloudReportTransferTaskListener listener;
        private volatile CloudKitError stopError;
        private volatile boolean abortOtherTask;

        TransferTask(Context context, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
                CloudReportTransferTaskListener listener) {
            this.context = context;
            this.cloudIOFile = cloudIOFile;
            this.cloudDataType = cloudDataType;
            this.listener = listener;
        }

        @Override
        public CloudIOFile getCloudIOFile() {
            return cloudIOFile;
        }

        @Override
        public CloudDataType getCloudDataType() {
            return cloudDataType;
        }

        @Override
        public void abort(CloudIOFile cloudFile, CloudKitError cloudKitError) {
            stopError = cloudKitError;
        }

        @Override
        public boolean isAbortOtherTask() {
            return abortOtherTask;
        }

        @Override
        public void stop(int stopType, int limitErrorCode) {
            stopError = CloudKitError.createFormatErrorByStopType(cloudIOFile.getType() == CloudIOType.DOWNLOAD.getType()
                    ? CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE : CloudKitError.UPLOAD_BIG_FILE_STOP_SLICE,
                    stopType, limitErrorCode, "stop");
        }

        @Override
        public void run() {
            CloudKitError error;
            try {
                error = stopError != null ? stopError
                        : cloudIOFile.getType() == CloudIOType.DOWNLOAD.getType() ? download() : upload();
            } catch (Exception e) {
                error = CloudKitError.createByFormat(CloudKitError.ERROR_OTHER, e.getMessage());
            }
            if (stopError != null) {
                error = stopError;
            }
            cloudIOFile.setStatus(error.isSuccess() ? CloudIOStatus.SUCCESS.getStatus() : CloudIOStatus.FAIL.getStatus());
            cloudIOFile.setErrorCode(error.getInnerErrorCode());
            cloudIOFile.setErrorMsg(error.getErrorMsg());
            listener.onFinish(cloudIOFile, cloudDataType, error);
        }

        private CloudKitError upload() throws Exception {
            byte[] data;
            try (InputStream in = TextUtils.isEmpty(cloudIOFile.getFilePath())
                    ? context.getContentResolver().openInputStream(Uri.parse(cloudIOFile.getFileUri()))
                    : new FileInputStream(cloudIOFile.getFilePath())) {
                data = readAll(in);
            } catch (Exception e) {
                return CloudKitError.createByFormat(CloudKitError.UPLOAD_NOT_FIND_LOCAL_FILE, e.getMessage());
            }
            String md5 = md5(data);
            cloudIOFile.setMd5(md5);
            cloudIOFile.setFileSize(data.length);
            CloudHostService service = CloudServices.getService(CloudHostService.class);
            CloudBaseResponse<PrepareUploadRspData> prepare = CloudHttpProxy.execute(service.prepareUploadV2(new HashMap<>(),
                    cloudIOFile.getModule(), cloudDataType.getType(), new PrepareUploadRequest(null, cloudIOFile.getSpaceId(),
                    md5, data.length, cloudIOFile.getShareInfo(), null, cloudIOFile.getIgnoreSpaceLogic() != 0)));
            if (prepare.code != HttpURLConnection.HTTP_OK || prepare.data == null) {
                CloudKitError error = CloudKitError.createByFormat(CloudKitError.PREPARE_UPLOAD_FAIL, String.valueOf(prepare.code));
                CloudKitError.setServerRspInfo(error, prepare);
                return error;
            }
            if (prepare.data.existingFile != null) {
                cloudIOFile.setCloudId(prepare.data.existingFile.oosId);
                return CloudKitError.NO_ERROR;
            }
            if (prepare.data.spaceApply == null || prepare.data.spaceApply.freeSpace < data.length) {
                abortOtherTask = true;
                return CloudKitError.UPLOAD_NO_CLOUD_SPACE;
            }
            cloudIOFile.setSpaceId(prepare.data.spaceApply.applyId);
            Map<String, String> headers = new HashMap<>();
            headers.put(HEADER_MD5, md5);
            CloudBaseResponse<CloudSliceFileUploadData> upload = CloudHttpProxy.execute(service.uploadSliceFile(
                    prepare.data.transparent, headers, RequestBody.create(MediaType.parse("application/octet-stream"), data)));
            listener.onProcessLimitCall(cloudIOFile, cloudDataType, data.length, data.length);
            if (upload.code != HttpURLConnection.HTTP_OK) {
                CloudKitError error = CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_SLICE_FAIL, String.valueOf(upload.code));
                CloudKitError.setServerRspInfo(error, upload);
                return error;
            }
            cloudIOFile.setCloudId(md5);
            return CloudKitError.NO_ERROR;
        }

        private CloudKitError download() throws Exception {
            CloudHostService service = CloudServices.getService(CloudHostService.class);
            CloudBaseResponse<GetFileMetaData> meta = CloudHttpProxy.execute(service.getFileMeta(cloudIOFile.getModule(),
                    cloudDataType.getType(), new GetFileMetaReq(cloudIOFile.getCloudId(), cloudIOFile.getShareInfo())));
            if (meta.code != HttpURLConnection.HTTP_OK || meta.data == null) {
                CloudKitError error = CloudKitError.createByFormat(CloudKitError.GET_FILE_RSP_FAIL, String.valueOf(meta.code));
                CloudKitError.setServerRspInfo(error, meta);
                return error;
            }
            if (TextUtils.isEmpty(meta.data.downloadUrl)) {
                return CloudKitError.GET_FILE_RSP_DOWNLOAD_URL_NULL;
            }
            Response<ResponseBody> response = service.downloadFile(meta.data.downloadUrl, new HashMap<>()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return CloudKitError.createByFormat(CloudKitError.DOWNLOAD_SMALL_FILE_RSP_FAIL, String.valueOf(response.code()));
            }
            byte[] data = response.body().bytes();
            if (!TextUtils.isEmpty(meta.data.md5) && !meta.data.md5.equals(md5(data))) {
                return CloudKitError.DOWNLOAD_SMALL_FILE_MD;
            }
            File dir = CloudDownloadCacheUtil.getCacheDir(context);
            File file = new File(dir, cloudIOFile.getCloudId());
            if (!dir.exists() && !dir.mkdirs()) {
                return CloudKitError.DOWNLOAD_SMALL_FILE_CACHE_DIR_FAIL;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                return CloudKitError.createByFormat(CloudKitError.DOWNLOAD_SMALL_FILE_SAVE_FAIL, e.getMessage());
            }
            listener.onProcessLimitCall(cloudIOFile, cloudDataType, data.length, data.length);
            cloudIOFile.setFileSize(data.length);
            cloudIOFile.setCacheUri(file.toURI().toString());
            return CloudKitError.NO_ERROR;
        }

        private static byte[] readAll(InputStream in) throws Exception {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        private static String md5(byte[] data) throws Exception {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
    }
}

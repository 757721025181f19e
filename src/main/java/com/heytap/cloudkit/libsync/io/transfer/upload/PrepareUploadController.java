/*
 * Decides whether a file can go straight to upload or must first ask the server for storage space,
 * and turns the server's answer into a PrepareUploadResult. doProcess returns at once when the
 * file already carries spaceId, userRoute, serverExtra and sliceRuleId. Otherwise it releases any
 * spaceId the file holds, requires an md5 and calls prepare. prepare sends the request and, on
 * HTTP 200, copies userRoute and the slice rule onto the file and into the database. doProcess
 * then maps failure codes to CloudKitError values, or records either the server's existing copy of
 * the file or the newly granted space on the same CloudIOFile object and its database row.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import app.log.ErrorLogger;

import android.text.TextUtils;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.report.CloudIOTrack;
import com.heytap.cloudkit.libsync.io.slicerule.CloudSliceRuleController;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import app.dbutil.EncryptionUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;

import cloud.http.CloudServices;

public class PrepareUploadController {
    private static final String TAG = "PrepareUploadController";
    private static final int MB = 1024 * 1024;

    /**
     * Always throws, so the class is used only through its static methods.
     */
    private PrepareUploadController() {
        throw new IllegalStateException("new PrepareUploadController");
    }

    /**
     * Returns true only when all four fields are non-empty. TextUtils.isEmpty treats null and ""
     * alike, so either value counts as missing.
     */
    private static boolean checkUploadParameter(CloudIOFile file) {
        if (TextUtils.isEmpty(file.getSpaceId())
                || TextUtils.isEmpty(file.getUserRoute())
                || TextUtils.isEmpty(file.getServerExtra())
                || TextUtils.isEmpty(file.getSliceRuleId())
        ) {
            return false;
        }
        return true;
    }

    /**
     * The second flag of the result is set to true only on the branch where the server reports
     * that it already holds the file. Every other success sets it to false.
     */
    public static PrepareUploadResult doProcess(CloudIOFile file, CloudDataType dataType) {
        String logStr = CloudIOLogger.getPrintLog(dataType, file);
        CloudIOLogger.i(TAG, "prepare spaceId:" + file.getSpaceId() + ", userRoute:" + file.getUserRoute() + ", serverExtra:" + file
                .getServerExtra() + logStr);
        // In ignore-space mode 1 the server is never contacted. The error names the first empty
        // field in checkUploadParameter's order: with spaceId set but userRoute and serverExtra
        // empty, it reports "userRoute".
        if (file.getIgnoreSpaceLogic() == 1) {
            if (checkUploadParameter(file)) {
                CloudIOLogger.i(TAG, "run YES_IGNORE no need prepare spaceId:" + file.getSpaceId() + ", " + logStr);
                return new PrepareUploadResult(true, false, CloudKitError.NO_ERROR);
            } else {
                CloudKitError cloudKitError;
                if (TextUtils.isEmpty(file.getSpaceId())) {
                    cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_CLOUD_IGNORE_SPACE_BUT_PARAMETER_EMPTY, "spaceId");
                } else if (TextUtils.isEmpty(file.getUserRoute())) {
                    cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_CLOUD_IGNORE_SPACE_BUT_PARAMETER_EMPTY, "userRoute");
                } else if (TextUtils.isEmpty(file.getServerExtra())) {
                    cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_CLOUD_IGNORE_SPACE_BUT_PARAMETER_EMPTY, "serverExtra");
                } else {
                    cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_CLOUD_IGNORE_SPACE_BUT_PARAMETER_EMPTY, "sliceRuleId");
                }
                return new PrepareUploadResult(false, false,
                        cloudKitError);
            }
        }

        // In any other mode, a file with all four fields set also skips the request.
        if (checkUploadParameter(file)) {
            CloudIOLogger.i(TAG, "no need prepare spaceId:" + file.getSpaceId() + ", " + logStr);
            return new PrepareUploadResult(true, false, CloudKitError.NO_ERROR);
        }

        // Getting here means at least one field is missing, so a spaceId already on the file is
        // passed to releaseSpace before a new one is requested.
        if (!TextUtils.isEmpty(file.getSpaceId())) {
            CloudSpaceController.releaseSpace(file.getModule(), dataType, file.getSpaceId());
        }

        CloudIOLogger.i(TAG, "need prepare , spaceId is empty " + logStr);
        // The md5 is sent in the request, is hashed into the request id and is part of the
        // database match keys, so the request is not sent without it.
        if (TextUtils.isEmpty(file.getMd5())) {
            return new PrepareUploadResult(false, false,
                    CloudKitError.createByFormat(CloudKitError.UPLOAD_PARAMETER_EMPTY,
                            "md5"));
        }
        // When the code is 200, prepare has already written userRoute and sliceRuleId to the file
        // and to the database.
        CloudBaseResponse<PrepareUploadRspData> response = prepare(file, dataType);
        int code = response.code;
        if (code != HttpURLConnection.HTTP_OK) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("run prepare failed,  code:");
            stringBuilder.append(code);
            stringBuilder.append(", error_msg:");
            stringBuilder.append(response.errmsg);
            stringBuilder.append(", ");
            ErrorLogger.log(stringBuilder, logStr, TAG);
            CloudKitError cloudKitError;
            // Code 9530 is mapped to UPLOAD_NO_CLOUD_SPACE. The server's freeSpace is attached
            // only when the body carries spaceApply.
            if (response.code == 9530) {
                CloudIOTrack.cloudSpaceResult(file, CloudIOTrack.CloudSpaceResultType.NO_SPACE, response.code, response.errmsg);
                cloudKitError = CloudKitError.createByTemplate(CloudKitError.UPLOAD_NO_CLOUD_SPACE);
                if (response.data != null && response.data.spaceApply != null) {
                    CloudIOLogger.w(TAG, "freeSpace " + response.data.spaceApply.freeSpace);
                    cloudKitError.setFreeSpace(response.data.spaceApply.freeSpace);
                }
            } else if (response.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
                CloudIOTrack.cloudSpaceResult(file, CloudIOTrack.CloudSpaceResultType.NETWORK_ERROR, response.code, response.errmsg);
                cloudKitError = CloudKitError.createByFormat(CloudKitError.PREPARE_UPLOAD_NETWORK_ERROR,
                        String.valueOf(response.code), response.errmsg);
            } else {
                CloudIOTrack.cloudSpaceResult(file, CloudIOTrack.CloudSpaceResultType.FAIL, response.code, response.errmsg);
                cloudKitError = CloudKitError.createByFormat(
                        CloudKitError.PREPARE_UPLOAD_FAIL, String.valueOf(response.code), response.errmsg);
            }
            // Server response details are attached to whichever error was chosen above.
            CloudKitError.setServerRspInfo(cloudKitError, response);
            return new PrepareUploadResult(false, false, cloudKitError);
        }

        CloudDataBase db = CloudDataBase.getInstance(dataType);
        // The server already holds this md5, so its oosId becomes the cloud id. An empty
        // checkPayload is only logged and still stored; it does not cause a failure.
        if (response.data.existingFile != null && !TextUtils.isEmpty(response.data.existingFile.oosId)) {
            file.setCloudId(response.data.existingFile.oosId);
            if (TextUtils.isEmpty(response.data.existingFile.checkPayload)) {
                CloudIOLogger.e(TAG, "run prepare exist checkPayload is empty " + logStr);
            }
            CloudIOTrack.fileExist(file);
            String checkPayload = response.data.existingFile.checkPayload;
            file.setCheckPayload(checkPayload);
            // If the server also granted space, the file takes that applyId as its spaceId.
            if (null != response.data.spaceApply && !TextUtils.isEmpty(response.data.spaceApply.applyId)) {
                file.setSpaceId(response.data.spaceApply.applyId);
            }
            int result = db.getHelper().getDataBase().cloudIOFileDao().updateCloudIdAndCheckPayload(file.getType(), file.getCloudId(),
                    file.getCheckPayload(), file.getModule(), file.getZone(),
                    file.getFileUri(), file.getMd5(), file.getShareInfo());
            CloudIOLogger.i(TAG, "run prepare upload success exist in server db.result:" + result + ",checkPayload:" + checkPayload + ", "
                    + logStr);
            return new PrepareUploadResult(true, true, CloudKitError.NO_ERROR);
        }
        // When space is newly granted, a slice rule is required in the same response. Without one
        // the call fails, even though applyId is present.
        if (null != response.data.spaceApply && !TextUtils.isEmpty(response.data.spaceApply.applyId)) {
            if (null == response.data.sliceRule) {
                return new PrepareUploadResult(false, false, CloudKitError.GET_LAST_SLICE_RULE_FAIL);
            }
            CloudIOTrack.cloudSpaceResult(file, CloudIOTrack.CloudSpaceResultType.SUCCESS, 0, "success");
            file.setSpaceId(response.data.spaceApply.applyId);
            // Storing the server's transparent value as serverExtra fills the last of
            // checkUploadParameter's fields. A later doProcess on this file can then return early.
            file.setServerExtra(response.data.transparent);
            int result = db.getHelper().getDataBase().cloudIOFileDao().updateSpaceIdAndServerExtra(file.getType(), response.data.spaceApply.applyId,
                    response.data.transparent, file.getModule(), file.getZone(),
                    file.getFileUri(), file.getMd5(), file.getShareInfo());
            CloudIOLogger.i(TAG,
                    "run prepare success , applyId:" + file.getSpaceId() + ", db.result:" + result + ", " + logStr);
            return new PrepareUploadResult(true, false, CloudKitError.NO_ERROR);
        }
        // An HTTP 200 with neither an existing file nor an applyId is a failure, tracked with the
        // code -100.
        CloudIOLogger.e(TAG, "run prepare failed, rsp spaceId is empty, " + logStr);
        CloudIOTrack.cloudSpaceResult(file, CloudIOTrack.CloudSpaceResultType.FAIL, -100, "run prepare failed, rsp spaceId is empty");

        return new PrepareUploadResult(false, false, CloudKitError.RSP_SPACE_ID_EMPTY);
    }

    /**
     * The request id is the MD5 of the file URI, the content md5 and the device id. The same file
     * on the same device therefore produces the same id on every retry.
     */
    private static String getRequestId(CloudIOFile file) {
        return EncryptionUtils.md5String(file.getFileUri() + file.getMd5() + CloudDeviceInfoUtil.getDeviceId(SharedHelpers.cloudContext));
    }

    private static CloudBaseResponse<PrepareUploadRspData> prepare(CloudIOFile file, CloudDataType dataType) {
        final String ctxId = getRequestId(file);

        // Only mode 2 sets the ignore flag in the request. Mode 1 returns from doProcess before
        // prepare is called.
        final boolean isIgnoreSpace2Logic = 2 == file.getIgnoreSpaceLogic();

        PrepareUploadRequest request = new PrepareUploadRequest(
                ctxId,
                file.getSpaceId(),
                file.getMd5(),
                file.getFileSize(),
                file.getShareInfo(),
                "",
                isIgnoreSpace2Logic
        );
        String logStr = CloudIOLogger.getPrintLog(dataType, file);

        HashMap<String, String> headers = new HashMap<>();
        CloudBaseResponse<PrepareUploadRspData> prepareRsp = CloudHttpProxy
                .execute(CloudServices.getService(CloudHostService.class).prepareUploadV2(headers, file.getModule(), dataType.getType(),
                        request));

        // A non-200 response is returned untouched, without changing the file or the database.
        if (prepareRsp.code != HttpURLConnection.HTTP_OK) return prepareRsp;

        if (null != prepareRsp.data.userRoute) {       //准备后不一定有userRoute
            // The route object is stored on the file as a JSON string.
            String routeStr = EncryptionUtils.toJsonString(prepareRsp.data.userRoute);
            file.setUserRoute(routeStr);
        } else {
            CloudIOLogger.e(TAG, "prepare get userRoute null " + logStr);
        }
        // The slice rule is saved through CloudSliceRuleController, and its id is put on the file.
        // When the rule is null, the file's previous sliceRuleId is the one written below.
        if (null != prepareRsp.data.sliceRule) {
            CloudSliceRuleController.saveSliceRule(prepareRsp.data.sliceRule);
            file.setSliceRuleId(prepareRsp.data.sliceRule.getRuleId());
        } else {
            CloudIOLogger.e(TAG, "prepare get sliceRule null " + logStr);
        }
        CloudDataBase db = CloudDataBase.getInstance(dataType);
        String sliceRuleId = file.getSliceRuleId();
        String userRoute = file.getUserRoute();
        int row;
        // Upload rows are matched by URI and md5. Other types are matched by path, cloud id and
        // thumbnail info.
        if (file.getType() == CloudIOType.UPLOAD.getType()) {
            row = db.getHelper().getDataBase().cloudIOFileDao().updateSliceRuleIdAndUserRoute(file.getType(), sliceRuleId, userRoute,
                    file.getModule(), file.getZone(), file.getFileUri(), file.getMd5(), file.getShareInfo());
        } else {
            row = db.getHelper().getDataBase().cloudIOFileDao().updateSliceRuleIdByPath(sliceRuleId, file.getModule(), file.getZone(),
                    file.getType(), file.getFilePath(), file.getMd5(), file.getCloudId(), file.getCloudThumbInfo(),
                    file.getShareInfo());
        }
        CloudIOLogger.i(TAG, "run lastSliceRuleId:" + file.getSliceRuleId() + " result:" + row);
        return prepareRsp;
    }
}

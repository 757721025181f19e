/*
 * Describes a cloud kit result as an inner error code and message, plus a server code, a biz code
 * and a free space value that can change after creation. Those later fields have setters or are
 * written by the static helpers. Building a result from a shared constant through createByTemplate
 * or createByFormat therefore gives each call its own instance to fill, and the constant stays as
 * it was. createFormatErrorByStopType builds on createByFormat and also fills the biz and server
 * codes. isSuccess looks only at the inner code.
 */
package com.heytap.cloudkit.libcommon.netrequest.error;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

/**
 * A cloud kit result: the kit's own error code (0 success) with its message, and what the server or
 * a stop added to it. The constants are templates; the create methods copy one with detail.
 */
public class CloudKitError {
    /**
     * isSuccess compares against this constant's code, so any instance with inner code 0 counts as
     * success, whatever its message.
     */
    public static final CloudKitError NO_ERROR = new CloudKitError(0, "success");
    /**
     * Each inner code appears once, from 0 up to 46, so an inner code identifies exactly one
     * template.
     */
    public static final CloudKitError ERROR_INPUT_PARAM = new CloudKitError(1, "error input param");
    public static final CloudKitError ERROR_OTHER = new CloudKitError(2, "error other");
    public static final CloudKitError CLEAR_SYS_VERSION_INVALID_PARAM_FAIL = new CloudKitError(3, "clear sys version invalid param fail");
    public static final CloudKitError CLEAR_SYS_VERSION_WAIT_FAIL = new CloudKitError(4, "clear sys version wait fail");
    public static final CloudKitError GET_OPERATION_ERROR = new CloudKitError(5, "get operation error");
    public static final CloudKitError IO_QUERY_EXCEPTION_ERROR = new CloudKitError(6, "io query exception error");
    public static final CloudKitError IO_REPEAT_FILE_TRANSFER_FAIL_ERROR = new CloudKitError(7, "io repeat file transfer fail error");
    public static final CloudKitError IO_REPEAT_FILE_TRANSFER_SUCCESS_ERROR = new CloudKitError(8, "io repeat file transfer success error");
    public static final CloudKitError GET_LAST_SLICE_RULE_FAIL = new CloudKitError(9, "get last slice rule fail");
    public static final CloudKitError RSP_SPACE_ID_EMPTY = new CloudKitError(10, "rsp space id empty");
    public static final CloudKitError PREPARE_UPLOAD_FAIL = new CloudKitError(11, "prepare upload fail");
    public static final CloudKitError PREPARE_UPLOAD_NETWORK_ERROR = new CloudKitError(12, "prepare upload network error");
    public static final CloudKitError UPLOAD_PARAMETER_EMPTY = new CloudKitError(13, "upload parameter empty");
    public static final CloudKitError UPLOAD_CLOUD_IGNORE_SPACE_BUT_PARAMETER_EMPTY = new CloudKitError(14, "upload cloud ignore space but parameter empty");
    public static final CloudKitError UPLOAD_NO_CLOUD_SPACE = new CloudKitError(15, "upload no cloud space");
    public static final CloudKitError UPLOAD_NOT_FIND_LOCAL_FILE = new CloudKitError(16, "upload not find local file");
    public static final CloudKitError UPLOAD_EXCEED_LIMIT = new CloudKitError(17, "upload exceed limit");
    public static final CloudKitError UPLOAD_BIG_FILE_SLICE_FAIL = new CloudKitError(18, "upload big file slice fail");
    public static final CloudKitError UPLOAD_BIG_FILE_SLICE_NETWORK_ERROR = new CloudKitError(19, "upload big file slice network error");
    public static final CloudKitError UPLOAD_BIG_FILE_STOP_SLICE = new CloudKitError(20, "upload big file stop slice");
    public static final CloudKitError GET_FILE_RSP_NULL = new CloudKitError(21, "get file rsp null");
    public static final CloudKitError GET_FILE_RSP_FAIL = new CloudKitError(22, "get file rsp fail");
    public static final CloudKitError GET_FILE_RSP_NETWORK_ERROR = new CloudKitError(23, "get file rsp network error");
    public static final CloudKitError GET_FILE_RSP_DOWNLOAD_URL_NULL = new CloudKitError(24, "get file rsp download url null");
    public static final CloudKitError DOWNLOAD_EXCEED_LIMIT = new CloudKitError(25, "download exceed limit");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_RSP_FAIL = new CloudKitError(26, "download small file rsp fail");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_RSP_NETWORK_ERROR = new CloudKitError(27, "download small file rsp network error");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_RSP_HEAD_ERROR = new CloudKitError(28, "download small file rsp head error");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_RSP_BODY_NULL = new CloudKitError(29, "download small file rsp body null");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_RSP_MD5_NULL = new CloudKitError(30, "download small file rsp md5 null");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_MD5_FAIL = new CloudKitError(31, "download small file md5 fail");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_SAVE_FAIL = new CloudKitError(32, "download small file save fail");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_NO_LOCAL_SPACE = new CloudKitError(33, "download small file no local space");
    public static final CloudKitError DOWNLOAD_SMALL_FILE_CACHE_DIR_FAIL = new CloudKitError(34, "download small file cache dir fail");
    public static final CloudKitError DOWNLOAD_BIG_FILE_CODE_RSP_FAIL = new CloudKitError(35, "download big file code rsp fail");
    public static final CloudKitError DOWNLOAD_BIG_FILE_CODE_RSP_NETWORK_ERROR = new CloudKitError(36, "download big file code rsp network error");
    public static final CloudKitError DOWNLOAD_BIG_FILE_RSP_SLICE_SIZE_NULL = new CloudKitError(37, "download big file rsp slice size null");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SLICE_RSP_FAIL = new CloudKitError(38, "download big file slice rsp fail");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SLICE_RSP_HEAD_ERROR = new CloudKitError(39, "download big file slice rsp head error");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SLICE_RSP_BODY_NULL = new CloudKitError(40, "download big file slice rsp body null");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SLICE_RSP_MD5_NULL = new CloudKitError(41, "download big file slice rsp md5 null");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SLICE_MD5_FAIL = new CloudKitError(42, "download big file slice md5 fail");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SAVE_SLICE_FAIL = new CloudKitError(43, "download big file save slice fail");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SAVE_SLICE_NETWORK_ERROR = new CloudKitError(44, "download big file save slice network error");
    public static final CloudKitError DOWNLOAD_BIG_FILE_SAVE_SLICE_EXCEPTION = new CloudKitError(45, "download big file save slice exception");
    public static final CloudKitError DOWNLOAD_BIG_FILE_STOP_SLICE = new CloudKitError(46, "download big file stop slice");

    /**
     * Fixed at construction and copied unchanged by every create method, so it always names the
     * template the error came from.
     */
    private final int innerErrorCode;
    private final String errorMsg;
    /**
     * Zero until setServerRspInfo, setSubServerErrorCode or createFormatErrorByStopType writes it.
     * It holds either the response code or, for a stop, the limit error code.
     */
    private int subServerErrorCode;
    /**
     * There is no setter, so only createFormatErrorByStopType gives it a value other than zero.
     */
    private int bizErrorCode;
    /**
     * Zero until setFreeSpace is called; no create method fills it and toString leaves it out.
     */
    private long freeSpace;

    /**
     * Leaves the server code, biz code and free space at zero.
     */
    public CloudKitError(int innerErrorCode, String errorMsg) {
        this.innerErrorCode = innerErrorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Copies only the code and message, so any extras set on the template are not carried over and
     * the copy starts with zeros.
     */
    public static CloudKitError createByTemplate(CloudKitError template) {
        return new CloudKitError(template.innerErrorCode, template.errorMsg);
    }

    /** The template's message followed by the details. */
    public static CloudKitError createByFormat(CloudKitError template, String... details) {
        // TextUtils.join puts commas between the details, and one space separates them from the
        // message. ERROR_OTHER with details "500" and "busy" gives "error other 500,busy". With no
        // details the message ends in a trailing space.
        return new CloudKitError(template.innerErrorCode, template.errorMsg + " " + TextUtils.join(",", details));
    }

    /** A stop: the stop type becomes the biz error code, the limit code the server code. */
    public static CloudKitError createFormatErrorByStopType(CloudKitError template, int stopType,
                                                            int limitErrorCode, String detail) {
        // The stop type is appended as the last detail. UPLOAD_BIG_FILE_STOP_SLICE with detail
        // "paused" and stop type 1 gives the message "upload big file stop slice paused,1".
        CloudKitError error = createByFormat(template, detail, String.valueOf(stopType));
        // Both codes are written on the new instance only, so the template keeps zero in each.
        error.bizErrorCode = stopType;
        error.subServerErrorCode = limitErrorCode;
        return error;
    }

    /**
     * Does nothing when either argument is null. Otherwise it overwrites any server code already
     * set, and only the response code is kept, not the response message.
     */
    public static void setServerRspInfo(CloudKitError error, CloudBaseResponse<?> response) {
        if (error != null && response != null) {
            error.subServerErrorCode = response.code;
        }
    }

    /**
     * Compares codes, not identity, so a copy of NO_ERROR made by createByTemplate also reports
     * success.
     */
    public boolean isSuccess() {
        return innerErrorCode == NO_ERROR.innerErrorCode;
    }

    public int getInnerErrorCode() {
        return innerErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getSubServerErrorCode() {
        return subServerErrorCode;
    }

    /**
     * Writes this instance; called on one of the shared constants, it changes that constant for
     * every later reader.
     */
    public void setSubServerErrorCode(int subServerErrorCode) {
        this.subServerErrorCode = subServerErrorCode;
    }

    public int getBizErrorCode() {
        return bizErrorCode;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    @Override
    public String toString() {
        // Free space is not printed, so two errors differing only in free space print the same.
        return "CloudKitError{innerErrorCode=" + innerErrorCode + ", errorMsg='" + errorMsg
                + "', subServerErrorCode=" + subServerErrorCode + ", bizErrorCode=" + bizErrorCode + '}';
    }
}

package com.heytap.cloudkit.libcommon.netrequest.error;

/**
 * Why a transfer stopped; the code is what a stop error carries as its biz error code.
 */
public enum CloudBizError {
    MANUAL_STOP(3),
    LIMIT_STOP(4);

    private final int code;

    CloudBizError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

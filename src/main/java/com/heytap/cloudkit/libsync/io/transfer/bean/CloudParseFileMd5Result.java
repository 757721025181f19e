/*
 * Immutable holder, filled once by its constructors and only read afterwards.
 */
package com.heytap.cloudkit.libsync.io.transfer.bean;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * The md5 a whole-file download is to be checked against, or the error of reading it.
 */
public class CloudParseFileMd5Result {
    private final CloudKitError cloudKitError;
    /**
     * When false, fileMd5 has no value to compare against.
     */
    private final boolean needCheckMd5;
    private final String fileMd5;

    public CloudParseFileMd5Result(CloudKitError cloudKitError) {
        // An error-only result turns the check off and leaves the md5 empty, so callers test the
        // error before reading the md5.
        this(cloudKitError, false, "");
    }

    public CloudParseFileMd5Result(CloudKitError cloudKitError, boolean needCheckMd5, String fileMd5) {
        this.cloudKitError = cloudKitError;
        this.needCheckMd5 = needCheckMd5;
        this.fileMd5 = fileMd5;
    }

    public CloudKitError getCloudKitError() {
        return cloudKitError;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public String getFileMd5() {
        return fileMd5;
    }
}

/*
 * Maps a CloudKitError's sub server error code to a retry decision for uploads: getRetryErrorCode
 * compares the code against a fixed set and returns an immutable CloudRetryResult saying whether
 * to retry, whether space must be released, and which code matched.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * <br>
 * Description:
 * 错误码判断类
 * <br>
 */
class CloudRetryHelper {

    /**
     * Immutable answer from getRetryErrorCode; subServerErrorCode holds the matched code, or -1
     * when nothing matched, and is exposed only through toString.
     */
    public static class CloudRetryResult {
        private final boolean isRetry;
        private final boolean isNeedReleaseSpace;
        private final int  subServerErrorCode;

        public CloudRetryResult(boolean isRetry, boolean isNeedReleaseSpace, int subServerErrorCode) {
            this.isRetry = isRetry;
            this.isNeedReleaseSpace = isNeedReleaseSpace;
            this.subServerErrorCode = subServerErrorCode;
        }

        public boolean isNeedReleaseSpace() {
            return isNeedReleaseSpace;
        }

        public boolean isRetry() {
            return isRetry;
        }

        @Override
        public String toString() {
            return "CloudRetryResult{" +
                    "isRetry=" + isRetry +
                    ", isNeedReleaseSpace=" + isNeedReleaseSpace +
                    ", subServerErrorCode=" + subServerErrorCode +
                    '}';
        }
    }

    public CloudRetryHelper () {
        //empty
    }
    /**
     *
     * @param cloudKitError 异常信息
     * @return 是否重试及是否需要释放空间
     */
    public static CloudRetryResult getRetryErrorCode(CloudKitError cloudKitError) {
        if (cloudKitError.getSubServerErrorCode() == 9532) {
            return new CloudRetryResult(true,false,cloudKitError.getSubServerErrorCode());
        }else if (cloudKitError.getSubServerErrorCode() == 9539) {
            return new CloudRetryResult(true,true,cloudKitError.getSubServerErrorCode());
        }else if (cloudKitError.getSubServerErrorCode() == 9405) {
            return new CloudRetryResult(true,true,cloudKitError.getSubServerErrorCode());
        }else if (cloudKitError.getSubServerErrorCode() == 9412) {
            return new CloudRetryResult(true,true,cloudKitError.getSubServerErrorCode());
        }else if (cloudKitError.getSubServerErrorCode() == 9452) {
            return new CloudRetryResult(true,true,cloudKitError.getSubServerErrorCode());
        }
        // Any other code, zero included, means no retry and no space release, with -1 as the
        // recorded code.
        return new CloudRetryResult(false,false,-1);
    }
}

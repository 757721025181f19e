package com.heytap.cloudkit.libcommon.netrequest.bean;

/**
 * Told how many bytes a request body has just written.
 */
public interface ProgressHandler {
    void onProgress(long byteCount, long totalBytesCount);
}

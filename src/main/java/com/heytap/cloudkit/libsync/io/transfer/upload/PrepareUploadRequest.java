package com.heytap.cloudkit.libsync.io.transfer.upload;

import androidx.annotation.Keep;

/**
 * Asks the server for space (or a file it already holds) before a file is uploaded.
 */
@Keep
public class PrepareUploadRequest {
    public final String ctxId;
    public final String spaceId;
    public final String md5;
    public final long fileSize;
    public final String shareInfo;
    public final String ctxExtension;
    public final boolean ignoreSpace;

    public PrepareUploadRequest(String ctxId, String spaceId, String md5, long fileSize,
            String shareInfo, String ctxExtension, boolean ignoreSpace) {
        this.ctxId = ctxId;
        this.spaceId = spaceId;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.shareInfo = shareInfo;
        this.ctxExtension = ctxExtension;
        this.ignoreSpace = ignoreSpace;
    }
}

package com.heytap.cloudkit.libsync.io.transfer.download;

import androidx.annotation.Keep;

/**
 * Asks the server for the download facts of one stored file.
 */
@Keep
public class GetFileMetaReq {
    public final String cloudId;
    public final String shareInfo;

    public GetFileMetaReq(String cloudId, String shareInfo) {
        this.cloudId = cloudId;
        this.shareInfo = shareInfo;
    }
}

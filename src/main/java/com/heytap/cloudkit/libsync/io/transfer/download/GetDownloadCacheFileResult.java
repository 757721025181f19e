package com.heytap.cloudkit.libsync.io.transfer.download;

import java.io.File;

/**
 * The new cache file of a download, or why none could be made.
 */
class GetDownloadCacheFileResult {
    final boolean isSuccess;
    final boolean isNoSpace;
    final String errorMsg;
    final File file;

    GetDownloadCacheFileResult(boolean isSuccess, boolean isNoSpace, String errorMsg, File file) {
        this.isSuccess = isSuccess;
        this.isNoSpace = isNoSpace;
        this.errorMsg = errorMsg;
        this.file = file;
    }
}

package com.heytap.cloudkit.libsync.io.transfer.download;

import androidx.annotation.Keep;

/**
 * How to download a stored file: its url, size, md5 and whether it comes in slices.
 */
@Keep
public class GetFileMetaData {
    public String downloadUrl;
    public long size;
    public String md5;
    public boolean isSmallFile;
    public int sliceSize;
}

package com.heytap.cloudkit.libsync.bean;

import androidx.annotation.Keep;

/**
 * A file as the exist check describes it to the server: its md5 and size.
 */
@Keep
public class CloudFileDesc {
    public String md5;
    public long size;

    public CloudFileDesc(String md5, long size) {
        this.md5 = md5;
        this.size = size;
    }

    @Override
    public String toString() {
        return "CloudFileDesc{md5=" + md5 + ", size=" + size + '}';
    }
}

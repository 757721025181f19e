/*
 * Immutable request body that lists file descriptors, sent as fileDigestList, together with a
 * ctxExtension string.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload.bean;

import androidx.annotation.Keep;

import com.heytap.cloudkit.libsync.bean.CloudFileDesc;

import java.util.List;

@Keep
public class CloudFileExistRequest {
    public final List<CloudFileDesc> fileDigestList;
    public final String ctxExtension;

    /**
     * ctxExtension defaults to an empty string rather than null.
     */
    public CloudFileExistRequest(List<CloudFileDesc> fileDescList) {
        this.fileDigestList = fileDescList;
        this.ctxExtension = "";
    }

    public CloudFileExistRequest(List<CloudFileDesc> fileDescList, String ctxExtension) {
        this.fileDigestList = fileDescList;
        this.ctxExtension = ctxExtension;
    }

    @Override
    public String toString() {
        return "CloudFileExistRequest{" +
                "fileDescList=" + fileDigestList +
                ", ctxExtension='" + ctxExtension + '\'' +
                '}';
    }
}

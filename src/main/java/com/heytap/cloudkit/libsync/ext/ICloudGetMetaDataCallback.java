package com.heytap.cloudkit.libsync.ext;

import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult;

/**
 * Receives the result of a metadata query.
 */
public interface ICloudGetMetaDataCallback {
    void onResult(CloudGetMetaDataResult result);
}

/*
 * Receives the outcome of a transfer file query: its error and the transfer files it returned.
 */
package com.heytap.cloudkit.libsync.ext;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.List;

public interface ICloudQueryIOCallback {
    void onResult(CloudKitError error, List<CloudIOFile> cloudIOFiles);
}

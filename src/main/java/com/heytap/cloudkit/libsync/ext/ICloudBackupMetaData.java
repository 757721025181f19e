package com.heytap.cloudkit.libsync.ext;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseError;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import java.util.List;

/**
 * Receives the result of a metadata backup: per record on success, or one error for the request.
 */
public interface ICloudBackupMetaData {
    void onSuccess(CloudDataType cloudDataType, List<CloudBackupResponseRecord> successData,
                   List<CloudBackupResponseError> errorData);

    void onError(CloudDataType cloudDataType, CloudKitError error);
}

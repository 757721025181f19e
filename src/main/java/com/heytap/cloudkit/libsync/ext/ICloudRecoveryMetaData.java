package com.heytap.cloudkit.libsync.ext;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import java.util.List;

/**
 * Receives the pages of a metadata recovery; hasMoreData asks for the next page.
 */
public interface ICloudRecoveryMetaData {
    void onSuccess(CloudDataType cloudDataType, List<CloudMetaDataRecord> metaDataRecords, boolean hasMoreData,
                   long recoveryCount, long remainCount);

    void onError(CloudDataType cloudDataType, CloudKitError error);
}

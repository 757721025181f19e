package com.heytap.cloudkit.libsync.service;

import com.heytap.cloudkit.libsync.ext.ICloudRecoveryMetaData;

/**
 * Recovery result interface of a caller in another process.
 */
public interface ICloudRecoveryMetaDataInterface extends ICloudRecoveryMetaData {
}

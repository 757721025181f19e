package com.heytap.cloudkit.libsync.service;

import com.heytap.cloudkit.libsync.ext.ICloudBackupMetaData;

/**
 * Backup result interface of a caller that hands its records over as a file.
 */
public interface ICloudBackupMetaDataInterface extends ICloudBackupMetaData {
}

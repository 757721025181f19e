/*
 * Function callback that updates a DataInfo after a server add. It stores the given global id,
 * resets the dirty flag unless it is 1002, sets sync status 1100 with the current time, and copies
 * metaData from the CloudKitSyncFileInfo. It also sets one of three AtomicBoolean flags by the
 * file info's type, so a caller sharing those flags can tell after the chain which type groups
 * were seen.
 */
package com.oplus.encryption.cloud.utils;

import com.oplus.encryption.cloud.data.model.CloudKitSyncFileInfo;
import com.oplus.encryption.db.DataInfo;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

public final class ServerAddedForBackupUpdater implements Function<DataInfo, DataInfo> {
    @Override
    public final DataInfo apply(DataInfo obj) {
        DataInfo dataInfo = (DataInfo) obj;
        String globalId = this.globalId;
        dataInfo.setGlobalId(globalId);

        // A record with status dirty 1002 keeps that value and only logs a warning; every other
        // value is reset to 0, and the remaining fields are written in both cases.
        if (dataInfo.getStatusDirty() == 1002) {
            EncryptionLogger.warn("EncryptionSyncDBUtils", "[onServerAddedForBackup] dirty type is deleted, globalId = " + globalId);
        } else {
            dataInfo.setStatusDirty(0);
        }
        dataInfo.setSyncStatus(1100);
        // The sync date is stored as the decimal text of System.currentTimeMillis(), not as a
        // number.
        dataInfo.setSyncDate(String.valueOf(System.currentTimeMillis()));
        dataInfo.setMetaData(this.fileInfo.getEncryptionSyncInfo().getMetaData());

        // Type 101 sets flagType101, 103 sets flagType103 and any other value sets flagOtherType;
        // this method only sets flags to true and never clears them.
        int type = this.fileInfo.getEncryptionSyncInfo().getType();
        if (type == 101) {
            this.flagType101.set(true);
        } else if (type == 103) {
            this.flagType103.set(true);
        } else {
            this.flagOtherType.set(true);
        }
        return dataInfo;
    }

    public ServerAddedForBackupUpdater(
            String globalId, CloudKitSyncFileInfo cloudKitSyncFileInfo, AtomicBoolean flagType101,
            AtomicBoolean flagType103, AtomicBoolean flagOtherType) {
        this.globalId = globalId;
        this.fileInfo = cloudKitSyncFileInfo;
        this.flagType101 = flagType101;
        this.flagType103 = flagType103;
        this.flagOtherType = flagOtherType;
    }

    /**
     * This constructor creates flags that no caller shares, so the type results can be read back
     * only through the public fields.
     */
    public ServerAddedForBackupUpdater(String globalId, CloudKitSyncFileInfo cloudKitSyncFileInfo) {
        this(globalId, cloudKitSyncFileInfo, new AtomicBoolean(), new AtomicBoolean(), new AtomicBoolean());
    }

    public final AtomicBoolean flagOtherType;
    public final AtomicBoolean flagType101;
    public final AtomicBoolean flagType103;
    public final String globalId;
    public final CloudKitSyncFileInfo fileInfo;
}

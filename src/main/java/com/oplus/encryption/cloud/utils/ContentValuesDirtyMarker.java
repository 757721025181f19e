/*
 * Function callback that writes a DataInfo or FolderDataInfo into one shared ContentValues, with
 * the path chosen by the mode fixed at construction. Mode 0 writes only when the record passes a
 * sync status and global id check, mode 1 always copies, and any other mode treats the argument as
 * a folder. Each call returns its argument unchanged, and because the same values object is reused
 * across calls, later puts overwrite earlier keys.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import app.dbutil.EncryptionUtils;
import com.oplus.encryption.db.DataInfo;
import com.oplus.encryption.db.FolderDataInfo;
import app.support.CommonUtils;

import java.util.function.Function;

public final class ContentValuesDirtyMarker implements Function {
    @Override
    public final Object apply(Object obj) {
        ContentValues contentValues = this.values;
        switch (this.mode) {
            case 0: {
                DataInfo dataInfo = (DataInfo) obj;
                // For example, sync status 2100 with global id "g1" passes, while a null status,
                // any status other than 2100 or 1100, or an empty global id skips both the dirty
                // flag and the copy. The null test comes first so the comparisons never unbox
                // null.
                if (dataInfo.getSyncStatus() != null && (dataInfo.getSyncStatus() == 2100 || dataInfo.getSyncStatus() == 1100)
                    && !TextUtils.isEmpty(dataInfo.getGlobalId())) {

                    // Status dirty 1001 is carried over as is, and every other value, including 0,
                    // is written as 1000.
                    if (dataInfo.getStatusDirty() == 1001) {
                        contentValues.put("dirty", Integer.valueOf(1001));
                    } else {
                        contentValues.put("dirty", Integer.valueOf(1000));
                    }
                    EncryptionUtils.copyMediaValues(contentValues, dataInfo);
                }
                return dataInfo;
            }

            case 1: {
                DataInfo dataInfo = (DataInfo) obj;
                EncryptionUtils.copyMediaValues(contentValues, dataInfo);
                return dataInfo;
            }

            default: {
                // Mode 2 or any unlisted value expects a FolderDataInfo, and "_id" is put before
                // fillFolderFromValues runs on the same values.
                FolderDataInfo folderDataInfo = (FolderDataInfo) obj;
                contentValues.put("_id", folderDataInfo.getId());
                CommonUtils.fillFolderFromValues(contentValues, folderDataInfo);
                return folderDataInfo;
            }
        }
    }

    public ContentValuesDirtyMarker(ContentValues contentValues, int mode) {
        this.mode = mode;
        this.values = contentValues;
    }

    public final int mode;
    public final ContentValues values;
}

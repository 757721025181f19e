/*
 * Function callback that writes one record into a shared ContentValues according to the mode fixed
 * at construction. Mode 1 treats the argument as a FolderDataInfo, setting "_id" and then calling
 * CommonUtils.fillFolderFromValues, while mode 0 and every other mode pass a DataInfo to
 * EncryptionUtils.copyMediaValues. The argument is returned unchanged so the callback can feed a
 * map-style chain.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;

import app.dbutil.EncryptionUtils;
import com.oplus.encryption.db.DataInfo;
import com.oplus.encryption.db.FolderDataInfo;
import app.support.CommonUtils;

import java.util.function.Function;

public final class ContentValuesFiller implements Function {
    @Override
    public final Object apply(Object obj) {
        ContentValues values = this.values;
        int i = mode;
        // Passing a DataInfo with mode 1, or a FolderDataInfo with any other mode, throws
        // ClassCastException at the cast.
        switch (i) {
            case 0: {
                DataInfo dataInfo = (DataInfo) obj;
                EncryptionUtils.copyMediaValues(values, dataInfo); // 复制当前 DataInfo 的数据库层字段到 ContentValues
                return dataInfo;
            }

            case 1: {
                FolderDataInfo folderDataInfo = (FolderDataInfo) obj;

                // 1. 设置文件夹 ID
                values.put("_id", folderDataInfo.getId());

                CommonUtils.fillFolderFromValues(values, folderDataInfo);
                return folderDataInfo;
            }
            default: {
                DataInfo dataInfo = (DataInfo) obj;
                EncryptionUtils.copyMediaValues(values, dataInfo);
                return dataInfo;
            }
        }
    }

    public ContentValuesFiller(ContentValues contentValues, int mode) {
        this.mode = mode;
        this.values = contentValues;
    }
    public final int mode;
    public final ContentValues values;
}

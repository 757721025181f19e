package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;

import com.oplus.encryption.db.AppDataBase;
import com.oplus.encryption.db.FolderDataInfo;
import app.support.CommonUtils;

import java.util.Set;
import java.util.function.Function;

public final class DbRecordSaver implements Function {
    @Override
    public final Object apply(Object obj) {
        FolderDataInfo folderDataInfo = (FolderDataInfo) obj;
        String id = folderDataInfo.getId();
        ContentValues values = this.values;
        // "_id" is set before the CommonUtils.fillFolderFromValues call on the same values.
        values.put("_id", id);
        CommonUtils.fillFolderFromValues(values, folderDataInfo);

        // Set.of rejects null in contains, so a null id throws NullPointerException here.
        boolean isSpecialFolder = Set.of("all", "videos", "photos") // 特殊文件夹集合
                .contains(folderDataInfo.getId());

        // The ids "all", "videos" and "photos" go to the default-folder DAO after conversion; every other
        // id goes to the folder DAO.
        if (isSpecialFolder) {
            AppDataBase.Companion.getInstance().getDefaultFolderDao().updateFolder(CommonUtils.toFolderEntity(folderDataInfo));
        } else {
            AppDataBase.Companion.getFolderDao().updateFolder(folderDataInfo);
        }

        return folderDataInfo;
    }

    public DbRecordSaver(EncryptionSyncDBUtils encryptionSyncDBUtils, ContentValues contentValues) {
        this.converter = encryptionSyncDBUtils;
        this.values = contentValues;
    }

    public final EncryptionSyncDBUtils converter;
    public final ContentValues values;
}

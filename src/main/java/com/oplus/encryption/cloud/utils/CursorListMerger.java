/*
 * Kotlin Function1 callback that runs two DAO queries with the same queryArgs, one by paths and
 * one by names, converts both cursors through EncryptionSyncDBUtils.getFolderSyncInfoData and
 * appends the combined list to results.
 */
package com.oplus.encryption.cloud.utils;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import com.oplus.encryption.db.FileInfoDao;

import java.util.ArrayList;
import java.util.List;

public final class CursorListMerger implements Function1 {
    public final List results;
    public final List queryArgs; // 参数列表

    public CursorListMerger(ArrayList results, ArrayList queryArgs) {
        this.results = results;
        this.queryArgs = queryArgs;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is cast to List but never read, so the output depends only on
        // queryArgs.
        List englishAlphabetIndexList = (List) obj;

        ArrayList fileInfos = new ArrayList<>();
        FileInfoDao fileInfoDao = DownloadSyncUtil.getDao();
        List args = this.queryArgs;
        Cursor cursorByPaths = fileInfoDao.queryCursorByPaths(args);
        Cursor cursorByName = DownloadSyncUtil.getDao().queryCursorByNames(args);
        fileInfos.addAll(EncryptionSyncDBUtils.getFolderSyncInfoData(cursorByPaths));
        fileInfos.addAll(EncryptionSyncDBUtils.getFolderSyncInfoData(cursorByName));

        // Path matches come before name matches, and nothing here removes entries found by both
        // queries; the Boolean from addAll is returned.
        return Boolean.valueOf(this.results.addAll(fileInfos));
    }
}

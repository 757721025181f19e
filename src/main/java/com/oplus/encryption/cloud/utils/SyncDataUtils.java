/*
 * Static helpers for cloud sync of encrypted files. They check a local EncryptionSyncInfo against
 * the file on disk or a server record by existence, size or MD5. A retry gate combines the size
 * level and failure backoff from SyncTimeUtils with a reset of the stored failed count. The rest
 * map type codes both ways, turn sync and folder records into ContentValues keyed by database
 * column names, and page lists. The class keeps no fields of its own.
 */
package com.oplus.encryption.cloud.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;
import com.oplus.encryption.cloud.data.model.FolderEncryptionSyncInfo;

import com.oplus.encryption.common.utils.file.EncryptDataUtilsKt;
import com.oplus.encryption.common.utils.file.FileTypeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.oplus.encryption.common.utils.Md5Utils;

public class SyncDataUtils {

    /**
     * Page sizes callers can pass to getPageItems; getPageItems itself falls back to 100 when
     * given a size of zero or less.
     */
    public static final int PAGE_SIZE_100 = 100;
    public static final int PAGE_SIZE_500 = 500;
    private static final String TAG = "SyncDataUtils";

    /**
     * A null or empty encryption path gives false without touching the file system.
     */
    public static boolean fileExist(EncryptionSyncInfo target) {
        if (TextUtils.isEmpty(target.getEncryptionPath())) {
            return false;
        }

        File file = new File(target.getEncryptionPath());
        return file.exists();
    }

    /**
     * True only when the local encrypted file exists and sameMD5 matches the server record; null
     * records or an empty local path give false before any file access.
     */
    public static boolean fileExistAndMd5NotChanged(EncryptionSyncInfo localRecord
            , EncryptionSyncInfo serverRecord) {
        if (localRecord == null || serverRecord == null) {
            CloudLog.e(TAG, " fileExistAndMd5NotChanged , localRecord or serverRecord is null");
            return false;
        }

        if (TextUtils.isEmpty(localRecord.getEncryptionPath())) {
            CloudLog.e(TAG, " fileExistAndMd5NotChanged , getEncryptionPath isEmpty");
            return false;
        }

        File file = new File(localRecord.getEncryptionPath());
        return (file.exists()) && (sameMD5(localRecord, serverRecord));
    }

    public static boolean fileExistAndSizeNotChanged(EncryptionSyncInfo localRecord) {
        if (localRecord == null) {
            CloudLog.e(TAG, " fileExistAndSizeNotChanged , localRecord or serverRecord is null");
            return false;
        }

        if (TextUtils.isEmpty(localRecord.getEncryptionPath())) {
            CloudLog.e(TAG, " fileExistAndSizeNotChanged , getEncryptionPath isEmpty");
            return false;
        }

        File file = new File(localRecord.getEncryptionPath());
        // Passes if the file length equals either the original size or the last recorded size; a
        // missing file reports length 0, and the exists check below still rejects it.
        boolean sizeNotChanged = file.length() == localRecord.getOriginalSize() ||
                file.length() == localRecord.getLastSize();
        return (file.exists()) && sizeNotChanged;
    }

    /**
     * 比较两个文件md5是否一样
     */
    public static boolean sameMD5(EncryptionSyncInfo localRecord, EncryptionSyncInfo serverRecord) {
        // With no stored local MD5, the hash is computed from the encrypted file at the local
        // path; the log below prints the stored value, not the computed one. The comparison is
        // exact and case-sensitive, and a null server MD5 gives false.
        String md5BeanMD5 = localRecord.getFileMD5();
        if (TextUtils.isEmpty(md5BeanMD5)) {
            File declareFile = new File(localRecord.getEncryptionPath());
            md5BeanMD5 = Md5Utils.INSTANCE.md5OfFile(declareFile, null, null);
        }

        boolean isSame = md5BeanMD5.equals(serverRecord.getFileMD5());
        if (!isSame) {
            CloudLog.d(TAG, "sameMD5 not equal," + "first: " + localRecord.getFileMD5() + " " + localRecord.getDisplayName()
                    + "  second:" + serverRecord.getFileMD5() + "  " + serverRecord.getDisplayName());
        }

        return isSame;
    }

    /**
     * 比较两个文件大小是否一样
     */
    public static boolean sameFileSize(EncryptionSyncInfo localRecord, EncryptionSyncInfo serverRecord) {
        // A null server record counts as different; only the original sizes are compared.
        return serverRecord != null && localRecord.getOriginalSize() == serverRecord.getOriginalSize();
    }

    /**
     * 云端是否有这个
     */
    public static boolean hasGlobalId(EncryptionSyncInfo localRecord) {
        return !TextUtils.isEmpty(localRecord.getGlobalId());
    }

    public static boolean canStartSync(Context context, EncryptionSyncInfo localRecord) {
        // A negative size is refused outright; a size of 0 falls into size level 1, the same retry
        // limit as a file over 75 MB.
        if (localRecord.getOriginalSize() < 0) {
            CloudLog.e(TAG, "canStartSync = false name = " + localRecord.getDisplayName() + " OriginalSize < 0");
            return false;
        }

        int sizeLevel = SyncTimeUtils.getSizeLevel(localRecord.getOriginalSize());
        // Once the failure count passes the limit for the size level, the stored failed count for
        // this path is cleared, yet this call still returns false.
        if (!SyncTimeUtils.canRetry(sizeLevel, localRecord.getSyncFailedCount())) {
            CloudLog.e(TAG, "canStartSync = false name = " + localRecord.getDisplayName() + "sizeLevel = " + sizeLevel + " failCount " + localRecord.getSyncFailedCount());
            EncryptionSyncDBUtils.getInstance().clearFailedCountByPath(localRecord.getEncryptionPath());
            return false;
        }

        // The earliest retry is the last failure time plus a backoff from the failure count. E.g.
        // a 10 MB file (level 4, up to 20 failures) with 3 failures last failing at time T may
        // start at T plus 5 minutes; the formatted dates only feed the log.
        long startSyncTime = SyncTimeUtils.getSyncTime(localRecord.getSyncFailedCount(), localRecord.getLastSyncFailTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
        String lastFailDate = sdf.format(new Date(localRecord.getLastSyncFailTime()));
        String startSyncDate = sdf.format(new Date(startSyncTime));
        String nowDate = sdf.format(new Date());
        CloudLog.i(TAG, "canStartSync," + ": disPlayName: " + localRecord.getDisplayName() + ", lastFailData: " + lastFailDate + ", startSyncDate: " + startSyncDate + ", nowDate: " + nowDate);
        return startSyncTime <= System.currentTimeMillis();
    }

    public static boolean isWaitForUpload(EncryptionSyncInfo localRecord) {
        // A dirty value of 1000 or more marks the record as waiting for upload; 999 does not.
        return localRecord.getDirty() >= 1000;
    }

    /**
     * Maps the five codes 200, 103, 101, 300 and 400 to 0 through 4 in that order;
     * mediaTypeCoverToType is its exact inverse, and both return -1 for anything else.
     */
    public static int typeCoverToMediaType(int type) {
        CloudLog.d(TAG, "typeCoverToMediaType " + type);
        switch (type) {
            case 200:
                return 0;
            case 103:
                return 1;
            case 101:
                return 2;
            case 300:
                return 3;
            case 400:
                return 4;
            default:
                return -1;
        }
    }

    public static int mediaTypeCoverToType(int mediaType) {
        CloudLog.d(TAG, "mediaTypeCoverToType " + mediaType);
        switch (mediaType) {
            case 0:
                return 200;
            case 1:
                return 103;
            case 2:
                return 101;
            case 3:
                return 300;
            case 4:
                return 400;
            default:
                return -1;
        }
    }

    /**
     * The folder columns of a recovered folder record, in the keys insertRecordFolderData reads.
     */
    public static ContentValues folderSyncInfoToValues(FolderEncryptionSyncInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.getFolderId());
        values.put("folder_name", info.getFolderName());
        values.put("create_time", info.getDateAdded());
        values.put("modify_time", info.getDateModified());
        values.put("create_from", info.getCreateFrom());
        values.put("folder_type", info.getFolderType());
        values.put("folder_path", info.getFolderPath());
        values.put("globalId", info.getGlobalId());
        values.put("folderCoverPath", info.getFolderCoverPath());
        return values;
    }

    /**
     * Numeric fields are always written, while string fields are written only when non-empty, so a
     * missing value leaves its column out of the map instead of storing an empty string. The
     * encryption path is checked only for null, and the file name and original file format are
     * derived from the paths.
     */
    public static ContentValues convertToContentValues(EncryptionSyncInfo info) {
        ContentValues values = new ContentValues();
        if (info.getEncryptionPath() != null) {
            values.put("encryption_path", info.getEncryptionPath());
            values.put("encryption_name", EncryptDataUtilsKt.extractFileName(info.getEncryptionPath()));
        }

        values.put("orignal_size", info.getOriginalSize());
        values.put("_size", info.getLastSize());
        values.put("date_added", info.getDateAdded());
        values.put("date_modified", info.getDateModified());
        values.put("deleted", info.getDeleted());
        values.put("syncType", info.getSyncType());
        values.put("syncStatus", info.getSyncStatus());
        values.put("errorCode", info.getErrorCode());
        values.put("syncLevel", info.getLevel());
        values.put("syncDate", info.getSyncDate());
        values.put("syncFailedCount", info.getSyncFailedCount());
        values.put("lastSyncFailTime", info.getLastSyncFailTime());
        values.put("dirty", info.getDirty());
        values.put("media_type", info.getType());
        values.put("metaData", info.getMetaData());
        values.put("datetaken", info.getDataTaken());
        values.put("title", info.getFileTitle());
        values.put("image_id", info.getImageId());

        if (!TextUtils.isEmpty(info.getDisplayName())) {
            values.put("_display_name", info.getDisplayName());
        }

        if (!TextUtils.isEmpty(info.getOriginalPath())) {
            values.put("orignal_path", info.getOriginalPath());
            values.put("original_type", FileTypeUtils.getFileFormat(info.getOriginalPath()));
        }

        if (!TextUtils.isEmpty(info.getRootPath())) {
            values.put("root_path", info.getRootPath());
        }

        if (!TextUtils.isEmpty(info.getCShotId())) {
            values.put("cshot_id", info.getCShotId());
        }

        if (!TextUtils.isEmpty(info.getRouteSN())) {
            values.put("routeSN", info.getRouteSN());
        }

        if (!TextUtils.isEmpty(info.getFileMD5())) {
            values.put("fileMD5", info.getFileMD5());
        }

        if (!TextUtils.isEmpty(info.getFileId())) {
            values.put("fileId", info.getFileId());
        }

        if (!TextUtils.isEmpty(info.getGlobalId())) {
            values.put("globalId", info.getGlobalId());
        }

        if (!TextUtils.isEmpty(info.getMimeType())) {
            values.put("mime_type", info.getMimeType());
        }

        return values;
    }

    /**
     * Returns page pageIndex counted from 0: e.g. 250 items with pageSize 100 give items 200 to
     * 249 for page 2 (end 300 clamped to 250) and an empty list for page 3. When the whole list
     * fits in one page, the caller's own list is returned rather than a copy; every other result
     * is a new list.
     */
    public static <T> List<T> getPageItems(List<T> allItems, int pageIndex, int pageSize) {
        // 防止pageSize<=0
        final int defaultPageSize = 100;
        if (pageSize <= 0) {
            pageSize = defaultPageSize;
        }

        int itemsSize = allItems.size();
        int startIndex = pageIndex * pageSize;

        //防止到底越界
        if (startIndex >= itemsSize) {
            return new ArrayList<>();
        }

        if (itemsSize <= pageSize) {
            return allItems;
        }

        int endIndex = (pageIndex + 1) * pageSize;
        if (endIndex > itemsSize) {
            endIndex = itemsSize;
        }

        List<T> pageItems = new ArrayList<>();
        for (int i = startIndex; i < endIndex; i++) {
            pageItems.add(allItems.get(i));
        }
        return pageItems;
    }

}

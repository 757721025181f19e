/*
 * Records what the cloud sync does in the local encrypted-file database, and reads the rows that
 * sync needs. Most writes are read-modify-write: the rows for a path, or for a path and md5, are
 * loaded as DataInfo objects, the given ContentValues are applied to each, and the whole rows are
 * written back through insertItems, whose row count becomes the boolean or int result. Two
 * builders turn a sync status into column changes: buildStatusValues handles the 2000-range
 * statuses and generateValuesForStatus the 1000-range ones, and both raise a failure count up to a
 * cap set by file size. A lazily created singleton exposes the static operations again through
 * many instance aliases and helper views, all returning the same object. Cursors taken by the
 * helpers here are closed here; cursors returned to callers are theirs to close.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.dbutil.EncryptionUtils;

import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;
import com.oplus.encryption.cloud.data.PacketArray;
import com.oplus.encryption.cloud.data.PacketFactory;
import com.oplus.encryption.cloud.data.model.FolderEncryptionSyncInfo;
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils;
import com.oplus.encryption.common.utils.Md5Utils;
import com.oplus.encryption.common.utils.crypto.CryptoUtilsKt;
import com.oplus.encryption.common.utils.file.EncryptDataUtilsKt;
import com.oplus.encryption.db.AppDataBase;
import com.oplus.encryption.db.DataInfo;
import com.oplus.encryption.db.DefaultFolderDataInfo;
import com.oplus.encryption.db.FolderDataInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Holds no instance fields, so every instance method works only through the shared database and
 * the static helpers.
 */
public final class EncryptionSyncDBUtils {

    /**
     * Set once by getInstance. Being volatile, the fully built object is visible to a thread that
     * reads it without taking the lock.
     */
    public static volatile EncryptionSyncDBUtils instance;

    /**
     * Deletes every item row stored under the path and returns true only when at least one row
     * went. A null or empty path returns false before any query runs.
     */
    public static boolean deleteRecordByPath(String encryptionPath) {
        EncryptionLogger.debug("EncryptionSyncDBUtils", " deleteRecordByPath  encryptionPath = " + encryptionPath);
        if (TextUtils.isEmpty(encryptionPath)) {
            return false;
        }
        int deleteCount = AppDataBase.Companion.getInstance().getItemDao().deleteItemByPath(encryptionPath);
        if (deleteCount == 0) {
            EncryptionLogger.debug("EncryptionSyncDBUtils", " deleteRecordByPath delete failed,encryptionPath = " + encryptionPath);
        }
        return deleteCount > 0;
    }

    /**
     * Builds column changes for a 2000-range status from the row's current failure count. 2002 and
     * 2100 zero the failure time, failure count, dirty, image_deleted and deleted columns. 2003
     * raises the failure count and stamps the failure time. 2005, and any value not listed, write
     * only syncStatus, so the result is never empty.
     */
    public static ContentValues buildStatusValues(EncryptionSyncInfo encryptionSyncInfo, int status) {
        ContentValues contentValues = new ContentValues();
        // Written first, so every branch carries the status even when it adds nothing else.
        contentValues.put("syncStatus", Integer.valueOf(status));
        long currentTimeMillis = System.currentTimeMillis();
        int syncFailedCount = encryptionSyncInfo.getSyncFailedCount();
        if (status == 2002 || status == 2100) {
            contentValues.put("lastSyncFailTime", (Integer) 0);
            contentValues.put("syncFailedCount", (Integer) 0);
            contentValues.put("dirty", (Integer) 0);
            contentValues.put("image_deleted", (Integer) 0);
            contentValues.put("deleted", (Integer) 0);
        } else if (status != 2003) {
            if (status == 2005) {
                contentValues.put("syncStatus", (Integer) 2005);
            }
        } else {
            // The failure count is capped by a limit that depends on the file's size level
            int sizeLevel = app.support.CommonUtils.getSizeLevel(encryptionSyncInfo.getOriginalSize());
            int failedCount = syncFailedCount + 1;
            // Size level 1 caps at 5, 2 at 10, 3 at 15 and any other level at 20. For example, a
            // row at level 2 with 9 failures becomes 10, and at its next failure stays at 10
            // because 11 is cut back to the cap.
            int maxFailedCount = sizeLevel != 1 ? sizeLevel != 2 ? sizeLevel != 3 ? 20 : 15 : 10 : 5;
            if (failedCount > maxFailedCount) {
                failedCount = maxFailedCount;
            }
            contentValues.put("syncFailedCount", Integer.valueOf(failedCount));
            // Millisecond wall-clock time of this failure, read once at the start of the method.
            contentValues.put("lastSyncFailTime", Long.valueOf(currentTimeMillis));
            contentValues.put("syncStatus", (Integer) 2003);
        }
        return contentValues;
    }

    /**
     * With an empty md5 the rows are found by path alone (queryCursorByName); otherwise by path
     * and md5. Each matching row yields values from generateValuesForStatus, and only the last
     * row's values are kept. Null comes back when no row matches or the query throws, and callers
     * such as updateFailedByPathAndMd5 and updateUploadRecord stop on that null.
     */
    public static ContentValues generateContentValues(int status, String encryptionPath, String fileMd5) {
        ContentValues statusValues = null;
        Cursor cursor = null;
        try {
            if (TextUtils.isEmpty(fileMd5)) {
                cursor = AppDataBase.Companion.getInstance().getFileDao().queryCursorByName(encryptionPath);
            } else {
                cursor = AppDataBase.Companion.getInstance().getFileDao().queryCursorByPathAndScene(encryptionPath, fileMd5);
            }
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    statusValues = generateValuesForStatus(new EncryptionSyncInfo(cursor), status);
                }
            }
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "generateContentValuesForInputSyncStatus fail " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statusValues;
    }

    /**
     * Builds column changes for a 1000-range status. 1002 zeroes the failure count and failure
     * time and stamps syncDate with the current millis. 1003 raises the failure count under the
     * same size-level cap as buildStatusValues and stamps the failure time. 2004, and any other
     * value, write only syncStatus.
     */
    public static ContentValues generateValuesForStatus(EncryptionSyncInfo encryptionSyncInfo, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncStatus", Integer.valueOf(status));
        long currentTimeMillis = System.currentTimeMillis();
        int syncFailedCount = encryptionSyncInfo.getSyncFailedCount();
        if (status != 1002) {
            if (status != 1003) {
                if (status == 2004) {
                    contentValues.put("syncStatus", (Integer) 2004);
                }
            } else {
                // The failure count is capped by a limit that depends on the file's size level
                int sizeLevel = app.support.CommonUtils.getSizeLevel(encryptionSyncInfo.getOriginalSize());
                int failedCount = syncFailedCount + 1;
                // Same caps as in buildStatusValues. At size level 3 a row with 4 failures becomes
                // 5, and a row already at 15 stays at 15.
                int maxFailedCount = sizeLevel != 1 ? sizeLevel != 2 ? sizeLevel != 3 ? 20 : 15 : 10 : 5;
                if (failedCount > maxFailedCount) {
                    failedCount = maxFailedCount;
                }
                contentValues.put("syncFailedCount", Integer.valueOf(failedCount));
                contentValues.put("lastSyncFailTime", Long.valueOf(currentTimeMillis));
                contentValues.put("syncStatus", (Integer) 1003);
            }
        } else {
            // Repeats the status put at the top of the method, so the 1002 entry does not depend
            // on it.
            contentValues.put("syncStatus", (Integer) 1002);
            contentValues.put("lastSyncFailTime", (Integer) 0);
            contentValues.put("syncFailedCount", (Integer) 0);
            contentValues.put("syncDate", Long.valueOf(System.currentTimeMillis()));
        }
        return contentValues;
    }

    /**
     * Walks every row returned by queryCursorAllRows and keeps only those whose encrypted file
     * exists and holds data. Their media type is converted by mediaTypeCoverToType before they are
     * returned. Rows with a null path are skipped. Rows whose file is missing are only logged and
     * stay in the database. An exception ends the walk, but the rows collected before it are still
     * returned.
     */
    public static ArrayList getDirtyDataForBatchUpload() {
        ArrayList<EncryptionSyncInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = AppDataBase.Companion.getInstance().getFileDao().queryCursorAllRows();
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        EncryptionSyncInfo encryptionSyncInfo = new EncryptionSyncInfo(cursor);
                        if (encryptionSyncInfo.getEncryptionPath() != null) {
                            String encryptionPath = encryptionSyncInfo.getEncryptionPath();
                            File file = new File(encryptionPath);
                            if (!file.exists()) {
                                EncryptionLogger.warn("EncryptionSyncDBUtils", "getDirtyDataForBatchUploadFile file getEncryptionPath not exit:" + encryptionSyncInfo.getFileMD5());
                            } else if (CryptoUtilsKt.dataLength(file.length()) == 0L) {
                                // Records whose file has no data are removed instead of uploaded
                                if (AppDataBase.Companion.getInstance().getItemDao().deleteItemByPath(encryptionSyncInfo.getEncryptionPath()) > 0) {
                                    // The file is deleted only when the row delete reports a
                                    // removed row. If no row was removed, both the row and the
                                    // file stay as they were.
                                    EncryptionLogger.error("EncryptionSyncDBUtils", "getDirtyDataForBatchUploadFile delete size 0 file");
                                    file.delete();
                                    MutableLiveData<?> syncStateData = CloudSyncSupportUtils.INSTANCE.getSyncStateData();
                                }
                            } else {
                                encryptionSyncInfo.setType(SyncDataUtils.mediaTypeCoverToType(encryptionSyncInfo.getType()));
                                arrayList.add(encryptionSyncInfo);
                            }
                        }
                    }
                } else {
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "getDirtyDataForBatchUploadFile,cursor is empty");
                }
            } catch (Exception e) {
                EncryptionLogger.error("EncryptionSyncDBUtils", "getDirtyDataForBatchUploadFile query data fail " + e.getMessage());
            }
            // The list is returned from inside the try, and the outer finally still closes the
            // cursor afterwards.
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same filtered list as getDirtyDataForBatchUpload, typed as a List.
     */
    public static List<EncryptionSyncInfo> getUploadSyncInfoList() {
        return getDirtyDataForBatchUpload();
    }

    /**
     * A null cursor counts as zero. The cursor is closed even if getCount throws, so callers can
     * pass a fresh query straight in.
     */
    private static int countRows(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Files waiting for backup: the rows the batch upload would pick.
     */
    public int getDirtyCount() {
        // Counts the raw rows of queryCursorAllRows. It does not apply the missing-file and
        // empty-file filtering that getDirtyDataForBatchUpload applies, so it can be larger than
        // that list.
        return getUpLoadingCount();
    }

    /**
     * Counts every row of the same cursor that the batch upload walks, with no filtering.
     */
    public int getUpLoadingCount() {
        return countRows(AppDataBase.Companion.getInstance().getFileDao().queryCursorAllRows());
    }

    /**
     * Records found on the server but not yet recovered (2000) or whose download failed (2003).
     */
    public int getDownLoadingCount() {
        // The two bound values fill the placeholders. Only _id is selected because countRows just
        // counts the cursor and closes it.
        return countRows(AppDataBase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT _id FROM file WHERE syncStatus IN (?, ?)", new Object[]{2000, 2003}));
    }

    /**
     * Zeroes both failure columns on every row at the path through updateFileByEncryptionPath.
     * Whether any row changed is not reported back.
     */
    public void clearFailedCountByPath(String encryptionPath) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncFailedCount", (Integer) 0);
        contentValues.put("lastSyncFailTime", (Integer) 0);
        updateFileByEncryptionPath(contentValues, encryptionPath);
    }

    /**
     * Before a requested backup (0, 1) or recovery (2) the failed records of that direction
     * (1003 upload, 2003 download) lose their failure count, so the retry back-off lets them run.
     */
    public void clearCancelRecord(int what) {
        // Only the two failure columns are reset. syncStatus stays as it was, so the records keep
        // their failed status.
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncFailedCount", (Integer) 0);
        contentValues.put("lastSyncFailTime", (Integer) 0);
        // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE. A what of 2 selects rows at 2003,
        // and any other value selects rows at 1003.
        AppDataBase.Companion.getInstance().getOpenHelper().getWritableDatabase().update("file", 0, contentValues,
                "syncStatus = ?", new Object[]{what == 2 ? 2003 : 1003});
    }

    /**
     * Double-checked locking. The second null test inside the lock stops two threads that both saw
     * null from creating two instances.
     */
    public static EncryptionSyncDBUtils getInstance() {
        if (instance == null) {
            synchronized (EncryptionSyncDBUtils.class) {
                if (instance == null) {
                    instance = new EncryptionSyncDBUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the values into a new DataInfo and inserts it, or replaces an existing row with the
     * same key. Returns the DAO's row id, or null when the insert throws, so callers must expect
     * null.
     */
    public static Long insertRecordData(ContentValues contentValues) {
        DataInfo dataInfo = new DataInfo();
        EncryptionUtils.copyMediaValues(contentValues, dataInfo);
        try {
            getInstance();
            return AppDataBase.Companion.getInstance().getItemDao().insertItemOrReplace(dataInfo);
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "insertRecordData : " + e.getMessage());
            return null;
        }
    }

    /**
     * The row's _id chooses the table. The ids all, videos and photos go to the default-folder
     * table through copyFolderValues. Any other id goes to the folder table, using the
     * FolderDataInfo filled before the try. The result is the DAO's id, or null when an insert
     * throws. Set.of rejects a null lookup by throwing, so a missing _id also ends in the catch
     * and returns null.
     */
    public static Long insertRecordFolderData(ContentValues contentValues) {
        String asString = contentValues.getAsString("_id");
        FolderDataInfo folderDataInfo = new FolderDataInfo();
        app.support.CommonUtils.fillFolderFromValues(contentValues, folderDataInfo);
        try {
            getInstance();
            // The virtual default folders are kept in their own table
            if (Set.of("all", "videos", "photos").contains(asString)) {
                DefaultFolderDataInfo defaultFolderDataInfo = new DefaultFolderDataInfo();
                EncryptionUtils.copyFolderValues(defaultFolderDataInfo, contentValues);
                getInstance();
                return AppDataBase.Companion.getInstance().getDefaultFolderDao().insertFolder(defaultFolderDataInfo);
            }
            getInstance();
            return AppDataBase.Companion.getInstance().getFolderDao().insertFolder(folderDataInfo);
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "insertRecordFolderData : " + e.getMessage());
            return null;
        }
    }

    /**
     * Resets every row at the path to a fresh pending upload. dirty becomes 1001 and syncStatus
     * 1000; syncType and the failure count become zero; syncDate, lastSyncFailTime and globalId
     * become empty strings. With globalId blank and dirty not 1002, convertSyncInfoToBundle later
     * files these records under add.
     */
    public static boolean markWaitingToUpload(String encryptionPath) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("dirty", (Integer) 1001);
        contentValues.put("syncStatus", (Integer) 1000);
        Integer zero = 0;
        contentValues.put("syncType", zero);
        contentValues.put("syncDate", "");
        contentValues.put("syncFailedCount", zero);
        contentValues.put("lastSyncFailTime", "");
        contentValues.put("globalId", "");
        AppDataBase appDataBase = AppDataBase.Companion.getInstance();
        // Each row found by path goes through ContentValuesWriter and all of them are written back
        // in one insertItems call. The method succeeds when that call reports more than zero rows.
        List dataInfoList = (List) appDataBase.getFolderQueryDao().getByKey(encryptionPath).stream().map(new ContentValuesWriter(contentValues, 2)).collect(Collectors.toList());
        int updateCount = appDataBase.getItemDao().insertItems(dataInfoList);
        EncryptionLogger.debug("EncryptionSyncDBUtils", "waitingToUpload : " + encryptionPath + ", updateCount: " + updateCount + ", clearGlobalId: true");
        return updateCount > 0;
    }

    /**
     * Finds live duplicates and marks every copy but one as deleted. Rows are skipped when their
     * origin path or md5 is empty, when fileDelete is already 1, or when their encrypted file is
     * missing. A duplicate gets fileDelete 1 and dirty 1002, which convertSyncInfoToBundle sends
     * as syncdelete. Duplicates whose fileId equals the kept row's fileId are also added to
     * hashSet. A null or empty list returns true.
     */
    public static boolean processDuplicateFiles(List<DataInfo> list, HashSet<DataInfo> hashSet) {
        if (list != null && !list.isEmpty()) {
            EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] dataInfoList size is " + list.size());
            HashMap map = new HashMap();
            ArrayList<DataInfo> arrayList = new ArrayList<>();
            // The walk runs from the end, so the last occurrence in the list is kept. For example,
            // in [A, B, C] where A and C share origin path and md5, C is met first and kept, and A
            // is marked.
            for (int index = list.size() - 1; index >= 0; index--) {
                DataInfo dataInfo = list.get(index);
                if (TextUtils.isEmpty(dataInfo.getOriginPath()) || TextUtils.isEmpty(dataInfo.getFileMd5())) {
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] origin path or md5 is empty: " + dataInfo);
                } else if (dataInfo.getFileDelete() == 1) {
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] dataInfo is deleted: " + dataInfo);
                } else if (!new File(dataInfo.getEncryptionPath()).exists()) {
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] file is not exist: " + dataInfo);
                } else {
                    // Entries with the same origin path and md5 are duplicates
                    String key = dataInfo.getOriginPath() + dataInfo.getFileMd5();
                    // The key is origin path and md5 joined with no separator. For example, origin
                    // path /x/y with md5 ab gives the key /x/yab.
                    boolean containsKey = map.containsKey(key);
                    DataInfo existingDataInfo = (DataInfo) map.get(key);
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] isDuplicateData is " + containsKey + ": " + dataInfo);
                    if (!containsKey) {
                        map.put(key, dataInfo);
                    } else {
                        dataInfo.setFileDelete(1);
                        dataInfo.setStatusDirty(1002);
                        arrayList.add(dataInfo);
                        String fileId = dataInfo.getFileId();
                        // The duplicate joins hashSet only when both it and the kept row have a
                        // fileId and the two ids are equal.
                        if (fileId != null && existingDataInfo != null) {
                            String existingFileId = existingDataInfo.getFileId();
                            if (existingFileId != null && fileId.equals(existingFileId)) {
                                EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] same in cloud");
                                hashSet.add(dataInfo);
                            }
                        }
                    }
                }
            }
            if (arrayList.isEmpty()) {
                EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] duplicateDataList is empty");
                return true;
            }
            int duplicateCount = arrayList.size();
            int updateCount = AppDataBase.Companion.getInstance().getItemDao().insertItems(arrayList);
            EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] duplicateCount is " + duplicateCount + ", updateCount is " + updateCount);
            // If fewer rows were written than were marked, false is returned before any file is
            // deleted, so the files on disk stay in place.
            if (duplicateCount != updateCount) {
                return false;
            }
            // Files are removed only after all marked rows have been written.
            for (DataInfo dataInfo : arrayList) {
                File file = new File(dataInfo.getEncryptionPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            return true;
        }
        EncryptionLogger.debug("EncryptionSyncDBUtils", "[processDuplicateFiles] dataInfoList is empty");
        return true;
    }

    /**
     * Turns each row into an EncryptionSyncInfo and closes the cursor in every case, so the caller
     * must not use the cursor afterwards. A null cursor gives an empty list. An exception partway
     * through keeps the rows read before it.
     */
    public static ArrayList getSyncInfoData(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        if (cursor != null) {
            try {
                try {
                    if (cursor.getCount() != 0) {
                        while (cursor.moveToNext()) {
                            arrayList.add(new EncryptionSyncInfo(cursor));
                        }
                    }
                } catch (Exception e) {
                    EncryptionLogger.error("EncryptionSyncDBUtils", "getSyncInfoData query fail " + e);
                }
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Same as getSyncInfoData, but each row becomes a FolderEncryptionSyncInfo.
     */
    public static ArrayList getFolderSyncInfoData(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        if (cursor != null) {
            try {
                try {
                    if (cursor.getCount() != 0) {
                        while (cursor.moveToNext()) {
                            arrayList.add(new FolderEncryptionSyncInfo(cursor));
                        }
                    }
                } catch (Exception e) {
                    EncryptionLogger.error("EncryptionSyncDBUtils", "getSyncInfoData query fail " + e);
                }
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Finds the rows under the old path and gives them the display name, encrypted path and
     * encrypted file name of the info. The name is taken from the new path by extractFileName. The
     * method also sets status 2002, zeroes the failure count, blanks the failure time and stamps
     * syncDate as a millisecond string. Rows are written through ContentValuesFiller, and the
     * result is true when any row was written.
     */
    public static boolean updateDisplayNameForRecoveryRename(String encryptionPath, EncryptionSyncInfo encryptionSyncInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncStatus", (Integer) 2002);
        contentValues.put("syncDate", String.valueOf(System.currentTimeMillis()));
        contentValues.put("syncFailedCount", (Integer) 0);
        contentValues.put("lastSyncFailTime", "");
        contentValues.put("_display_name", encryptionSyncInfo.getDisplayName());
        contentValues.put("encryption_path", encryptionSyncInfo.getEncryptionPath());
        contentValues.put("encryption_name", EncryptDataUtilsKt.extractFileName(encryptionSyncInfo.getEncryptionPath()));
        AppDataBase appDataBase = AppDataBase.Companion.getInstance();
        List dataInfoList = (List) appDataBase.getFolderQueryDao().getByKey(encryptionPath).stream().map(new ContentValuesFiller(contentValues, 0)).collect(Collectors.toList());
        int updateCount = appDataBase.getItemDao().insertItems(dataInfoList);
        EncryptionLogger.debug("EncryptionSyncDBUtils", " updateDisplayNameForRecoveryRename update DB " + encryptionPath + ", updateCount " + updateCount);
        return updateCount > 0;
    }

    /**
     * Each row matched by path and md5 yields values from buildStatusValues, which are written to
     * all rows matching that path and md5. With several matches, each pass rewrites the whole set,
     * so the last row's values remain. The cursor is closed on success, after a logged exception,
     * and before any other throwable is rethrown.
     */
    public static void updateSyncStatus(int status, String encryptionPath, String fileMd5) {
        Cursor cursor = null;
        try {
            cursor = AppDataBase.Companion.getInstance().getFileDao().queryCursorByPairs(encryptionPath, fileMd5);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    ContentValues statusValues = buildStatusValues(new EncryptionSyncInfo(cursor), status);
                    if (statusValues.size() > 0) {
                        updateEncryptionFileByFilePath(encryptionPath, fileMd5, statusValues);
                    }
                }
            } else {
                EncryptionLogger.warn("EncryptionSyncDBUtils", "generateContentValuesForInputSyncStatus cursor is empty ");
            }
            cursor.close();
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "generateContentValuesForInputSyncStatus fail " + e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns -1 for a null or empty list or when the write throws. The mapped stream's collected
     * list is not kept, and insertItems writes the original list. Only changes that
     * EntityUpdateFunction makes on those same objects therefore reach the database.
     */
    public static int updateEncryptionData(ContentValues contentValues, List<DataInfo> list) {
        if (list == null || list.size() == 0) {
            EncryptionLogger.debug("EncryptionSyncDBUtils", "[updateEncryptionData] dataInfoList is empty");
            return -1;
        }
        try {
            list.stream().map(new EntityUpdateFunction(0, contentValues)).collect(Collectors.toList());
            getInstance();
            return AppDataBase.Companion.getInstance().getItemDao().insertItems(list);
        } catch (Exception e) {
            EncryptionLogger.errorWithException("EncryptionSyncDBUtils", "queryEncryptionBySame : " + e.getMessage(), e);
            return -1;
        }
    }

    /**
     * Needs both a path and an md5, and returns false before any query if either is empty. Rows
     * matching both are updated through EntityUpdateFunction and written back. A thrown exception
     * leaves the count at zero, so the result is false.
     */
    public static boolean updateEncryptionFileByFilePath(String encryptionPath, String fileMd5, ContentValues contentValues) {
        if (TextUtils.isEmpty(encryptionPath) || TextUtils.isEmpty(fileMd5)) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "updateEncryptionFileByFilePath fail , because input fileMd5 or encryptionPath is null");
            return false;
        }
        int updateCount = 0;
        try {
            AppDataBase appDataBase = AppDataBase.Companion.getInstance();
            List dataInfoList = (List) appDataBase.getFileDao().queryListByPathAndType(encryptionPath, fileMd5).stream().map(new EntityUpdateFunction(2, contentValues)).collect(Collectors.toList());
            updateCount = appDataBase.getItemDao().insertItems(dataInfoList);
            EncryptionLogger.debugWithPath("EncryptionSyncDBUtils", "updateEncryptionFileByFilePath: fileMd5: " + fileMd5 + ", update count : " + updateCount + "encryptionPath: ", encryptionPath);
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "updateEncryptionFileByFilePath fail " + e.getMessage());
        }
        return updateCount > 0;
    }

    /**
     * Rejects an empty path or empty values. There is no try here, so a database exception reaches
     * the caller. Every row stored under the path is updated through ContentValuesWriter.
     */
    public static boolean updateFileByEncryptionPath(ContentValues contentValues, String encryptionPath) {
        if (TextUtils.isEmpty(encryptionPath)) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "updateFileByEncryptionPath fail , because input encryptionPath is null");
            return false;
        }
        if (contentValues.size() <= 0) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "updateFileByEncryptionPath fail , because input ContentValues is null");
            return false;
        }
        AppDataBase appDataBase = AppDataBase.Companion.getInstance();
        List dataInfoList = (List) appDataBase.getFolderQueryDao().getByKey(encryptionPath).stream().map(new ContentValuesWriter(contentValues, 1)).collect(Collectors.toList());
        int updateCount = appDataBase.getItemDao().insertItems(dataInfoList);
        EncryptionLogger.debugWithPath("EncryptionSyncDBUtils", "updateFileByEncryptionPath cv: " + contentValues + ", update count : " + updateCount + "updateFileByEncryptionPath: encryptionPath: ", encryptionPath);
        return updateCount > 0;
    }

    /**
     * Looks the folder up by id in the folder table first and then in the default-folder table. It
     * marks the folder 2100 and clean, stamps syncDate, clears the failure columns, and copies the
     * new name and modification time. A folder found in neither table gives false.
     */
    public static boolean updateFolderDisplayName(FolderEncryptionSyncInfo folderEncryptionSyncInfo, FolderEncryptionSyncInfo newFolderEncryptionSyncInfo) {
        AppDataBase appDataBase = AppDataBase.Companion.getInstance();
        FolderDataInfo folderDataInfo = appDataBase.getFolderDao().getFolderById(folderEncryptionSyncInfo.getFolderId());
        if (folderDataInfo == null) {
            folderDataInfo = appDataBase.getDefaultFolderDao().getFolderById(folderEncryptionSyncInfo.getFolderId());
        }
        boolean updated = false;
        if (folderDataInfo != null) {
            folderDataInfo.setSyncStatus(2100);
            folderDataInfo.setStatusDirty(0);
            folderDataInfo.setSyncDate(String.valueOf(System.currentTimeMillis()));
            folderDataInfo.setSyncFailedCount(0);
            folderDataInfo.setLastSyncFailTime("");
            folderDataInfo.setFolderName(newFolderEncryptionSyncInfo.getFolderName());
            folderDataInfo.setModifyTime(newFolderEncryptionSyncInfo.getDateModified());
            // The three default ids are written to the default-folder table after conversion by
            // toFolderEntity; every other id goes to the ordinary folder table.
            int updateCount = Set.of("all", "videos", "photos").contains(folderDataInfo.getId()) ? appDataBase.getDefaultFolderDao().updateFolder(app.support.CommonUtils.toFolderEntity(folderDataInfo)) : appDataBase.getFolderDao().updateFolder(folderDataInfo);
            EncryptionLogger.debug("EncryptionSyncDBUtils", " updateDisplayNameForRecoveryRename update DB");
            if (updateCount >= 0) {
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Binds the local rows at the path to their server record. fileId, globalId and metaData come
     * from the info; dirty becomes 0, syncStatus 2100 and syncDate the current millis. Rows are
     * written through ContentValuesFiller, and the result is true when any row was written.
     */
    public static boolean updateLocalExistData(String encryptionPath, EncryptionSyncInfo encryptionSyncInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncDate", String.valueOf(System.currentTimeMillis()));
        contentValues.put("fileId", encryptionSyncInfo.getFileId());
        contentValues.put("globalId", encryptionSyncInfo.getGlobalId());
        contentValues.put("dirty", (Integer) 0);
        contentValues.put("syncStatus", (Integer) 2100);
        contentValues.put("metaData", encryptionSyncInfo.getMetaData());
        AppDataBase appDataBase = AppDataBase.Companion.getInstance();
        List dataInfoList = (List) appDataBase.getFolderQueryDao().getByKey(encryptionPath).stream().map(new ContentValuesFiller(contentValues, 2)).collect(Collectors.toList());
        int updateCount = appDataBase.getItemDao().insertItems(dataInfoList);
        EncryptionLogger.debug("EncryptionSyncDBUtils", " [updateLocalExistData] old encryptionName: " + encryptionSyncInfo.getEncryptionName() + ", new encryptionName " + encryptionSyncInfo.getGlobalId());
        return updateCount > 0;
    }

    /**
     * Does nothing when the file is missing. Otherwise it writes the file's byte length to
     * orignal_size and, when asked, the md5 of the file, which reading the whole file produces.
     * The rows are matched by the info's path and its stored md5, so rows already holding a
     * different md5 are not touched.
     */
    public static void updateFileSizeAndMd5(EncryptionSyncInfo encryptionSyncInfo, File file, boolean updateMd5) {
        if (!file.exists()) {
            EncryptionLogger.error("EncryptionSyncDBUtils", "input file is null or is not exist");
            return;
        }
        String encryptionPath = encryptionSyncInfo.getEncryptionPath();
        long length = file.length();
        ContentValues contentValues = new ContentValues();
        contentValues.put("orignal_size", Long.valueOf(length));
        if (updateMd5) {
            contentValues.put("fileMD5", Md5Utils.INSTANCE.md5OfFile(file, null, null));
        }
        // The int result of updateEncryptionData, including its -1 for no matching rows, is not
        // passed back.
        updateEncryptionData(contentValues, AppDataBase.Companion.getInstance().getFileDao().queryListByPathAndType(encryptionPath, encryptionSyncInfo.getFileMD5()));
    }

    /**
     * Same shape as updateEncryptionData, but values are applied through ContentValuesDirtyMarker
     * and there is no catch, so a write failure reaches the caller. A null or empty list gives -1.
     */
    public static int updateDataInfoList(ContentValues contentValues, List<DataInfo> list) {
        if (list == null || list.size() <= 0) {
            EncryptionLogger.debug("EncryptionSyncDBUtils", "dataInfoList is empty, can not update the record");
            return -1;
        }
        list.stream().map(new ContentValuesDirtyMarker(contentValues, 1)).collect(Collectors.toList());
        getInstance();
        return AppDataBase.Companion.getInstance().getItemDao().insertItems(list);
    }

    // The cloud task code reaches the queries, updates and deletes below through helper views of
    // this one object.
    public EncryptionSyncDBUtils getQueryHelper() {
        return this;
    }

    public EncryptionSyncDBUtils getUpdateHelper() {
        return this;
    }

    public EncryptionSyncDBUtils getDataHelper() {
        return this;
    }

    public EncryptionSyncDBUtils getReadDao() {
        return this;
    }

    public EncryptionSyncDBUtils getWriteDao() {
        return this;
    }

    public EncryptionSyncDBUtils encryptionDao() {
        return this;
    }

    public EncryptionSyncDBUtils syncDao() {
        return this;
    }

    public EncryptionSyncDBUtils queryDao() {
        return this;
    }

    /** Every row not in the recycle bin, deleted ones included. */
    public List<DataInfo> queryAll() {
        return AppDataBase.Companion.getInstance().getFileDao().queryAllRecords();
    }

    /**
     * Returns an open cursor that the caller must close. parseSyncInfoList and querySyncInfoByPath
     * close it for their callers.
     */
    public Cursor queryCursorByPath(String encryptionPath) {
        return AppDataBase.Companion.getInstance().getFileDao().queryCursorByName(encryptionPath);
    }

    public Cursor queryCursorByEncryptionPath(String encryptionPath) {
        return queryCursorByPath(encryptionPath);
    }

    /**
     * Every row stored under the path, whatever its md5.
     */
    public List<DataInfo> queryRecordsByPath(String encryptionPath) {
        return AppDataBase.Companion.getInstance().getFolderQueryDao().getByKey(encryptionPath);
    }

    public List<DataInfo> queryDataRecords(String encryptionPath) {
        return queryRecordsByPath(encryptionPath);
    }

    public List<DataInfo> queryByPath(String encryptionPath) {
        return queryRecordsByPath(encryptionPath);
    }

    public List<DataInfo> queryByGlobalId(String globalId) {
        return AppDataBase.Companion.getInstance().getFolderQueryDao().getByFolder(globalId);
    }

    /**
     * Rows matching both the path and the md5.
     */
    public List<DataInfo> queryByPathAndMd5(String encryptionPath, String fileMd5) {
        return AppDataBase.Companion.getInstance().getFileDao().queryListByPathAndType(encryptionPath, fileMd5);
    }

    public List<DataInfo> queryFileByPathAndMd5(String encryptionPath, String fileMd5) {
        return queryByPathAndMd5(encryptionPath, fileMd5);
    }

    public List<DataInfo> queryMediaByPathAndMd5(String encryptionPath, String fileMd5) {
        return queryByPathAndMd5(encryptionPath, fileMd5);
    }

    /** Writes the given rows back whole; returns the updated count. */
    public int updateRecords(List list) {
        // Writes the rows as they are, with no values applied here.
        return AppDataBase.Companion.getInstance().getItemDao().insertItems(list);
    }

    public int updateAll(List list) {
        return updateRecords(list);
    }

    public int update(List list) {
        return updateRecords(list);
    }

    /**
     * Passes a copy of the list to updateItems and returns its count, so the caller's own list
     * object is not handed to the DAO.
     */
    public int deleteRecords(List<DataInfo> list) {
        return AppDataBase.Companion.getInstance().getItemDao().updateItems(new ArrayList<>(list));
    }

    public int deleteByPath(String encryptionPath) {
        return AppDataBase.Companion.getInstance().getItemDao().deleteItemByPath(encryptionPath);
    }

    /**
     * Takes the rows matching both path and md5 and passes them to deleteRecords.
     */
    public int deleteByPathAndMd5(String encryptionPath, String fileMd5) {
        return deleteRecords(queryByPathAndMd5(encryptionPath, fileMd5));
    }

    /**
     * The set of duplicates that share a cloud file id is built and then dropped; only the boolean
     * result remains.
     */
    public boolean processDuplicateFiles(List<DataInfo> list) {
        return processDuplicateFiles(list, new HashSet<>());
    }

    /**
     * Argument order differs from generateContentValues; the status moves to the end.
     */
    public ContentValues buildSyncValues(String encryptionPath, String fileMd5, int status) {
        return generateContentValues(status, encryptionPath, fileMd5);
    }

    public boolean updateSyncInfo(String encryptionPath, ContentValues contentValues) {
        return updateFileByEncryptionPath(contentValues, encryptionPath);
    }

    /**
     * Instance form of the static updateSyncStatus with the status moved last.
     */
    public void updateSyncStatus(String encryptionPath, String fileMd5, int status) {
        updateSyncStatus(status, encryptionPath, fileMd5);
    }

    public void updateFileSize(EncryptionSyncInfo encryptionSyncInfo, File file, boolean updateMd5) {
        updateFileSizeAndMd5(encryptionSyncInfo, file, updateMd5);
    }

    public boolean updateBaseInfo(String encryptionPath, EncryptionSyncInfo encryptionSyncInfo) {
        return updateLocalExistData(encryptionPath, encryptionSyncInfo);
    }

    public static List<EncryptionSyncInfo> parseSyncInfoList(Cursor cursor) {
        return getSyncInfoData(cursor);
    }

    /**
     * Each DataInfo becomes an EncryptionSyncInfo through that class's constructor, in list order.
     */
    public static List<EncryptionSyncInfo> toSyncInfoList(List<DataInfo> list) {
        return list.stream().map(EncryptionSyncInfo::new).collect(Collectors.toList());
    }

    /** Inserts the recovered records; the context is not needed by the database. */
    public static void insertAll(android.content.Context context, List<EncryptionSyncInfo> list) {
        // Each record is inserted on its own. A failed insert returns null, which is ignored, and
        // the loop goes on with the next record.
        for (EncryptionSyncInfo info : list) {
            insertRecordData(SyncDataUtils.convertToContentValues(info));
        }
    }

    /**
     * Overload of toSyncInfoList that reads a cursor and closes it.
     */
    public static ArrayList<EncryptionSyncInfo> toSyncInfoList(Cursor cursor) {
        return getSyncInfoData(cursor);
    }

    /**
     * Alias of updateEncryptionData, keeping its -1 results.
     */
    public static int updateRecord(ContentValues contentValues, List<DataInfo> list) {
        return updateEncryptionData(contentValues, list);
    }

    public static Long insertFolder(ContentValues contentValues) {
        return insertRecordFolderData(contentValues);
    }

    public static Long insertFile(ContentValues contentValues) {
        return insertRecordData(contentValues);
    }

    public boolean deleteRecord(String encryptionPath) {
        return deleteRecordByPath(encryptionPath);
    }

    public List<EncryptionSyncInfo> getDirtyDataForBatchUploadFile() {
        return getDirtyDataForBatchUpload();
    }

    /**
     * Rows are matched by path alone, so every md5 variant stored under the path gets the new size
     * and md5.
     */
    public void updateRealFileSizeOrMd5(EncryptionSyncInfo encryptionSyncInfo, long realFileSize, String md5) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("orignal_size", realFileSize);
        contentValues.put("fileMD5", md5);
        updateEncryptionData(contentValues, queryRecordsByPath(encryptionSyncInfo.getEncryptionPath()));
    }

    /**
     * First row under the path, or null when none. The cursor is closed inside parseSyncInfoList.
     */
    public EncryptionSyncInfo querySyncInfoByPath(String encryptionPath) {
        List<EncryptionSyncInfo> list = parseSyncInfoList(queryCursorByPath(encryptionPath));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Records uploaded (they have a fileId) whose metadata still waits for backup. */
    public List<EncryptionSyncInfo> getHasFileIdData() {
        // Loads every row into memory, then keeps those with a non-empty fileId and a dirty value
        // other than 0.
        return toSyncInfoList(queryAll()).stream()
                .filter(info -> !TextUtils.isEmpty(info.getFileId()) && info.getDirty() != 0)
                .collect(Collectors.toList());
    }

    /**
     * True when the raw row count is above zero, even if every row would be filtered out of the
     * batch upload.
     */
    public boolean hasDirtyData() {
        return getDirtyCount() > 0;
    }

    /** Upload and download results of the cloud app, written with the same values as the cloud kit's. */
    public boolean updateFailedByPathAndMd5(String encryptionPath, String fileMd5, int status) {
        // Null values mean no row matched path and md5, so false is returned without a write. The
        // status goes through generateValuesForStatus, the 1000-range builder.
        ContentValues values = generateContentValues(status, encryptionPath, fileMd5);
        return values != null && updateEncryptionFileByFilePath(encryptionPath, fileMd5, values);
    }

    public boolean updateCancelByPathAndMd5(String encryptionPath, String fileMd5, int status) {
        return updateFailedByPathAndMd5(encryptionPath, fileMd5, status);
    }

    /**
     * Download results use buildStatusValues, the 2000-range builder, through updateSyncStatus.
     */
    public void updateDownloadStateByPathAndMd5(String encryptionPath, String fileMd5, int status) {
        updateSyncStatus(status, encryptionPath, fileMd5);
    }

    /**
     * The lookup passes a null md5, so the rows are found by path alone. The 1002 values zero the
     * failure columns and stamp syncDate. The new fileId, md5 and size are added, and all rows
     * under the path are written.
     */
    public boolean updateUploadRecord(String fileId, String fileMd5, long fileSize, String encryptionPath) {
        ContentValues values = generateContentValues(1002, encryptionPath, null);
        if (values == null) {
            return false;
        }
        values.put("fileId", fileId);
        values.put("fileMD5", fileMd5);
        values.put("_size", fileSize);
        return updateFileByEncryptionPath(values, encryptionPath);
    }

    /**
     * Like updateUploadRecord, but the lookup uses path and md5 and only fileId is added to the
     * 1002 values.
     */
    public boolean updateRecordByPathAndMd5(String fileId, String fileMd5, String encryptionPath) {
        ContentValues values = generateContentValues(1002, encryptionPath, fileMd5);
        if (values == null) {
            return false;
        }
        values.put("fileId", fileId);
        return updateFileByEncryptionPath(values, encryptionPath);
    }

    /** After logout or switch-off every record waits to be uploaded again under a new account (ClearDataByAccountChangedBody.kt). */
    public void clearLocalSyncStatusForLogout() {
        com.oplus.encryption.cloud.ClearDataByAccountChangedBodyKt.clearLocalSyncStatusForLogout(this);
    }

    /** The dirty records as packets, grouped by what the server is to do: add, update or syncdelete. */
    public static android.os.Bundle convertSyncInfoToBundle(List<EncryptionSyncInfo> list, PacketFactory factory) {
        // One context is fetched before the loop and used for every packet.
        android.content.Context context = com.oplus.encryption.common.utils.AppBackgroundState.getContext();
        HashMap<String, PacketArray> arrays = new HashMap<>();
        for (EncryptionSyncInfo info : list) {
            // dirty 1002 means syncdelete whatever the globalId. Otherwise a blank globalId means
            // add and any other globalId means update. For example, a row left by
            // markWaitingToUpload, with dirty 1001 and a blank globalId, lands in add.
            String op = info.getDirty() == 1002 ? "syncdelete" : TextUtils.isEmpty(info.getGlobalId()) ? "add" : "update";
            // An array is created only when its operation first appears, so the bundle holds keys
            // only for operations present. An empty list gives an empty bundle.
            arrays.computeIfAbsent(op, key -> factory.newKvArray()).add(EncryptionSyncEntityUtils.toPacket(context, factory, info));
        }
        android.os.Bundle bundle = new android.os.Bundle();
        for (String op : arrays.keySet()) {
            // Each operation's array is converted with toT and stored as its string form under the
            // operation name.
            bundle.putString(op, String.valueOf(arrays.get(op).toT()));
        }
        return bundle;
    }

    /** The server stored these records: they are bound to their globalId and are clean. */
    public void onServerAddedOrUpdateForBackup(PacketFactory factory, com.google.gson.JsonArray jsonArray) {
        // Each element is parsed into an info. The row under its path gets the server's globalId,
        // dirty 0, syncStatus 1100 and a millisecond syncDate. An element without a path is
        // skipped, because updateFileByEncryptionPath returns false for an empty path.
        for (com.google.gson.JsonElement element : jsonArray) {
            EncryptionSyncInfo info = EncryptionSyncEntityUtils.toEncryptionSyncInfo(factory.newKv().parse(element));
            ContentValues values = new ContentValues();
            values.put("globalId", info.getGlobalId());
            values.put("dirty", 0);
            values.put("syncStatus", 1100);
            values.put("syncDate", String.valueOf(System.currentTimeMillis()));
            updateFileByEncryptionPath(values, info.getEncryptionPath());
        }
    }

    /** The server removed these records: the local rows go too. */
    public void onServerDeletedForBackup(PacketFactory factory, com.google.gson.JsonArray jsonArray) {
        // Rows are removed by the path parsed from each element. An empty path deletes nothing.
        for (com.google.gson.JsonElement element : jsonArray) {
            deleteRecordByPath(EncryptionSyncEntityUtils.toEncryptionSyncInfo(factory.newKv().parse(element)).getEncryptionPath());
        }
    }

    /** The cloud app downloaded the file: it goes to its encrypted path and the rows are recovered. */
    public boolean processDownloadResultSucNew(com.heytap.cloud.sdk.stream.StreamSyncFileParams params) {
        // Returns false, with no file written, when the path is empty or no row matches this path
        // and md5.
        String encryptionPath = params.getFilePath();
        String fileMd5 = params.getFileMD5();
        if (TextUtils.isEmpty(encryptionPath) || queryByPathAndMd5(encryptionPath, fileMd5).isEmpty()) {
            return false;
        }
        File destFile = new File(encryptionPath);
        // A file already at the destination counts as a finished download and is not copied again.
        boolean copied = destFile.exists();
        if (!copied) {
            android.content.Context context = com.oplus.encryption.common.utils.AppBackgroundState.getContext();
            try (java.io.InputStream in = params.getCacheUri() != null
                    ? context.getContentResolver().openInputStream(params.getCacheUri())
                    : new java.io.FileInputStream(params.getCachePath())) {
                // The source is the cache URI through the content resolver when one is given,
                // otherwise the cache path. Both streams are closed by the try-with-resources.
                java.nio.file.Files.copy(in, destFile.toPath());
                copied = true;
            } catch (Exception e) {
                EncryptionLogger.error("EncryptionSyncDBUtils", "processDownloadResultSucNew copy fail " + e.getMessage());
                // Removes any partly written file, so that a later call does not take it as
                // finished at the existence check.
                destFile.delete();
            }
        }
        // Success marks the rows 2100, which clears their failure and dirty columns. A failed copy
        // marks them 2003, which raises their capped failure count.
        updateSyncStatus(copied ? 2100 : 2003, encryptionPath, fileMd5);
        return copied;
    }

    /** The server has no such file any more: the rows that point to it are dropped. */
    public boolean processDownloadResultNoFound(com.heytap.cloud.sdk.stream.StreamSyncFileParams params) {
        // False when the path is empty or no row was removed.
        return deleteRecordByPath(params.getFilePath());
    }

    public boolean processDownloadResultFailed(com.heytap.cloud.sdk.stream.StreamSyncFileParams params) {
        // Marks the rows 2003 through buildStatusValues. The result is true whether or not any row
        // matched.
        updateSyncStatus(2003, params.getFilePath(), params.getFileMD5());
        return true;
    }

    /** Copies the values into the row, which is returned for the update. */
    public static DataInfo applyValues(DataInfo dataInfo, ContentValues contentValues) {
        // The values are copied into the object passed in, and that same object is returned, so a
        // stream map keeps the caller's rows.
        EncryptionUtils.copyMediaValues(contentValues, dataInfo);
        return dataInfo;
    }
}

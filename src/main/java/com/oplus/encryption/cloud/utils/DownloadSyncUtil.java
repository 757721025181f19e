/*
 * Applies a batch of cloud records to the local file and folder tables and decides which encrypted
 * files still need downloading. onServerAddOrUpdateForRecovery parses server JSON into records and
 * passes them to processDownloadSyncMegaData. That method first reconciles the records with local
 * rows by encryption path and by global id, moving, renaming or deleting local rows. It then calls
 * processDownloadUpdate, which updates or inserts each record, with checkUpdateRecord choosing
 * between the two, and tags files it cannot find on disk with syncStatus 2000, which
 * getDownloadFileList reads back (with 2003) to build download batches limited by size and count.
 * onServerDeletedForRecovery removes rows and files for records deleted on the server, and all
 * steps share the AppDataBase singleton, several of them starting a backup through the sync
 * manager proxy after changing local rows.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.transition.SharedHelpers;

import app.dbutil.EncryptionUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.heytap.cloud.sdk.stream.StreamSyncFileParams;
import com.oplus.encryption.cloud.data.PacketFactory;
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;
import com.oplus.encryption.cloud.data.model.FolderEncryptionSyncInfo;
import com.oplus.encryption.cloud.data.model.MetaDataInfo;
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy;
import com.oplus.encryption.common.utils.Md5Utils;
import com.oplus.encryption.common.utils.file.EncryptDataUtilsKt;
import com.oplus.encryption.common.utils.file.FileUtil;
import com.oplus.encryption.db.AppDataBase;
import com.oplus.encryption.db.DataInfo;
import com.oplus.encryption.db.FileInfoDao;
import com.oplus.media.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Applies records downloaded from the cloud to the local database.
 */
public final class DownloadSyncUtil {

    /**
     * Runs three reconciliation passes before anything is written: file records against local rows
     * that share their encryption path, file records against local rows with the same global id,
     * and folder records against local folders with the same global id. It then hands the whole
     * list to processDownloadUpdate, which removes folder records from the list it receives, so
     * the caller's list has changed on return.
     */
    public static void processDownloadSyncMegaData(ArrayList<EncryptionSyncInfo> encryptionSyncInfos) {
        final long startTime = System.currentTimeMillis();
        EncryptionLogger.debug("DownloadSyncUtil", "processDownloadSyncMegaData : add size: "
                + Arrays.toString(encryptionSyncInfos.toArray()) + ", update size: ");

        final long encryptionPathStartTime = System.currentTimeMillis();
        ArrayList<String> encryptionPathsInNet = new ArrayList<>();
        Map<String, EncryptionSyncInfo> netEncryptionPathSyncInfoMap = new HashMap<>();
        // Only records not flagged as folders take part in the path pass; if two share a path, the
        // map keeps the later one while the list holds both.
        for (int i = 0; i < encryptionSyncInfos.size(); i++) {
            EncryptionSyncInfo recordNet = encryptionSyncInfos.get(i);
            if (!Boolean.valueOf(recordNet.getIsFolder()).equals(Boolean.TRUE)) {
                netEncryptionPathSyncInfoMap.put(recordNet.getEncryptionPath(), recordNet);
                encryptionPathsInNet.add(recordNet.getEncryptionPath());
            }
        }
        // With no file records the whole path pass is skipped, including its timing log.
        if (encryptionPathsInNet.size() != 0) {
            ArrayList<EncryptionSyncInfo> recordsInDbList = new ArrayList<>();
            List<String> partitions;
            int num = 0;
            int count = 0;
            // count is the page index and 100 the page size; the loop ends at the first empty
            // page, and num adds up the paths sent so the log below can compare it with the input
            // size.
            partitions = SyncDataUtils.getPageItems(encryptionPathsInNet, count, 100);
            while (!partitions.isEmpty()) {
                num += partitions.size();
                List<EncryptionSyncInfo> recordsInDb = EncryptionSyncDBUtils.toSyncInfoList(getDao().queryCursorByIds(partitions));
                if (!recordsInDb.isEmpty()) {
                    recordsInDbList.addAll(recordsInDb);
                }
                count++;
                partitions = SyncDataUtils.getPageItems(encryptionPathsInNet, count, 100);
            }
            EncryptionLogger.debug("DownloadSyncUtil", "updateExistFilePathData, refactor_db_batch count =" + num + ", successful ="
                    + (num == encryptionPathsInNet.size()));

            if (SharedHelpers.isNullOrEmpty(recordsInDbList)) {
                EncryptionLogger.warn("DownloadSyncUtil", "updateExistFilePathData, recordsInDbList is empty ,so return");
            } else {
                for (EncryptionSyncInfo recordLocal : recordsInDbList) {
                    // Removing the entry lets each cloud record match once; a second local row
                    // with the same path then finds null and is skipped.
                    EncryptionSyncInfo recordNet = netEncryptionPathSyncInfoMap.remove(recordLocal.getEncryptionPath());
                    boolean hasGlobalId = !TextUtils.isEmpty(recordLocal.getGlobalId());
                    // Rows that already carry a global id are left to the global-id pass below, so
                    // this pass only changes local rows without one.
                    if (hasGlobalId || recordNet == null) {
                        EncryptionLogger.warn("DownloadSyncUtil", "updateExistFilePathData, hasGlobalId or recordNet is null , continue");
                        continue;
                    }

                    long filesizeFromLocal = recordLocal.getOriginalSize();
                    long filesizeFromCloud = recordNet.getOriginalSize();
                    // Equal original sizes count as the same file and end the check here, before
                    // any MD5 comparison or file access.
                    if (filesizeFromLocal == filesizeFromCloud) {
                        EncryptionLogger.warn("DownloadSyncUtil", "updateExistFilePathData, same size , continue");
                        continue;
                    }
                    final String fileMd5FromDb = recordLocal.getFileMD5();
                    final String fileMd5FromCloud = recordNet.getFileMD5();
                    final String message = "updateExistFilePathData, db \n filesize from db: " + filesizeFromLocal + ", filesize from net: " + filesizeFromCloud + "\nmd5 from db: " + fileMd5FromDb + ", md5 from net: " + fileMd5FromCloud + "\n path=";
                    final String concatePath = recordLocal.getEncryptionPath();
                    // verbose level only
                    if (EncryptionLogger.logLevel <= 2) {
                        Log.v("FileEncryption:Encryption-Cloud.DownloadSyncUtil", message + ":" + FileUtil.stripDirectory(concatePath));
                    }

                    String encryptionPath = recordLocal.getEncryptionPath();
                    File realEncryptionFile = new File(encryptionPath);
                    // A row whose encrypted file is missing is left unchanged by this pass.
                    if (!realEncryptionFile.exists()) {
                        EncryptionLogger.warnWithPath("DownloadSyncUtil",
                                "updateExistFilePathData, file not exists , continue ", realEncryptionFile.getAbsolutePath());
                        continue;
                    }

                    final boolean sameMd5 = SyncDataUtils.sameMD5(recordLocal, recordNet);
                    // Same MD5 with a different size keeps the row and only refreshes its stored
                    // size from the file on disk.
                    if (sameMd5) {
                        //update db realfile size
                        EncryptionLogger.verbose("updateExistFilePathData: md5 is same,  update realFileSize ");
                        EncryptionSyncDBUtils.getInstance().updateFileSize(recordLocal, realEncryptionFile, false);
                    } else {
                        EncryptionLogger.verbose("updateExistFilePathData: realFile size: " + realEncryptionFile.length());
                        // Different content under the same path moves the local copy to the path
                        // returned by exchangeToNewPath, leaving the old path to the cloud record
                        // that processDownloadUpdate writes afterwards; an empty new path skips
                        // the record and leaves both in place.
                        String concatedPath = CloudCompatibleUtilsKt.exchangeToNewPath(recordLocal.getEncryptionPath());
                        if (TextUtils.isEmpty(concatedPath)) {
                            EncryptionLogger.verbose("updateExistFilePathData, newPath is empty ");
                            continue;
                        }

                        String originalPath = recordLocal.getEncryptionPath();
                        EncryptionSyncDBUtils.getInstance();
                        boolean updateSuccess;
                        if (!TextUtils.isEmpty(concatedPath) && !TextUtils.isEmpty(originalPath)) {
                            // move the record to the new path and mark it for a fresh upload
                            ContentValues values = new ContentValues();
                            // The moved row loses its global id and failure history and gets dirty
                            // and syncStatus of 1000, the same dirty threshold the global-id pass
                            // and checkUpdateRecord test with at-or-above comparisons.
                            values.put("encryption_path", concatedPath);
                            values.put("encryption_name", EncryptDataUtilsKt.extractFileName(concatedPath));
                            values.put("syncFailedCount", 0);
                            values.put("lastSyncFailTime", "");
                            values.put("globalId", "");
                            values.put("dirty", 1000);
                            values.put("syncStatus", 1000);
                            AppDataBase dataBase = AppDataBase.Companion.getInstance();
                            // Rows are read through the folder-query DAO and written back through the
                            // item DAO.
                            List entities = (List) dataBase.getFolderQueryDao().getByKey(originalPath).stream()
                                    .map(entity -> EncryptionSyncDBUtils.applyValues(entity, values))
                                    .collect(Collectors.toList());
                            // Success is judged only by insertItems returning a count above zero;
                            // that flag decides both the rename on disk and the backup below.
                            int updateCount = dataBase.getItemDao().insertItems(entities);
                            EncryptionLogger.debug("EncryptionSyncDBUtils", " update DB _data " + concatedPath + ",  encryptionPath" + concatedPath + ", updateCount " + updateCount);
                            if (updateCount > 0) {
                                EncryptionLogger.debug("EncryptionSyncDBUtils", "rename trig backup");
                            }
                            updateSuccess = updateCount > 0;
                        } else {
                            EncryptionLogger.error("EncryptionSyncDBUtils", "new path : " + concatedPath + ", originalPath: " + originalPath
                                    + ", one of them is empty , can not update");
                            updateSuccess = false;
                        }

                        {
                            // The file is renamed only after the database write succeeded and only
                            // if it still exists, so a failed write leaves file and row at the old
                            // path.
                            File file = new File(recordLocal.getEncryptionPath());
                            boolean exist = file.exists();
                            if (exist && updateSuccess) {
                                file.renameTo(new File(concatedPath));
                            }
                        }
                        EncryptionLogger.verbose("updateExistFilePathData, updateSuccess = " + updateSuccess);
                        if (updateSuccess) {
                            // A backup is started for each record moved here, not once for the
                            // batch.
                            EncryptionCloudSyncManagerProxy.Companion.getInstance().startBackup();
                        }
                    }
                }

                EncryptionLogger.debug("DownloadSyncUtil", "updateExistFilePathData, end. cost time=" + (System.currentTimeMillis() - encryptionPathStartTime));
            }
        }

        final long globalIdStartTime = System.currentTimeMillis();
        ArrayList<EncryptionSyncInfo> sameGlobalIdUpdateRecord = new ArrayList<>();
        // This pass covers every incoming record, including those the path pass already examined.
        sameGlobalIdUpdateRecord.addAll(encryptionSyncInfos);
        if (!sameGlobalIdUpdateRecord.isEmpty()) {
            Map<String, EncryptionSyncInfo> netGlobalIdSyncInfoMap = new HashMap<>();
            List<String> globalIdsInNet = new ArrayList<>(sameGlobalIdUpdateRecord.size());

            Map<String, FolderEncryptionSyncInfo> serverGlobalIdSyncInfoMap = new HashMap<>();
            ArrayList<String> filteredGlobalIdsInNet = new ArrayList<>(sameGlobalIdUpdateRecord.size());
            for (EncryptionSyncInfo encryptionSyncInfo : sameGlobalIdUpdateRecord) {
                // A record goes to the folder maps only when it is a FolderEncryptionSyncInfo and
                // flagged as a folder; a folder flag on a plain record sends it to the file side.
                // Records sharing a global id keep the later one in the map.
                if (encryptionSyncInfo instanceof FolderEncryptionSyncInfo && Boolean.valueOf(encryptionSyncInfo.getIsFolder()).equals(Boolean.TRUE)) {
                    filteredGlobalIdsInNet.add(encryptionSyncInfo.getGlobalId());
                    serverGlobalIdSyncInfoMap.put(encryptionSyncInfo.getGlobalId(), (FolderEncryptionSyncInfo) encryptionSyncInfo);
                } else {
                    globalIdsInNet.add(encryptionSyncInfo.getGlobalId());
                    netGlobalIdSyncInfoMap.put(encryptionSyncInfo.getGlobalId(), encryptionSyncInfo);
                }
            }

            boolean needBackUp = false;

            try {
                ArrayList<EncryptionSyncInfo> recyclerLocalList = new ArrayList<>();
                // Global ids are queried in batches of at most 500. For 1,234 ids, remainingItems
                // runs 1234, 734, 234, giving the ranges 0 to 500, 500 to 1000 and 1000 to 1234;
                // subtracting 500 once more drops it to -266 and ends the loop.
                int remainingItems = globalIdsInNet.size();
                while (remainingItems > 0) {
                    int batchSize = remainingItems > 500 ? 500 : remainingItems;
                    int startIndex = globalIdsInNet.size() - remainingItems;
                    int endIndex = startIndex + batchSize;
                    List<String> batch = globalIdsInNet.subList(startIndex, endIndex);
                    // Each batch of global ids goes to queryCursorByTypes, and the converted rows
                    // are gathered into one list.
                    recyclerLocalList.addAll(EncryptionSyncDBUtils.toSyncInfoList(getDao().queryCursorByTypes(batch)));
                    remainingItems -= 500;
                }

                if (!recyclerLocalList.isEmpty()) {
                    EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdData: same globalid in local db : " + recyclerLocalList.size());
                    for (int i = 0; i < recyclerLocalList.size(); i++) {
                        // 本地的数据
                        EncryptionSyncInfo recordLocal = recyclerLocalList.get(i);
                        // The cloud record is found by the local row's global id; an exception
                        // anywhere in this loop is caught below and ends the rest of the file
                        // pass, while the finally block still starts a backup if one was earned.
                        EncryptionSyncInfo recordNet = netGlobalIdSyncInfoMap.get(recordLocal.getGlobalId());
                        final String concatePath = recordLocal.getEncryptionPath();
                        // Rows are touched only when path or MD5 differ, compared without case; a
                        // row matching both is left for processDownloadUpdate.
                        if (!concatePath.equalsIgnoreCase(recordNet.getEncryptionPath()) || !recordLocal.getFileMD5().equalsIgnoreCase(recordNet.getFileMD5())) {

                            EncryptionLogger.debugWithPath("DownloadSyncUtil", "updateExistSameGlobalIdData, local db : ", concatePath);
                            EncryptionLogger.debugWithPath("DownloadSyncUtil", "from cloud: " + ", globalid: " + recordLocal.getGlobalId() + ", updateRecord:", recordNet.getEncryptionPath());
                            // At dirty 1000 or above, the local row is deleted only if
                            // fileExistAndMd5NotChanged holds, and needBackUp turns true once any
                            // such deletion reports success.
                            if (recordLocal.getDirty() >= 1000) {
                                // 表示这个文件正在上传，直接删除本地的
                                if (SyncDataUtils.fileExistAndMd5NotChanged(recordLocal, recordNet)) {
                                    needBackUp |= EncryptionSyncDBUtils.getInstance().deleteRecord(concatePath);
                                    EncryptionLogger.debugWithPath("DownloadSyncUtil", "updateExistSameGlobalIdData,  : ", recordLocal.getDisplayName());
                                }
                            } else {
                                // 不是正在上传的文件，文件存在，文件没有被修改过，认为是离线期间发生的重命名
                                if (SyncDataUtils.fileExistAndMd5NotChanged(recordLocal, recordNet)) {
                                    EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdData, local db : " + recordLocal.getDisplayName() + "rename to " + recordNet.getDisplayName());
                                    if (TextUtils.isEmpty(recordLocal.getGlobalId())) {
                                        EncryptionLogger.error("DownloadSyncUtil", "updateExistSameGlobalIdData  getGlobalId: " + recordLocal.getGlobalId()
                                                + ", one of them is empty , can not update");
                                    } else {
                                        // The row at the local path takes its display name from
                                        // the cloud record; the result is only logged and does not
                                        // request a backup.
                                        boolean updateNameSuccess = EncryptionSyncDBUtils.getInstance().updateDisplayNameForRecoveryRename(concatePath, recordNet);
                                        EncryptionLogger.debug("DownloadSyncUtil", "updateDisplayNameForRecoveryRename state = " + updateNameSuccess);
                                    }
                                } else if (recordLocal.getDirty() != 0) {
                                    if (!recordLocal.getEncryptionName().equals(recordLocal.getGlobalId())) {
                                        EncryptionLogger.debug("DownloadSyncUtil", "[updateExistSameGlobalIdData] delete dirty data from old app: " + recordLocal.getEncryptionName());
                                        EncryptionSyncDBUtils.getInstance();
                                        AppDataBase.Companion.getInstance().getItemDao().deleteItemByPath(recordLocal.getEncryptionPath());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                EncryptionLogger.error("DownloadSyncUtil", "updateDisplayNameForRecoveryRename error " + e.getMessage());
            } finally {
                EncryptionLogger.debug("DownloadSyncUtil", "updateDisplayNameForRecoveryRename needBackup = " + needBackUp);
                // Being in finally, this still starts a backup for deletions made before an
                // exception cut the loop short.
                if (needBackUp) {
                    EncryptionCloudSyncManagerProxy.Companion.getInstance().startBackup();
                }
            }

            // The flag is reset so the folder pass makes its own backup decision.
            needBackUp = false;
            try {
                ArrayList<FolderEncryptionSyncInfo> recyclerFolderLocalList = new ArrayList<>();
                // Folder global ids go through Md5Utils.forEachChunk with a CursorListMerger given
                // the output list; the loop below reads that list as the matching local folders.
                Md5Utils.INSTANCE.forEachChunk(filteredGlobalIdsInNet, new CursorListMerger(recyclerFolderLocalList, filteredGlobalIdsInNet));

                if (!recyclerFolderLocalList.isEmpty()) {
                    EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdFolderData: same globalid in local db : " + recyclerFolderLocalList.size());
                    for (int i = 0; i < recyclerFolderLocalList.size(); i++) {
                        // 本地的数据
                        FolderEncryptionSyncInfo recordLocal = recyclerFolderLocalList.get(i);
                        // The server record is looked up by the local folder's global id; as in
                        // the file pass, an exception ends the folder loop and is logged below.
                        FolderEncryptionSyncInfo recordServer = serverGlobalIdSyncInfoMap.get(recordLocal.getGlobalId());
                        EncryptionLogger.debugWithPath("DownloadSyncUtil", "from cloud: " + ", globalid: " + recordLocal.getGlobalId() + ", updateRecord:", recordServer.getFolderName());
                        // A folder at dirty 1000 or above keeps its local name and only asks for a
                        // backup; any other folder is renamed to the server's folder name through
                        // updateFolderDisplayName.
                        if (recordLocal.getDirty() >= 1000) {
                            // 表示这个文件正在上传
                            needBackUp = true;
                            EncryptionLogger.debugWithPath("DownloadSyncUtil", "updateExistSameGlobalIdFolderData, isWaitForUpload: ", recordLocal.getFolderName());
                        } else {
                            EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdFolderData, local db : " + recordLocal.getFolderName() + "rename to " + recordServer.getFolderName());
                            if (TextUtils.isEmpty(recordLocal.getGlobalId())) {
                                EncryptionLogger.error("DownloadSyncUtil", "updateExistSameGlobalIdFolderData  getGlobalId: " + recordLocal.getGlobalId()
                                        + ", one of them is empty , can not update");
                            } else {
                                boolean updateNameSuccess = EncryptionSyncDBUtils.getInstance().updateFolderDisplayName(recordLocal, recordServer);
                                EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdFolderData state = " + updateNameSuccess);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                EncryptionLogger.error("DownloadSyncUtil", "updateExistSameGlobalIdFolderData error " + e.getMessage());
            } finally {
                EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdFolderData needBackup = " + needBackUp);
                if (needBackUp) {
                    EncryptionCloudSyncManagerProxy.Companion.getInstance().startBackup();
                }
            }

            EncryptionLogger.debug("DownloadSyncUtil", "updateExistSameGlobalIdData, end. cost time=" + (System.currentTimeMillis() - globalIdStartTime));
        }

        // The full list, folders included, is written after reconciliation, so the lookups there
        // see rows already moved or deleted above.
        processDownloadUpdate(encryptionSyncInfos);
        EncryptionLogger.debug("DownloadSyncUtil", "processDownloadSyncMegaData, end. cost time=" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Writes each cloud record: sets syncType 1, decides whether its file must be downloaded, maps
     * the cloud type, applies metadata, updates matching rows, and lets checkUpdateRecord decide
     * whether an insert follows. A failure on one record is logged and the loop moves on. Folder
     * records are removed from updateData at the end, so the caller is left with only non-folder
     * records.
     */
    public static void processDownloadUpdate(ArrayList<EncryptionSyncInfo> updateData) {
        EncryptionLogger.debug("DownloadSyncUtil", "processDownloadUpdate, updateData = " + updateData.size());
        if (updateData.isEmpty()) {
            return;
        }

        Gson gson = new Gson();
        ArrayList<EncryptionSyncInfo> folders = new ArrayList<>();
        final Iterator<EncryptionSyncInfo> ite = updateData.iterator();
        while (ite.hasNext()) {
            EncryptionSyncInfo encryptionSyncInfo = ite.next();
            // selectionArgs is used only in the update log below.
            String[] selectionArgs = new String[]{encryptionSyncInfo.getEncryptionPath(), encryptionSyncInfo.getFileMD5()};

            encryptionSyncInfo.setSyncType(1);

            // folders are treated as already present
            boolean existAndSizeNotChanged = true;
            // A non-folder counts as present when its encrypted file exists and its length equals
            // either originalSize or lastSize; for a 4096-byte file with originalSize 4000 and
            // lastSize 4096 the second test passes. An empty path counts as not present.
            if (!Boolean.valueOf(encryptionSyncInfo.getIsFolder()).equals(Boolean.TRUE)) {
                existAndSizeNotChanged = false;
                if (TextUtils.isEmpty(encryptionSyncInfo.getEncryptionPath())) {
                    EncryptionLogger.error("SyncDataUtils", " fileExistAndSizeNotChanged , getEncryptionPath isEmpty");
                } else {
                    File file = new File(encryptionSyncInfo.getEncryptionPath());
                    boolean sizeNotChanged = file.length() == encryptionSyncInfo.getOriginalSize()
                            || file.length() == encryptionSyncInfo.getLastSize();
                    existAndSizeNotChanged = file.exists() && sizeNotChanged;
                }
            }
            if (!existAndSizeNotChanged) {
                EncryptionLogger.debug("DownloadSyncUtil", "processDownloadUpdate  " + encryptionSyncInfo.getDisplayName() + " , not exist or size not equal , need to download");
                // 2000 is one of the two statuses getDownloadFileList selects; checkUpdateRecord
                // may still replace it with 2100 when it keeps an existing row.
                encryptionSyncInfo.setSyncStatus(2000);
                encryptionSyncInfo.setDirty(999);
            } else {
                EncryptionLogger.debug("DownloadSyncUtil", "processDownloadUpdate  " + encryptionSyncInfo.getDisplayName() + ", exist and size equal , no need to download");
                // Present files get 2002 with failure count and time cleared, a status
                // getDownloadFileList does not select.
                encryptionSyncInfo.setSyncStatus(2002);
                encryptionSyncInfo.setSyncFailedCount(0);
                encryptionSyncInfo.setLastSyncFailTime(0L);
            }

            try {
                int type = encryptionSyncInfo.getType();
                EncryptionLogger.debug("SyncDataUtils", "typeCoverToMediaType " + type);
                int mediaType;
                // The cloud type is replaced in place by a media type: 101 gives 2, 103 gives 1,
                // 200 gives 0, 300 gives 3, 400 gives 4, and any other value gives -1.
                switch (type) {
                    case 101:
                        mediaType = 2;
                        break;
                    case 103:
                        mediaType = 1;
                        break;
                    case 200:
                        mediaType = 0;
                        break;
                    case 300:
                        mediaType = 3;
                        break;
                    case 400:
                        mediaType = 4;
                        break;
                    default:
                        mediaType = -1;
                        break;
                }
                encryptionSyncInfo.setType(mediaType);
                // The MIME type is taken from the original path, not the encryption path.
                encryptionSyncInfo.setMimeType(MediaFile.getMimeTypeForFile(encryptionSyncInfo.getOriginalPath()));
                boolean isEmpty = TextUtils.isEmpty(encryptionSyncInfo.getMetaData());
                if (!isEmpty) {
                    // Metadata is JSON and only its non-null fields overwrite the record. imageId
                    // and dateTaken are parsed as numbers, so a non-numeric value throws and the
                    // outer catch skips both the update and the insert for this record.
                    MetaDataInfo dataInfo = gson.fromJson(encryptionSyncInfo.getMetaData(), MetaDataInfo.class);
                    if (dataInfo != null) {
                        if (dataInfo.getImageId() != null) {
                            encryptionSyncInfo.setImageId(Integer.parseInt(dataInfo.getImageId()));
                        }
                        if (dataInfo.getFileTitle() != null) {
                            encryptionSyncInfo.setFileTitle(dataInfo.getFileTitle());
                        }
                        if (dataInfo.getDateTaken() != null) {
                            encryptionSyncInfo.setDataTaken(Long.parseLong(dataInfo.getDateTaken()));
                        }

                        EncryptionLogger.debug("DownloadSyncUtil", "processDownloadUpdate " + dataInfo.toString());
                    }
                }

                ContentValues contentValues = new ContentValues();

                // Folders are converted with folderSyncInfoToValues and get no in-place update
                // here; without a FolderEncryptionSyncInfo instance a folder-flagged record is
                // converted as a file.
                if (Boolean.valueOf(encryptionSyncInfo.getIsFolder()).equals(Boolean.TRUE) && encryptionSyncInfo instanceof FolderEncryptionSyncInfo) {
                    contentValues = SyncDataUtils.folderSyncInfoToValues((FolderEncryptionSyncInfo) encryptionSyncInfo);
                } else {
                    contentValues = SyncDataUtils.convertToContentValues(encryptionSyncInfo);
                    try {
                        // A file row with the same path and MD5 is updated in place with the cloud
                        // values; a failure in this lookup or update is logged and the record
                        // still goes on to checkUpdateRecord.
                        ArrayList<EncryptionSyncInfo> encryptionSyncInfoFromDb = EncryptionSyncDBUtils.toSyncInfoList(getDao().queryCursorByPathAndScene(encryptionSyncInfo.getEncryptionPath(), encryptionSyncInfo.getFileMD5()));
                        if (encryptionSyncInfoFromDb.size() > 0) {
                            if (encryptionSyncInfoFromDb.get(0) != null) {
                                int updateSuc = EncryptionSyncDBUtils.updateRecord(contentValues, getDao().queryListByPathAndType(encryptionSyncInfo.getEncryptionPath(), encryptionSyncInfo.getFileMD5()));
                                EncryptionLogger.debug("DownloadSyncUtil", "processDownloadUpdate, update count=" + updateSuc + ", where =encryption_path =? AND fileMD5 =? whereargs: " + Arrays.toString(selectionArgs));
                            }

                        }
                    } catch (Exception e) {
                        EncryptionLogger.error("DownloadSyncUtil", "processDownloadUpdate err " + e.getMessage());
                    }
                }

                // False means no usable local row holds this path, so the record is inserted as
                // new.
                boolean atomicUpdateSuccess = checkUpdateRecord(encryptionSyncInfo);

                if (!atomicUpdateSuccess) {
                    if (Boolean.valueOf(encryptionSyncInfo.getIsFolder()).equals(Boolean.TRUE)) {
                        // A failed folder insert is only logged; the folder is still collected for
                        // removal from updateData.
                        Long rowId = EncryptionSyncDBUtils.insertFolder(contentValues);
                        if (rowId == null || rowId < 0L) {
                            EncryptionLogger.error("DownloadSyncUtil", "processDownloadUpdate insert folder " + encryptionSyncInfo.getFolderId() + " error");
                        }
                        folders.add(encryptionSyncInfo);
                    } else {
                        // For files the insert result is only logged.
                        long rowId = EncryptionSyncDBUtils.insertFile(contentValues);
                        EncryptionLogger.verbose("processDownloadUpdate, insert id=" + rowId);
                    }
                }
            } catch (Exception e) {
                EncryptionLogger.error("DownloadSyncUtil", "processDownloadUpdate err " + e.getMessage());
            }
        }

        // Removal waits until the loop ends, since changing the ArrayList while its iterator walks
        // it would throw ConcurrentModificationException.
        for (EncryptionSyncInfo folder : folders) {
            updateData.remove(folder);
        }
    }

    /**
     * Reconciles a cloud record with the local record at the same encryption path.
     *
     * @param encryptionSyncInfo the record from the cloud
     * @return false if the caller should insert the record
     */
    public static boolean checkUpdateRecord(EncryptionSyncInfo encryptionSyncInfo) {
        // An empty path can match no row, so the caller is told to insert.
        final String encryptionPath = encryptionSyncInfo.getEncryptionPath();
        if (TextUtils.isEmpty(encryptionPath)) {
            EncryptionLogger.warn("DownloadSyncUtil", "checkUpdateRecord encryptionPath is empty");
            return false;
        }

        EncryptionSyncDBUtils.getInstance();
        EncryptionSyncInfo localRecord = null;
        if (TextUtils.isEmpty(encryptionPath)) {
            EncryptionLogger.debug("EncryptionSyncDBUtils", "encryptionPath is empty, can not find the record");
        } else {
            Cursor cursor = null;
            try {
                // Only the first row for the path is used; a query failure is logged and leaves
                // localRecord null, which also leads to an insert.
                cursor = AppDataBase.Companion.getInstance().getFileDao().queryCursorByPath(encryptionPath);
                if (cursor.moveToFirst()) {
                    EncryptionSyncInfo record = new EncryptionSyncInfo(cursor);
                    EncryptionLogger.debug("EncryptionSyncDBUtils", "queryRecordByEncryptionPath : record:" + record + ", cursor count: " + cursor.getCount());
                    localRecord = record;
                }
            } catch (Exception e) {
                EncryptionLogger.error("EncryptionSyncDBUtils", "queryRecordByEncryptionPath : " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        EncryptionLogger.debugWithPath("DownloadSyncUtil", "checkUpdateRecord: local record: " + localRecord + ", encryptionPath: ", encryptionPath);
        if (localRecord == null) {
            EncryptionLogger.warn("DownloadSyncUtil", "checkUpdateRecord localRecord is null , return false ");
            return false;
        }

        // A local row at dirty 1000 or above whose encrypted file exists takes priority: with
        // matching display names, ignoring case, true is returned with no write, so the cloud
        // values are dropped for this path; with different names the local row is deleted and
        // false makes the caller insert the cloud record.
        boolean localShouldOverWrite = localRecord.getDirty() >= 1000 && EncryptionUtils.encryptionFileExists(localRecord);
        if (localShouldOverWrite) {
            if (!localRecord.getDisplayName().equalsIgnoreCase(encryptionSyncInfo.getDisplayName())) {
                EncryptionSyncDBUtils.getInstance().deleteRecord(localRecord.getEncryptionPath());
                return false;
            }
        } else {
            // A row whose encrypted file is gone is deleted, and false makes the caller insert the
            // cloud record in its place.
            if (!EncryptionUtils.encryptionFileExists(localRecord)) {
                //remove record from local
                EncryptionLogger.debug("DownloadSyncUtil", "checkUpdateRecord: deleteSuc = " + EncryptionSyncDBUtils.getInstance().deleteRecordByPath(localRecord.getEncryptionPath()));
                return false;
            }

            if (!localRecord.getDisplayName().equalsIgnoreCase(encryptionSyncInfo.getDisplayName())) {
                //本地文件存在，且非dirty文件的情况下，文件名不一致是离线期间重命名导致的
                EncryptionLogger.debug("DownloadSyncUtil", "checkUpdateRecord, local db : " + localRecord.getDisplayName() + "from cloud: " + encryptionSyncInfo.getDisplayName() + ", globalid: " + encryptionSyncInfo.getGlobalId());
                EncryptionLogger.debugWithPath("DownloadSyncUtil", "checkUpdateRecord concatePath: ", localRecord.getEncryptionPath());
                EncryptionLogger.debugWithPath("DownloadSyncUtil", "checkUpdateRecord concatedPath: ", encryptionSyncInfo.getEncryptionPath());

                // The display name is changed before the full overwrite below, and its result is
                // only logged.
                boolean updateNameSuccess = EncryptionSyncDBUtils.getInstance().updateDisplayNameForRecoveryRename(localRecord.getEncryptionPath(), encryptionSyncInfo);

                EncryptionLogger.debug("DownloadSyncUtil", "updateDisplayNameForRecoveryRename state = " + updateNameSuccess);
            }

            // Every row under the path is overwritten with the cloud values, syncStatus 2100 and
            // dirty 0, after which true tells the caller not to insert.
            ContentValues contentValues = SyncDataUtils.convertToContentValues(encryptionSyncInfo);
            contentValues.put("syncStatus", 2100);
            contentValues.put("dirty", 0);
            int updateCount = EncryptionSyncDBUtils.updateRecord(contentValues, AppDataBase.Companion.getInstance().getFolderQueryDao().getByKey(encryptionPath));
            EncryptionLogger.debugWithPath("DownloadSyncUtil", "checkUpdateRecord update record,  update count " + updateCount + ",encryptionPath ", encryptionPath);
        }
        return true;
    }

    /**
     * Fetches the file DAO from the database singleton on each call rather than keeping it.
     */
    public static FileInfoDao getDao() {
        return AppDataBase.Companion.getInstance().getFileDao();
    }

    /**
     * Records found on the server but not yet here (2000) or whose download failed (2003), as
     * files for the cloud app to download into their encrypted paths. The batch ends before the
     * file that would pass maxSize or maxNumber; a first file alone may pass maxSize.
     */
    public static ArrayList<StreamSyncFileParams> getDownloadFileList(Context context, long maxSize, int maxNumber) {
        // Rows come back in database order, as the query has no ORDER BY; rows missing a path or
        // file id are skipped and not counted. With maxSize 10, maxNumber 3 and sizes 12, 4, 5,
        // the 12 is taken because the batch is empty, then 4 would reach 16 and ends it. With
        // sizes 3, 4, 2, 1 the batch holds 3, 4 and 2, and the fourth stops on the count.
        ArrayList<StreamSyncFileParams> batchFiles = new ArrayList<>();
        List<EncryptionSyncInfo> syncInfoList = EncryptionSyncDBUtils.getSyncInfoData(AppDataBase.Companion.getInstance().getOpenHelper()
                .getReadableDatabase().query("SELECT * FROM file WHERE syncStatus IN (?, ?)", new Object[]{2000, 2003}));
        long batchSize = 0;
        for (EncryptionSyncInfo info : syncInfoList) {
            if (TextUtils.isEmpty(info.getEncryptionPath()) || TextUtils.isEmpty(info.getFileId())) {
                continue;
            }
            if (!batchFiles.isEmpty() && (batchSize + info.getOriginalSize() > maxSize || batchFiles.size() >= maxNumber)) {
                break;
            }
            batchSize += info.getOriginalSize();
            // The priority comes from SyncTimeUtils.getPriorityBySize with the file's original
            // size and 100.
            batchFiles.add(new StreamSyncFileParams("privatesafe", info.getEncryptionPath(), null, info.getOriginalSize(),
                    info.getFileId(), SyncTimeUtils.getPriorityBySize(info.getOriginalSize(), 100), 0, info.getFileMD5(),
                    null, null, null, null));
        }
        return batchFiles;
    }

    /** Records added or changed on the server: stored here as known to the server, their files still to download. */
    public static void onServerAddOrUpdateForRecovery(Context context, PacketFactory factory, JsonArray jsonArray, String opType) {
        // Each element is parsed through a fresh key-value object from the factory; dirty 0 and
        // status 2000 are only starting values, as processDownloadUpdate sets the status again per
        // record after checking the disk. opType appears only in the log.
        ArrayList<EncryptionSyncInfo> records = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            EncryptionSyncInfo info = EncryptionSyncEntityUtils.toEncryptionSyncInfo(factory.newKv().parse(element));
            info.setDirty(0);
            info.setSyncStatus(2000);
            records.add(info);
        }
        EncryptionLogger.debug("DownloadSyncUtil", "onServerAddOrUpdateForRecovery " + opType + " size " + records.size());
        processDownloadSyncMegaData(records);
    }

    /** Records deleted on the server: their local rows and encrypted files go too. */
    public static void onServerDeletedForRecovery(Context context, PacketFactory factory, JsonArray jsonArray) {
        // The deleted record's global id is passed to getByFolder and each returned row is deleted
        // by path; its encrypted file is removed only when that row deletion reports success.
        for (JsonElement element : jsonArray) {
            EncryptionSyncInfo info = EncryptionSyncEntityUtils.toEncryptionSyncInfo(factory.newKv().parse(element));
            for (DataInfo dataInfo : AppDataBase.Companion.getInstance().getFolderQueryDao().getByFolder(info.getGlobalId())) {
                if (EncryptionSyncDBUtils.deleteRecordByPath(dataInfo.getEncryptionPath())) {
                    new File(dataInfo.getEncryptionPath()).delete();
                }
            }
        }
    }
}

/*
 * Builds the batches of vault files that are handed to the cloud stream-sync SDK for upload.
 * getUploadFileList reads dirty records from the sync database and decrypts each encrypted file to
 * a plaintext path. It exposes that path through a FileProvider URI, repairs the stored size and
 * MD5 when they differ from the real file, and wraps the result in StreamSyncFileParams.
 * getFileSize measures the URI-backed file, and the Gson helpers convert the ExtraInfo payload to
 * and from JSON.
 */
package com.oplus.encryption.cloud.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.heytap.cloud.sdk.stream.StreamSyncFileParams;
import com.oplus.encryption.cloud.data.model.EncryptionSyncInfo;
import com.oplus.encryption.cloud.data.model.ExtraInfo;

import fileutil.EncryptedFileUtil;
import fileutil.FileExtensionUtils;
import com.oplus.encryption.common.utils.file.ExifUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import com.oplus.encryption.common.utils.FileHashUtils;
import common.FileProviderGrantUtil;

public class UpLoadSyncUtil {
    private static final String TAG = "UpLoadSyncUtil";

    /**
     * Opens the URI through the content resolver and reads the size from the stream's channel. It
     * returns -1 when the stream is null, is not a FileInputStream, or any error occurs, so -1
     * means unknown, not empty.
     */
    public static long getFileSize(Uri fileUri, Context context) {
        FileInputStream fis = null;
        FileChannel fChannel = null;
        long size = -1;
        try {
            fis = (FileInputStream) context.getContentResolver().openInputStream(fileUri);
            if (fis != null) {
                fChannel = fis.getChannel();
                size = fChannel.size();
            }
        } catch (FileNotFoundException fileNotFoundException) {
            CloudLog.ePath(TAG, "getFileSize ," + "file not found," + fileNotFoundException + " uri: ", FileExtensionUtils.getPathFromUri(fileUri));
        } catch (Exception exception) {
            CloudLog.e(TAG, "getFileSize ,error", exception);
        } finally {
            if (fChannel != null) {
                try {
                    fChannel.close();
                } catch (IOException e) {
                    CloudLog.e(TAG, "getFileSize ,error", e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    CloudLog.e(TAG, "getFileSize ,error", e);
                }
            }
        }
        return size;
    }

    /**
     * 从数据库获取要上传的记录，从记录的对象中构建 StreamSyncFileParams
     */
    public static ArrayList<StreamSyncFileParams> getUploadFileList(
            Context context,
            long batchFileSize,
            int fileLimit) {
        // A file joins the batch only while three things hold: the running total of real sizes
        // stays below batchFileSize, the running count stays below fileLimit, and its priority
        // matches the first accepted file's.
        ArrayList<StreamSyncFileParams> batchFiles = new ArrayList<>();
        try {
            List<EncryptionSyncInfo> syncInfoList = EncryptionSyncDBUtils.getInstance().getDirtyDataForBatchUploadFile();
            if (ArrayUtils.isEmpty(syncInfoList)) {
                CloudLog.e(TAG, " getUploadFileList syncInfoList is empty ");
                return new ArrayList<StreamSyncFileParams>();
            }
            CloudLog.e(TAG, " getUploadFileList data size =  " + syncInfoList.size());
            // Records skipped by any continue advance neither index nor uploadSize; priority -1
            // means no file has reached the batching step yet.
            int index = 0;
            long uploadSize = 0;
            int priority = -1;

            for (EncryptionSyncInfo syncInfo : syncInfoList) {

                long size = syncInfo.getOriginalSize();
                String encrpytionFilePath = syncInfo.getEncryptionPath();
                if (TextUtils.isEmpty(encrpytionFilePath) || size <= 0) {
                    CloudLog.e(TAG, " getUploadFileList data illegal "
                            + encrpytionFilePath + " size = " + size);
                    continue;
                }
                if (!EncryptedFileUtil.isOldVersionFile(encrpytionFilePath)) {
                    CloudLog.ePath(TAG, "[getUploadFileList] upload failed, filepath is old version file path:", encrpytionFilePath);
                    continue;
                }
                String fileName = EncryptedFileUtil.getFileName(encrpytionFilePath);
                if (TextUtils.isEmpty(fileName)) {
                    CloudLog.w(TAG, "[getUploadFileList] fileName is null or empty");
                    continue;
                }
                File encryptFile = new File(encrpytionFilePath);
                if (!encryptFile.exists()) {
                    CloudLog.w(TAG, "[getUploadFileList] encryption file not exist");
                    continue;
                }
                // Free space is checked against the encrypted length before decrypting, because
                // decryption writes a plaintext copy to a separate path.
                if (FileExtensionUtils.isSpaceInsufficient(encryptFile.length())) {
                    CloudLog.w(TAG, "[getUploadFileList] upload failed, no space to decrypt");
                    continue;
                }
                String decryptFileDir = EncryptedFileUtil.getDecryptedPath(context, fileName);

                boolean success = EncryptedFileUtil.decryptFile(encryptFile, decryptFileDir, null);
                if (!success) {
                    CloudLog.e(TAG, "[getUploadFileList] decrypt file failed");
                    continue;
                }
                // 判断文件是否存在
                boolean canStartSync = SyncDataUtils.canStartSync(context, syncInfo);

                // A record whose file is missing and that is not marked deleted (getDeleted() !=
                // 1) is removed from the database by its decrypted path; deleted records go on to
                // the canStartSync check.
                if (!SyncDataUtils.fileExist(syncInfo) && syncInfo.getDeleted() != 1) {
                    CloudLog.iPath(TAG, "[getUploadFileList] , file not exist,so delete record decryptionPath = ", decryptFileDir);
                    EncryptionSyncDBUtils.getInstance().deleteRecordByPath(decryptFileDir);
                    continue;
                }
                if (!canStartSync) {
                    CloudLog.iPath(TAG, "[getUploadFileList],canStartSync is false :", decryptFileDir);
                    continue;
                }
                // 获取 MD5
                String md5 = syncInfo.getFileMD5();
                File file = new File(decryptFileDir);
                Uri uri = null;
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for this authority; the grants are then revoked and the
                    // record is skipped.
                    uri = FileProvider.getUriForFile(context, "com.oplus.encryption", file);
                } catch (IllegalArgumentException e) {
                    CloudLog.e(TAG, "[getUploadFileList] FileProvider getUriForFile error: " + e);
                    FileProviderGrantUtil.revokeGrant(context);
                    continue;
                }
                long realFileSize = getFileSize(uri, context);
                CloudLog.iPath(TAG,
                        "getUploadFileList md5 from db: " + md5 + ", realFileSize: " + realFileSize + ", size from db: " + size + "decryptionPath: ",
                        decryptFileDir);
                // A size mismatch or a missing MD5 triggers a fresh MD5 over the URI content, and
                // both values are written back. A -1 from getFileSize always mismatches, since the
                // stored size is positive here.
                if (realFileSize != size || TextUtils.isEmpty(md5)) {
                    md5 = FileHashUtils.computeMd5(uri, context);
                    CloudLog.i(TAG, "getUploadFileList updateFileSizeOrMd5: realMD5: " + md5);
                    EncryptionSyncDBUtils.getInstance().updateRealFileSizeOrMd5(syncInfo, realFileSize, md5);
                }
                String hash = null;
                // Only type 101 records get an image global id read from the decrypted file;
                // others send a null hash.
                if (101 == syncInfo.getType()) {
                    hash = ExifUtils.getImageGlobalId(decryptFileDir);
                }
                ExtraInfo extraInfo = new ExtraInfo(decryptFileDir, syncInfo.getType(), hash);
                String extraInfoStr = makeJsonStringForExtraInfo(extraInfo);
                // Priority comes from the stored database size, not realFileSize, even when the
                // two differ.
                int filePriority = SyncTimeUtils.getPriorityBySize(size, 100);
                // uri grant: read | write | persistable | prefix
                context.grantUriPermission("com.heytap.cloud", uri, 195);

                StreamSyncFileParams syncFile = new StreamSyncFileParams(
                        "privatesafe", decryptFileDir, null,
                        realFileSize, null, filePriority, 0,
                        md5, extraInfoStr, null,
                        uri, null);
                if (priority == -1) {
                    priority = filePriority;
                }
                uploadSize = uploadSize + realFileSize;
                index++;
                // Example with batchFileSize 100 and fileLimit 10: sizes 40 then 70 give totals 40
                // then 110, so the first is added and the second, at index 2, breaks the loop and
                // waits for the next call. A first file of 150 has index 1, so it is added alone
                // and the next file breaks.
                if (uploadSize < batchFileSize
                        && index < fileLimit
                        && priority == filePriority) {
                    batchFiles.add(syncFile);
                } else {
                    if (index > 1) {
                        // 不将本次文件加入列表，下次重新调用 getUploadFileList 获取列表数据
                        CloudLog.iPath(TAG, " getUploadFileList is limit, add for next list : ", decryptFileDir);
                        break;
                    } else {
                        // 若本次文件就超出了大小限制，就单独加这一个
                        CloudLog.iPath(TAG, " getUploadFileList is limit,add one : ", decryptFileDir);
                        batchFiles.add(syncFile);
                    }
                }
            }
            return batchFiles;

        } catch (Exception e) {
            CloudLog.e(TAG, "getUploadFileList-e:" + e);
            return null;
        }

    }


    public static String makeJsonStringForExtraInfo(ExtraInfo info) {
        Gson jsonConverter = new Gson();
        return jsonConverter.toJson(info);
    }

    /**
     * Returns null after logging when the JSON is malformed or does not fit ExtraInfo, so callers
     * must null-check.
     */
    public static ExtraInfo parseExtraInfoFromJsonString(String jsonStr) {
        Gson jsonConverter = new Gson();
        ExtraInfo info = null;
        try {
            info = jsonConverter.fromJson(jsonStr, ExtraInfo.class);
        } catch (Exception e) {
            CloudLog.e("UpLoadSyncUtil", "parseExtraInfoFromJsonString fail " + e.getMessage());
        }
        return info;
    }
}

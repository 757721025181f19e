/*
 * Zips a module's metadata database files into a folder under the app's files directory and
 * uploads that zip once, tracking progress in a stored ReportDbInfo so later calls can skip or
 * resume. asyncReportMetaDb does all its work on the IO executor. It resolves the folder, checks
 * the stored record, builds the zip with zipFiles and addFileToZip if none exists, saves a new
 * record, asks the agent whether syncing is allowed, hashes the zip with MD5 and hands it to the
 * sync manager. The upload callback deletes the zip and stores the returned cloud id, and once
 * that id is stored every later call only logs and returns.
 */
package com.heytap.cloudkit.libsync.metadata.track;

import app.log.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.ext.CloudSyncManager;
import com.heytap.cloudkit.libsync.io.CloudIOFileListener;
import com.heytap.cloudkit.libsync.metadata.IGetBizMetaDataDbAgent;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.heytap.cloudkit.libsync.service.ReportDbInfo;

import app.dbutil.EncryptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloud.util.CloudLog;

import sp.SpStore;

public class CloudMetaDataReportMgr {
    private static final String TAG = "CloudMetaDataReportMgr";

    /**
     * Returns at once; nothing runs on the caller's thread. The zip's name is built from module
     * and reportId, so repeated calls with the same pair reuse one file.
     */
    public static void asyncReportMetaDb(final String module, final String zone, final IGetBizMetaDataDbAgent agent, final String reportId) {
        CloudIOTaskExecutor.execute(new Runnable() {

            public void run() {
                final String tmpDirPath = CloudMetaDataReportMgr.getTmpDirPath(SharedHelpers.cloudContext);
                if (TextUtils.isEmpty(tmpDirPath)) {
                    CloudLog.error(CloudMetaDataReportMgr.TAG, "getTmpDirPath is empty");
                } else {
                    ReportDbInfo info = SpStore.getReportDbInfo();
                    // Work goes on only while no cloud id is stored. A record without an id means
                    // an earlier attempt never finished, so that attempt's zip, if still on disk,
                    // is reused rather than rebuilt.
                    if (info == null || TextUtils.isEmpty(info.reportDbFileId)) {
                        final File file = new File(tmpDirPath, StringUtils.concat(new StringBuilder().append(module), reportId, "_report_db.zip"));
                        if (!file.exists()) {
                            // An empty list stops here, before any zip file is created.
                            List<File> allDbFileList = agent.getAllDbFileList();
                            if (allDbFileList.isEmpty()) {
                                CloudLog.error(CloudMetaDataReportMgr.TAG, "getAllDbFileList is empty");
                                return;
                            }
                            // A zip failure is logged and the partial zip removed; the existence
                            // check below decides whether to go on.
                            try {
                                CloudMetaDataReportMgr.zipFiles(file, allDbFileList);
                            } catch (Exception e2) {
                                CloudLog.info(CloudMetaDataReportMgr.TAG, "zipFiles error:" + e2.getMessage());
                                file.delete();
                            }
                        }
                        if (!file.exists()) {
                            CloudLog.error(CloudMetaDataReportMgr.TAG, "destZipDbFile is not exist");
                            return;
                        }
                        // A record is created only when none exists. An existing record keeps its
                        // own reportId and module even if this call passes different ones.
                        if (info == null) {
                            ReportDbInfo reportDbInfo = new ReportDbInfo();
                            reportDbInfo.reportId = reportId;
                            reportDbInfo.module = module;
                            SpStore.saveReportDbInfo(reportDbInfo);
                        }
                        // A non-zero result means syncing is refused. Because this check comes
                        // after the zip and record are saved, a refusal leaves both in place for
                        // the next call.
                        if (agent.onCheckAllowToSync() != 0) {
                            CloudLog.info(CloudMetaDataReportMgr.TAG, "no allow to sync result:" + agent.onCheckAllowToSync());
                            return;
                        }
                        // MD5 of the zipped db file, hex encoded; empty when the digest is unavailable
                        MessageDigest digest = null;
                        try (InputStream inputStream = new FileInputStream(file)) {
                            digest = MessageDigest.getInstance("MD5");
                            byte[] buffer = new byte[8192];
                            for (int read = inputStream.read(buffer, 0, 8192); read > 0; read = inputStream.read(buffer, 0, 8192)) {
                                digest.update(buffer, 0, read);
                            }
                        } catch (NoSuchAlgorithmException e3) {
                            CloudLog.error("MD5Utils", "getMD5 NoSuchAlgorithmException" + e3.getMessage());
                        } catch (IOException e3) {
                            CloudLog.error("MD5Utils", "getMD5 IOException" + e3.getMessage());
                        }
                        String md5 = digest != null ? EncryptionUtils.toHexString(digest.digest()) : "";
                        CloudIOFile createUploadFile = CloudIOFile.createUploadFile(module, zone, file.toURI().toString(), md5);
                        createUploadFile.setIgnoreSpaceLogic(2);
                        CloudSyncManager.getInstance().transferFile(createUploadFile, new CloudIOFileListener() {

                            @Override // com.heytap.cloudkit.libsync.io.CloudIOFileListener
                            public void onProgress(CloudIOFile cloudIOFile, CloudDataType cloudDataType, double d) {
                                CloudLog.debug(CloudMetaDataReportMgr.TAG, "asyncReportMetaDb upload db file progress:" + d);
                            }

                            @Override // com.heytap.cloudkit.libsync.io.CloudIOFileListener
                            public void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError cloudKitError) {
                                CloudLog.info(CloudMetaDataReportMgr.TAG, "asyncReportMetaDb upload db file" + cloudIOFile.getCloudId() + "res:" + cloudKitError.isSuccess());
                                // Success is judged by a non-empty cloud id, not by the error's
                                // success flag. On failure the zip and the id-less record remain,
                                // so a later call retries the upload with the same zip.
                                if (!TextUtils.isEmpty(cloudIOFile.getCloudId())) {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    ReportDbInfo savedInfo = SpStore.getReportDbInfo();
                                    // If the record was cleared while the upload ran, the id is
                                    // not saved even though the zip is already gone, so a later
                                    // call would build and upload a fresh zip.
                                    if (savedInfo != null) {
                                        savedInfo.reportDbFileId = cloudIOFile.getCloudId();
                                        SpStore.saveReportDbInfo(savedInfo);
                                    }
                                }
                            }
                        });
                    } else {
                        CloudLog.error(CloudMetaDataReportMgr.TAG, "reportDbFileId has exist, not reportSysversion success");
                    }
                }
            }
        });
    }

    /**
     * Gives the cloudkit_trackdb folder under the app's files directory, creating it if needed. It
     * returns null when the context is null, the files directory is missing or not a directory, or
     * mkdir fails, and the caller treats that as a reason to stop.
     */
    private static String getTmpDirPath(Context context) {
        File filesDir;
        if (context != null && (filesDir = context.getFilesDir()) != null && filesDir.exists() && filesDir.isDirectory()) {
            File file = new File(filesDir.getAbsolutePath(), "cloudkit_trackdb");
            if (file.exists() || file.mkdir()) {
                return file.getAbsolutePath();
            }
            CloudLog.error(TAG, "getTmpDirPath make Dir failed");
        }
        return null;
    }

    /**
     * Overwrites the target file. Entries that no longer exist are skipped without notice, so an
     * empty or fully missing list still yields a valid zip with no entries. Closing the streams
     * writes the zip's central directory, which is why the output is only complete after this
     * method returns.
     */
    public static void zipFiles(File file, List<File> list) throws IOException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
            for (File file2 : list) {
                if (file2.exists()) {
                    addFileToZip(zipOutputStream, file2);
                }
            }
        }
    }

    private static void addFileToZip(ZipOutputStream zipOutputStream, File file) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // Entries are named by file name alone, so two files with the same name from different
            // folders make putNextEntry throw a ZipException for a duplicate entry.
            ZipEntry zipEntry = new ZipEntry(file.getName());
            zipEntry.setLastModifiedTime(FileTime.from(file.lastModified(), TimeUnit.MILLISECONDS));
            // The declared size is checked when the entry closes, so a file that grows or shrinks
            // during the copy makes closeEntry throw a ZipException.
            zipEntry.setSize(file.length());
            zipOutputStream.putNextEntry(zipEntry);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file is
            // written as 1024, 1024 and 452 bytes, after which the entry is closed.
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read >= 0) {
                    zipOutputStream.write(buffer, 0, read);
                } else {
                    zipOutputStream.closeEntry();
                    return;
                }
            }
        }
    }
}

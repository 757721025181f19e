/*
 * File-system helpers that delete a leftover file, make sure a directory exists at a path, and
 * list every regular file under a folder tree. Each method checks for a missing or empty input
 * first and reports outcomes through EncryptionLogger.
 */
package com.oplus.encryption.cloud.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public final class EncryptionFileUtils {
    /**
     * Returns quietly if the file is absent; the boolean from delete is not checked, and only an
     * exception thrown by delete is logged.
     */
    public static void deleteFailedFile(File file) {
        if (!file.exists()) {
            return;
        }

        try {
            file.delete();
        } catch (Exception e) {
            EncryptionLogger.error("EncryptionFileUtils", " deleteFailedFile " + e.getMessage());
        }
    }

    /**
     * 确保指定路径下的文件夹存在
     * @param path 文件夹所在路径
     */
    public static void ensureDirectory(String path) {
        if (TextUtils.isEmpty(path)) return;

        File file = new File(path);

        // An existing directory needs no work; only a regular file sitting at the path triggers
        // the rename or delete recovery.
        if (file.exists()) {
            if (!file.isDirectory()) { //目录已经存在，但是是个普通文件？！
                EncryptionLogger.debugWithPath(
                        "EncryptionFileUtils", " ensureDirectory  is actually a normal file! ", path);

                // The current time in milliseconds is appended to the path itself, so "/a/b"
                // becomes a sibling such as "/a/b123456" and the blocking file is moved aside
                // instead of lost.
                String brokenPath = path + System.currentTimeMillis();
                File brokenFile = new File(brokenPath);

                if (file.renameTo(brokenFile)) {
                    EncryptionLogger.debug("EncryptionFileUtils", "ensureDirectory after rename file.mkdirs() ans;" + file.mkdirs());
                } else {
                    EncryptionLogger.debug("RecorderUtil", " ensureDirectory " + path +
                            " is actually a normal file and rename failed! ");
                    //rename failed, just delete it
                    boolean delete = file.delete();
                    // Reached only after rename fails; if delete also fails, mkdirs is never tried
                    // and the method just logs.
                    if (delete) {
                        EncryptionLogger.debug("EncryptionFileUtils", "ensureDirectory after delete file.mkdirs() ans;" + file.mkdirs());
                    } else {
                        EncryptionLogger.debug("EncryptionFileUtils", " ensureDirectory " + path + " is actually a normal file and delete failed! ");
                    }
                }
            }

        } else {
            // mkdirs also creates missing parents, and its result is only logged, so callers
            // cannot tell whether creation worked.
            EncryptionLogger.debug("EncryptionFileUtils","ensureDirectory  not exist file.mkdirs() ans;" + file.mkdirs());

        }
    }
    /**
     * Recurses depth-first, adding files in list() order and splicing each subfolder's files in
     * where that subfolder appears. An empty path, a non-directory or a folder whose list()
     * returns null yields an empty list.
     */
    public static ArrayList scanFolderFilePaths(String folderPath) {
        ArrayList<String> filePaths = new ArrayList<String>();

        if (TextUtils.isEmpty(folderPath)) {
            EncryptionLogger.debug("EncryptionFileUtils", "scanFolderFilePath folderPath empty");
            return filePaths;
        }

        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            String[] paths = folder.list();
            if (paths != null && paths.length > 0) {
                for (String path:paths) {
                    EncryptionLogger.debug("EncryptionFileUtils", "scanFolderFilePath: for path: " + path);
                    File f = new File(folder, path);
                    if (f.isFile()) {
                        filePaths.add(f.getPath());
                    } else if (f.isDirectory()) {
                        filePaths.addAll(scanFolderFilePaths(f.getPath()));
                    }
                }
            }
        }
        return filePaths;
    }
}

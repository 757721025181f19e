/*
 * Plain data holder for a cloud-sync broadcast. It carries an operation type code, a vault
 * directory, a message text and a list of per-file records with name, relative path, volume and
 * MD5. Every field is set and read through plain accessors with no checks, so any field stays null
 * or 0 until it is set.
 */
package com.oplus.encryption.common.cloud;

import java.util.List;

/**
 * Param for cloud sync broadcast
 */
public class SyncBroadCastBean {

    /**
     * encryption operation
     */
    public static final int TYPE_ENCRYPTION = 1000;

    /**
     * decryption operation
     */
    public static final int TYPE_DECRYPTION = 1001;

    /**
     * file delete operation
     */
    public static final int TYPE_DELETE = 1002;

    /**
     * data too large
     */
    public static final int TYPE_DATA_LARGE = 1003;

    /**
     * 加密保险箱文件信息
     */
    private List<SyncFileInfo> mFileInfoList;

    /**
     * 加密保险箱对应目录
     */
    private String mTargetPath;

    /**
     * 提示信息
     */
    private String mMessage;

    /**
     * 操作类型
     */
    private int mSyncType;

    /**
     * File info of encryption
     */
    public static class SyncFileInfo {

        /**
         * file display name
         */
        private String mDisplayName;

        /**
         * file relative path, like Pictures/that_release_pic
         */
        private String mRelativePath;

        /**
         * file volume name
         */
        private String mVolumeName;

        /**
         * file md5
         */
        private String mMd5;

        public String getDisplayName() {
            return mDisplayName;
        }

        /**
         * Returns the hash text exactly as it was set; nothing is computed or checked here.
         */
        public String getMd5() {
            return mMd5;
        }

        public String getRelativePath() {
            return mRelativePath;
        }

        public String getVolumeName() {
            return mVolumeName;
        }

        public void setDisplayName(String displayName) {
            mDisplayName = displayName;
        }

        public void setMd5(String md5) {
            mMd5 = md5;
        }

        public void setRelativePath(String relativePath) {
            mRelativePath = relativePath;
        }

        public void setVolumeName(String volumeName) {
            mVolumeName = volumeName;
        }
    }

    /**
     * Returns the stored list reference itself, so a caller's edits show up in this bean; null
     * until setFileInfoList runs.
     */
    public List<SyncFileInfo> getFileInfoList() {
        return mFileInfoList;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns 0 if never set, which matches none of the TYPE_ codes 1000 to 1003.
     */
    public int getSyncType() {
        return mSyncType;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getFileInfoList.
     */
    public void setFileInfoList(List<SyncFileInfo> fileInfoList) {
        mFileInfoList = fileInfoList;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSyncType(int syncType) {
        mSyncType = syncType;
    }

    public void setTargetPath(String targetPath) {
        mTargetPath = targetPath;
    }

}

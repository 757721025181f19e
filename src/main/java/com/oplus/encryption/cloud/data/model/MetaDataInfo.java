/*
 * Holds four metadata values for a file, set and read through plain setters and getters with no
 * checks. Date taken and image id are kept as strings here, whereas EncryptionSyncInfo keeps them
 * as long and int, so a caller moving values between the two must convert them. An unset
 * mSysVersion reads as 0.
 */
package com.oplus.encryption.cloud.data.model;

public class MetaDataInfo {

    private String mDateTaken;
    private String mFileTitle;
    private String mImageId;
    private long mSysVersion;

    public String getDateTaken() {
        return this.mDateTaken;
    }

    public String getFileTitle() {
        return this.mFileTitle;
    }

    public String getImageId() {
        return this.mImageId;
    }

    public long getSysVersion() {
        return this.mSysVersion;
    }

    public void setDateTaken(String dateTaken) {
        this.mDateTaken = dateTaken;
    }

    public void setFileTitle(String fileTitle) {
        this.mFileTitle = fileTitle;
    }

    public void setImageId(String imageId) {
        this.mImageId = imageId;
    }

    public void setSysVersion(long sysVersion) {
        this.mSysVersion = sysVersion;
    }

    @Override
    public String toString() {
        return "MetaDataInfo{mDateTaken='" + this.mDateTaken + "', mImageId='" + this.mImageId
                + "', mFileTitle='" + this.mFileTitle + "', mSysVersion=" + this.mSysVersion + "}";
    }
}

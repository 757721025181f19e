/*
 * Carries one file's fields across processes as a Parcelable. The public constructor fills
 * everything but the two server codes. writeToParcel writes all fourteen fields, and the Parcel
 * constructor reads them back in the same order through CREATOR. No setters exist, so httpCode and
 * serviceCode hold values only when the object comes back through a parcel.
 */
package com.heytap.cloud.sdk.stream;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of a stream sync batch, as the app hands it to the cloud app and gets it back with the
 * transfer result and the server codes.
 */
public class StreamSyncFileParams implements Parcelable {
    private String moduleName;
    private String filePath;
    private String cachePath;
    private long size;
    private String fileId;
    private int priority;
    private int result;
    private String fileMD5;
    private String extraInfo;
    private String spaceId;
    private Uri fileUri;
    private Uri cacheUri;
    /**
     * Set only by the Parcel constructor; an instance built locally keeps 0 here and in
     * serviceCode.
     */
    private int httpCode;
    private int serviceCode;

    public StreamSyncFileParams(String moduleName, String filePath, String cachePath, long size, String fileId, int priority, int result, String fileMD5, String extraInfo, String spaceId, Uri fileUri, Uri cacheUri) {
        this.moduleName = moduleName;
        this.filePath = filePath;
        this.cachePath = cachePath;
        this.size = size;
        this.fileId = fileId;
        this.priority = priority;
        this.result = result;
        this.fileMD5 = fileMD5;
        this.extraInfo = extraInfo;
        this.spaceId = spaceId;
        this.fileUri = fileUri;
        this.cacheUri = cacheUri;
    }

    /**
     * Reads must follow writeToParcel field by field; adding, dropping or reordering a field on
     * one side shifts every later value.
     */
    protected StreamSyncFileParams(Parcel in) {
        moduleName = in.readString();
        filePath = in.readString();
        cachePath = in.readString();
        size = in.readLong();
        fileId = in.readString();
        priority = in.readInt();
        result = in.readInt();
        fileMD5 = in.readString();
        extraInfo = in.readString();
        spaceId = in.readString();
        // Uri's own class loader is passed so the nested Parcelable can be rebuilt.
        fileUri = in.readParcelable(Uri.class.getClassLoader());
        cacheUri = in.readParcelable(Uri.class.getClassLoader());
        httpCode = in.readInt();
        serviceCode = in.readInt();
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public long getSize() {
        return size;
    }

    public String getFileId() {
        return fileId;
    }

    public int getPriority() {
        return priority;
    }

    public int getResult() {
        return result;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public Uri getCacheUri() {
        return cacheUri;
    }

    public int gethttpCode() {
        return httpCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleName);
        dest.writeString(filePath);
        dest.writeString(cachePath);
        dest.writeLong(size);
        dest.writeString(fileId);
        dest.writeInt(priority);
        dest.writeInt(result);
        dest.writeString(fileMD5);
        dest.writeString(extraInfo);
        dest.writeString(spaceId);
        dest.writeParcelable(fileUri, flags);
        dest.writeParcelable(cacheUri, flags);
        // The server codes go last, matching the final two reads.
        dest.writeInt(httpCode);
        dest.writeInt(serviceCode);
    }

    /**
     * Parcelable needs this static CREATOR; Bundle.getParcelable and getParcelableArrayList use it
     * to rebuild instances.
     */
    public static final Creator<StreamSyncFileParams> CREATOR = new Creator<StreamSyncFileParams>() {
        @Override
        public StreamSyncFileParams createFromParcel(Parcel in) {
            return new StreamSyncFileParams(in);
        }

        @Override
        public StreamSyncFileParams[] newArray(int size) {
            // Only sizes the array; its slots start null.
            return new StreamSyncFileParams[size];
        }
    };
}

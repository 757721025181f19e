/*
 * Parcelable result carrying an HTTP status code and a sync-directory configuration as a JSON
 * string between processes. The CREATOR rebuilds it through the Parcel constructor, which reads
 * the fields in the order writeToParcel writes them.
 */
package com.heytap.cloud.sdk.stream;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamSyncDirectoryConfigResult implements Parcelable {
    public static final Parcelable.Creator<StreamSyncDirectoryConfigResult> CREATOR = new Parcelable.Creator<StreamSyncDirectoryConfigResult>() {

        @Override // android.os.Parcelable.Creator
        public StreamSyncDirectoryConfigResult createFromParcel(Parcel parcel) {
            return new StreamSyncDirectoryConfigResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public StreamSyncDirectoryConfigResult[] newArray(int size) {
            return new StreamSyncDirectoryConfigResult[size];
        }
    };
    /**
     * With the no-argument constructor these stay 0 and null until the setters are called, and
     * they are parceled as those values.
     */
    private int httpCode;
    private String jsonSyncDirectory;

    public StreamSyncDirectoryConfigResult() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public String getJsonSyncDirectory() {
        return this.jsonSyncDirectory;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setJsonSyncDirectory(String jsonSyncDirectory) {
        this.jsonSyncDirectory = jsonSyncDirectory;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.httpCode);
        parcel.writeString(this.jsonSyncDirectory);
    }

    /**
     * Reads httpCode first and then the string, the same order writeToParcel uses. Changing one
     * side without the other shifts every field that follows.
     */
    public StreamSyncDirectoryConfigResult(Parcel parcel) {
        this.httpCode = parcel.readInt();
        this.jsonSyncDirectory = parcel.readString();
    }
}

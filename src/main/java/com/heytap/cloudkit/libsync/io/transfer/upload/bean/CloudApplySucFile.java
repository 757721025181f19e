/*
 * Parcelable carrier for a file's md5, oosId, size, checkPayload and fileUniqueId, with every
 * field held as a String. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Changing one order without the other would shift every value into the
 * wrong field.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CloudApplySucFile implements Parcelable {
    public String md5;
    public String oosId;
    public String size;
    public String checkPayload;
    public String fileUniqueId;

    /**
     * Read order: md5, oosId, size, checkPayload, fileUniqueId. It must match writeToParcel.
     */
    public CloudApplySucFile(Parcel in) {
        md5 = in.readString();
        oosId = in.readString();
        size = in.readString();
        checkPayload = in.readString();
        fileUniqueId = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances, including arrays, from a Parcel.
     */
    public static final Creator<CloudApplySucFile> CREATOR = new Creator<CloudApplySucFile>() {
        @Override
        public CloudApplySucFile createFromParcel(Parcel parcel) {
            return new CloudApplySucFile(parcel);
        }

        @Override
        public CloudApplySucFile[] newArray(int size) {
            return new CloudApplySucFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        dest.writeString(oosId);
        dest.writeString(size);
        dest.writeString(checkPayload);
        dest.writeString(fileUniqueId);
    }


    @Override
    public String toString() {
        return "CloudApplySucFile{" +
                "md5='" + md5 + '\'' +
                ", oosId='" + oosId + '\'' +
                ", size='" + size + '\'' +
                ", checkPayload='" + checkPayload + '\'' +
                ", fileUniqueId='" + fileUniqueId + '\'' +
                '}';
    }
}

/*
 * Carries one record made of the integer flags match and delete, the strings path, md5, gid and
 * source, and a file length, and lets it pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on field order and types: int, int, String, String, String,
 * long, String. If a field is added or moved on one side only, every later read lands on the wrong
 * value.
 */
package com.oplus.encryption;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {

        @Override // android.os.Parcelable.Creator
        public final ImageInfo createFromParcel(Parcel source) {
            // Fields start at their Java defaults (0 or null) and are then filled from the parcel
            // in the same order writeToParcel wrote them.
            ImageInfo imageInfo = new ImageInfo(0);
            imageInfo.match = source.readInt();
            imageInfo.delete = source.readInt();
            imageInfo.path = source.readString();
            imageInfo.md5 = source.readString();
            imageInfo.gid = source.readString();
            imageInfo.fileLength = source.readLong();
            imageInfo.source = source.readString();
            return imageInfo;
        }

        @Override // android.os.Parcelable.Creator
        public final ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
    public int delete;
    public long fileLength;
    public String gid;
    public int match;
    public String md5;
    public String path;
    public String source;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public ImageInfo() {
    }

    @Override
    public final String toString() {
        return "match=" + this.match + ", delete=" + this.delete + ", path=" + this.path + ", md5=" + this.md5 + ", mSource=" + this.source + ", gid=" + this.gid + ", file length=" + this.fileLength;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.match);
        dest.writeInt(this.delete);
        dest.writeString(this.path);
        dest.writeString(this.md5);
        dest.writeString(this.gid);
        dest.writeLong(this.fileLength);
        dest.writeString(this.source);
    }

    public ImageInfo(int i) {
    }
}

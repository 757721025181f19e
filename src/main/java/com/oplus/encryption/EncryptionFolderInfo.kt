/*
 * Holds a folder name, an optional list of image strings, a path and a source label, and makes
 * them Parcelable; writeToParcel and FolderInfoCreator must handle the four fields in the same
 * order.
 */
package com.oplus.encryption

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EncryptionFolderInfo(
    var folderName: String = "",
    var imageList: List<String>? = null,
    var path: String = "",
    var createFrom: String = "system_album"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (folderName, imageList, path, createFrom) must match the read order in
     * createFromParcel, otherwise values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(folderName)
        out.writeStringList(imageList)
        out.writeString(path)
        out.writeString(createFrom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncryptionFolderInfo> = FolderInfoCreator()
    }

    class FolderInfoCreator : Parcelable.Creator<EncryptionFolderInfo> {
        override fun createFromParcel(parcel: Parcel): EncryptionFolderInfo {
            // The three strings are non-null properties, so they are never written as null.
            // imageList is nullable and is read with createStringArrayList, which returns null
            // when a null list was written.
            return EncryptionFolderInfo(
                folderName = parcel.readString()!!,
                imageList = parcel.createStringArrayList(),
                path = parcel.readString()!!,
                createFrom = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EncryptionFolderInfo?> {
            return arrayOfNulls(size)
        }
    }
}

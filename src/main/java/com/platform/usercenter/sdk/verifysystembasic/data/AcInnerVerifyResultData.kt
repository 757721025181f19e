/*
 * Carries a result code, a message and an optional nested Data object across Android Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must keep the same field order: code,
 * msg, a presence int, then Data's own string and int. Data is written inline rather than through
 * writeParcelable, so no class name is stored in the parcel.
 */
package com.platform.usercenter.sdk.verifysystembasic.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.platform.usercenter.basic.annotation.Keep

@Keep
data class AcInnerVerifyResultData(
    var code: String? = null,
    var msg: String? = null,
    var data: Data? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    companion object CREATOR : Creator<AcInnerVerifyResultData> {
        override fun createFromParcel(parcel: Parcel): AcInnerVerifyResultData {
            // A leading 0 marks an absent Data entry
            return AcInnerVerifyResultData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AcInnerVerifyResultData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(msg)
        // The local copy lets the compiler smart-cast the mutable property to non-null inside the
        // else branch.
        val data = data
        if (data == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InnerVerifyResultData(code=$code, msg=$msg, data=$data)"
    }

    /**
     * Data is a plain class, so the outer data class's equals compares Data instances by identity.
     */
    @Keep
    class Data(
        var ticket: String? = null,
        var cancel: Boolean = false
    ) : Parcelable {
        companion object CREATOR : Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The Boolean is stored as an int, and any nonzero value reads back as true: 1
                // gives true and 0 gives false.
                return Data(parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ticket)
            parcel.writeInt(if (cancel) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Data(ticket=$ticket, cancel=$cancel)"
        }
    }
}

/*
 * Holds one operation for a module, made of a type, an order and a free extra string. It can cross
 * process boundaries as a Parcelable and sorts by its order field. The Parcel constructor reads
 * the fields in exactly the sequence writeToParcel writes them (module, type, order, extra), so
 * both must be changed together.
 */
package com.heytap.cloud.sdk.order;

import android.os.Parcel;
import android.os.Parcelable;

public class Operation implements Comparable<Operation>, Parcelable {

    /**
     * Used by Parcel reads of this type to rebuild instances and to size typed arrays.
     */
    public static final Parcelable.Creator<Operation> CREATOR = new Parcelable.Creator<Operation>() {

        @Override // android.os.Parcelable.Creator
        public Operation createFromParcel(Parcel parcel) {
            return new Operation(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };

    private String module;

    private int type;

    private int order;

    private String extra;

    public Operation(Parcel parcel) {
        this.module = parcel.readString();
        this.type = parcel.readInt();
        this.order = parcel.readInt();
        this.extra = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getModule() {
        return this.module;
    }

    public int getOrder() {
        return this.order;
    }

    public int getType() {
        return this.type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Operation(String module, int type, int order, String extra) {
        this.module = module;
        this.type = type;
        this.order = order;
        this.extra = extra;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.module);
        parcel.writeInt(this.type);
        parcel.writeInt(this.order);
        parcel.writeString(this.extra);
    }

    /**
     * Sorts in ascending order using the order field only. Module, type and extra are ignored, so
     * two operations with equal order compare as 0, and a null argument also gives 0.
     */
    @Override
    public int compareTo(Operation operation) {
        if (operation == null) {
            return 0;
        }
        if (!(operation instanceof Operation)) {
            return 0;
        }
        // Relational tests are used instead of subtraction so extreme values still compare
        // correctly. Integer.MIN_VALUE against 1 gives -1, whereas subtracting would overflow to a
        // positive number.
        if (this.order > operation.getOrder()) {
            return 1;
        }
        return this.order < operation.getOrder() ? -1 : 0;
    }
}

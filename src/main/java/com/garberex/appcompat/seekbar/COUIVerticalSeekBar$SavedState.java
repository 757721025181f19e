/*
 * Keeps a vertical seek bar's progress across view state save and restore by writing it after the
 * base view state in a Parcel and reading it back in that same order.
 */
package com.garberex.appcompat.seekbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class COUIVerticalSeekBar$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<COUIVerticalSeekBar$SavedState> CREATOR =
        new Parcelable.Creator() {
            public final Object createFromParcel(Parcel parcel) {
                COUIVerticalSeekBar$SavedState savedState = new COUIVerticalSeekBar$SavedState(parcel);
                // Read after the constructor's super call has consumed the base state, matching
                // the order in writeToParcel.
                savedState.progress = parcel.readInt();
                return savedState;
            }

            public final Object[] newArray(int size) {
                return new COUIVerticalSeekBar$SavedState[size];
            }
        };
    public int progress;

    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay after the superclass write so createFromParcel reads it last.
        parcel.writeInt(this.progress);
    }

    public COUIVerticalSeekBar$SavedState(Parcel parcel) {
        super(parcel);
    }
}

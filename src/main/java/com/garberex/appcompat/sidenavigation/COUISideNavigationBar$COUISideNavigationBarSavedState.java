/*
 * Carries a side navigation bar's view state across save and restore: an edit-mode flag and two
 * drawer state integers, appended after the base view state. writeToParcel and the parcel
 * constructor must handle the fields in the same order, because a Parcel is read back by position.
 * CREATOR is how the platform rebuilds the object.
 */
package com.garberex.appcompat.sidenavigation;

import util.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class COUISideNavigationBar$COUISideNavigationBarSavedState extends View.BaseSavedState {
   /**
    * Rebuilds the object by passing this class's own class loader to the base constructor.
    */
   public static final Parcelable.Creator<COUISideNavigationBar$COUISideNavigationBarSavedState> CREATOR = new Parcelable.Creator<COUISideNavigationBar$COUISideNavigationBarSavedState>() {
      @Override
      public COUISideNavigationBar$COUISideNavigationBarSavedState createFromParcel(Parcel parcel) {
         return new COUISideNavigationBar$COUISideNavigationBarSavedState(parcel,
               COUISideNavigationBar$COUISideNavigationBarSavedState.class.getClassLoader());
      }

      @Override
      public COUISideNavigationBar$COUISideNavigationBarSavedState[] newArray(int size) {
         return new COUISideNavigationBar$COUISideNavigationBarSavedState[size];
      }
   };
   public boolean isEditState;
   public int implicitDrawerState;
   public int explicitDrawerState;

   public COUISideNavigationBar$COUISideNavigationBarSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // The flag travels as an int, and any nonzero value reads back as true.
      boolean editState = parcel.readInt() != 0;
      this.isEditState = editState;
      this.implicitDrawerState = parcel.readInt();
      this.explicitDrawerState = parcel.readInt();
   }

   @Override
   public String toString() {
      StringBuilder sb = DebugLog.newBuilder("COUISideNavigationBarSavedState { ");
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append(" IsEditStat=");
      sb.append(this.isEditState);
      sb.append(" ImplicitDrawerState=");
      sb.append(this.implicitDrawerState);
      sb.append(" ExplicitDrawerState=");
      return DebugLog.finishWithInt(sb, this.explicitDrawerState, " }");
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // Written after the base state and in the order the constructor reads them: the flag as 1 or
      // 0, then the implicit drawer state, then the explicit one.
      parcel.writeInt(this.isEditState ? 1 : 0);
      parcel.writeInt(this.implicitDrawerState);
      parcel.writeInt(this.explicitDrawerState);
   }
}

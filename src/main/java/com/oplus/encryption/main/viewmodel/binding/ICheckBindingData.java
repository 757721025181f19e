package com.oplus.encryption.main.viewmodel.binding;

import androidx.databinding.BaseObservable;

import com.oplus.encryption.backuprestore.BR;

/**
 * One row of the browser, folder, pick and search lists: the observable state its data binding
 * reads (checked, edit mode, divider) and the search keyword to highlight.
 */
public abstract class ICheckBindingData extends BaseObservable {
    public boolean checked;
    public boolean editMode;
    public boolean showDivider;
    public String keyword = "";
    /** Set on the row of the folder's current cover in the change-cover list. */
    public boolean cover;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the check state and rebinds it; urge also reports the change to the item's listener,
     * as a user's tap does, while a state that keeps its own count passes false.
     */
    public void setChecked(boolean checked, boolean urge) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
        if (urge) {
            onCheckedChanged(checked);
        }
    }

    protected void onCheckedChanged(boolean checked) {
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyPropertyChanged(BR.selectedState);
    }

    /** Rebinds every field of this row. */
    public void refresh() {
        notifyChange();
    }

    public abstract String getDisplayName();
}

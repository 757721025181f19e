package com.oplus.encryption.main.viewmodel.binding;

import com.oplus.encryption.common.repository.FolderInfo;

/** A folder row; disabled marks a default folder that edit mode leaves alone. */
public class FolderItem extends ICheckBindingData {
    public final FolderInfo folderInfo;
    private final FolderItemCallback callback;
    public boolean disabled;

    public FolderItem(FolderInfo folderInfo, FolderItemCallback callback) {
        this.folderInfo = folderInfo;
        this.callback = callback;
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        if (callback != null) {
            callback.setItemSelected(checked, folderInfo);
        }
    }

    @Override
    public String getDisplayName() {
        return folderInfo.getName();
    }

    /** Told when the user checks or unchecks a folder row. */
    public interface FolderItemCallback {
        void setItemSelected(boolean selected, FolderInfo folderInfo);
    }
}

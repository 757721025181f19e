package com.oplus.encryption.main.viewmodel.binding;

import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;

/**
 * A file row. hideBottom (a plain image), showLabel (a video) and label (its duration) are set by
 * the grid adapter for image files.
 */
public class FileItem extends ICheckBindingData {
    public final BaseFileInfo fileInfo;
    private final ItemEventListener listener;
    public boolean hideBottom;
    public boolean showLabel;
    public String label;

    public FileItem(BaseFileInfo fileInfo, ItemEventListener listener) {
        this.fileInfo = fileInfo;
        this.listener = listener;
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        if (listener != null) {
            listener.onItemSelected(checked, fileInfo);
        }
    }

    @Override
    public String getDisplayName() {
        // A safe's file row keeps its display name in path (name is the encryption path).
        return fileInfo instanceof MediaItemInfo ? fileInfo.getPath() : fileInfo.getName();
    }
}

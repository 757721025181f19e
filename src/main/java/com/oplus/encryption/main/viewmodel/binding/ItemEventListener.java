package com.oplus.encryption.main.viewmodel.binding;

import com.oplus.encryption.common.repository.BaseFileInfo;

/** Told when the user checks or unchecks a file row. */
public interface ItemEventListener {
    void onItemSelected(boolean selected, BaseFileInfo fileInfo);
}

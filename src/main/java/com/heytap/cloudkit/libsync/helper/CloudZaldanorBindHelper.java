package com.heytap.cloudkit.libsync.helper;

import android.text.TextUtils;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Transfers of a file bound to a share (its share info set) run on their own executor.
 */
public class CloudZaldanorBindHelper {

    private CloudZaldanorBindHelper() {
    }

    public static boolean isZaldanorBind(CloudIOFile cloudIOFile) {
        return cloudIOFile != null && !TextUtils.isEmpty(cloudIOFile.getShareInfo());
    }
}

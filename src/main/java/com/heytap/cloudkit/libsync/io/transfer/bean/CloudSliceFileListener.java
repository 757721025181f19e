/*
 * Receives one slice's end with its error, and its progress as a current and a total count; each
 * call names the file and the slice.
 */
package com.heytap.cloudkit.libsync.io.transfer.bean;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import app.cloud.dao.CloudSliceFile;

/**
 * Told of one slice's progress and of its end.
 */
public interface CloudSliceFileListener {
    void onFinish(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, CloudKitError cloudKitError);

    void onProgress(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, long total, long current);
}

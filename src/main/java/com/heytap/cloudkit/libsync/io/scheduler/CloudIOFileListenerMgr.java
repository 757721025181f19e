/*
 * Keeps the listeners of each transfer under the file's key for its data type. Progress goes to
 * all of them; finish removes the whole list before telling each one of the end.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOFileListener;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of each running transfer, keyed like the scheduler's executing map; all of them
 * get the progress and the end of the one task.
 */
class CloudIOFileListenerMgr {
    private final Map<String, List<CloudIOFileListener>> listeners = new ConcurrentHashMap<>();

    void addCloudIOFileListener(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudIOFileListener listener) {
        // computeIfAbsent is atomic on the concurrent map, so two threads adding for one key share
        // one list. Adding the same listener twice makes it called twice.
        listeners.computeIfAbsent(cloudIOFile.getKey(cloudDataType), key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    void onProgress(CloudIOFile cloudIOFile, CloudDataType cloudDataType, double progress) {
        List<CloudIOFileListener> list = listeners.get(cloudIOFile.getKey(cloudDataType));
        if (list != null) {
            for (CloudIOFileListener listener : list) {
                listener.onProgress(cloudIOFile, cloudDataType, progress);
            }
        }
    }

    void finish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
        // Removing first means a later finish for the key reaches nobody, and listeners added
        // afterwards start a fresh list.
        List<CloudIOFileListener> list = listeners.remove(cloudIOFile.getKey(cloudDataType));
        if (list != null) {
            for (CloudIOFileListener listener : list) {
                listener.onFinish(cloudIOFile, cloudDataType, error);
            }
        }
    }
}

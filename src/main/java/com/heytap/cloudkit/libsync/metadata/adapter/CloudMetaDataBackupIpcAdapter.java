/*
 * Reads the backup's records from a content URI while constructing, then hands them to the
 * in-memory base. After the constructor, the object behaves exactly like a no-IPC backup.
 */
package com.heytap.cloudkit.libsync.metadata.adapter;

import android.net.Uri;

import androidx.transition.SharedHelpers;

import com.google.gson.Gson;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.ICloudBackupMetaDataInterface;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A backup whose records the caller wrote as a JSON array into the file at fileUri.
 */
public class CloudMetaDataBackupIpcAdapter extends CloudMetaDataBackupNoIpcAdapter {

    public CloudMetaDataBackupIpcAdapter(String module, String zone, String requestSource,
            CloudDataType cloudDataType, int recordTypeVersion, String fileUri,
            ICloudBackupMetaDataInterface callback) {
        // readRecords has to be static because it runs before super(). A read failure throws out
        // of the constructor, so no adapter is created.
        super(module, zone, requestSource, cloudDataType, recordTypeVersion, readRecords(fileUri), callback);
    }

    private static List<CloudMetaDataRecord> readRecords(String fileUri) {
        try (InputStream in = SharedHelpers.cloudContext.getContentResolver().openInputStream(Uri.parse(fileUri))) {
            // The ArrayList copy gives a growable list, unlike Arrays.asList's fixed-size view. An
            // empty file or a JSON null makes fromJson return null, which fails here and becomes
            // IllegalArgumentException.
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(new InputStreamReader(in), CloudMetaDataRecord[].class)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read records from " + fileUri, e);
        }
    }
}

package com.heytap.cloudkit.libsync.io.net;

import android.text.TextUtils;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.Map;

/**
 * Headers every slice upload of a file carries: the user route the prepare step gave (read by
 * CloudIORouteInterceptor) and the server's transparent value.
 */
public class CloudIOCommHeader {

    private CloudIOCommHeader() {
    }

    public static void setUploadHeaderKey(CloudIOFile cloudIOFile, Map<String, String> headers) {
        if (!TextUtils.isEmpty(cloudIOFile.getUserRoute())) {
            headers.put("CLOUD-KIT-USER-ROUTE", cloudIOFile.getUserRoute());
        }
        if (!TextUtils.isEmpty(cloudIOFile.getServerExtra())) {
            headers.put("CLOUD-KIT-TRANSPARENT", cloudIOFile.getServerExtra());
        }
    }
}

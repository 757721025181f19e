/*
 * Gives upload space back to the server in one batched request. The single-id overload wraps the
 * id in a new CloudIOFile so both overloads go through the list version. The list version collects
 * the non-empty space ids and reports whether the server answered 200.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import android.text.TextUtils;

import cloud.http.CloudServices;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloud space applied for uploads: space of uploads that will not go on is given back to the
 * server.
 */
public class CloudSpaceController {

    private CloudSpaceController() {
    }

    public static boolean releaseSpace(String module, CloudDataType cloudDataType, String spaceId) {
        CloudIOFile cloudIOFile = new CloudIOFile();
        cloudIOFile.setModule(module);
        cloudIOFile.setSpaceId(spaceId);
        // Only module and spaceId are set on the wrapper file.
        return releaseSpace(cloudDataType, java.util.Collections.singletonList(cloudIOFile));
    }

    public static boolean releaseSpace(CloudDataType cloudDataType, List<CloudIOFile> cloudIOFiles) {
        List<String> spaceIds = new ArrayList<>();
        for (CloudIOFile cloudIOFile : cloudIOFiles) {
            // Files with no space id are skipped rather than sent.
            if (!TextUtils.isEmpty(cloudIOFile.getSpaceId())) {
                spaceIds.add(cloudIOFile.getSpaceId());
            }
        }
        if (spaceIds.isEmpty()) {
            // Nothing to release counts as success, and no request is sent.
            return true;
        }
        CloudBaseResponse<Object> response = CloudHttpProxy.execute(CloudServices.getService(CloudHostService.class)
                .releaseSpace(cloudDataType.getType(), spaceIds));
        // Success means HTTP 200; the response body is not read.
        return response.code == HttpURLConnection.HTTP_OK;
    }
}

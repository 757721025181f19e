/*
 * Sends the cloud init request and, on success, stores its results in static fields that other
 * classes read. The data string goes into CloudHeaderInterceptor.schrValue, with the current
 * CloudClock time as initTime, and the response's mgc goes into EncryptionUtils.mgc.
 */
package sender;

import android.text.TextUtils;

import app.dbutil.EncryptionUtils;

import cloud.interceptor.CloudClock;
import cloud.interceptor.CloudHeaderInterceptor;

import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudInitRequest;
import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * Sends the cloud kit's init request. Its answer, the schr value, and the magic value sign the
 * requests that follow.
 */
public final class RequestSender {
    private RequestSender() {
    }

    public static CloudBaseResponse<String> send(String tag, CloudCommonService service, String pushRegId, boolean refresh) {
        CloudInitRequest body = new CloudInitRequest();
        body.pushRegId = pushRegId;
        CloudBaseResponse<String> result = CloudHttpProxy.execute(service.init(body));
        // Only a 200 code with non-empty data replaces the stored values. Any other answer leaves
        // the earlier values in place and is still logged and returned.
        if (result.code == 200 && !TextUtils.isEmpty(result.data)) {
            CloudHeaderInterceptor.schrValue = result.data;
            CloudHeaderInterceptor.initTime = CloudClock.now();
            EncryptionUtils.mgc = result.mgc;
        }
        CloudLog.i(tag, "sendInitRequest refresh:" + refresh + " code:" + result.code);
        return result;
    }

    public static CloudBaseResponse<String> send(String tag, CloudCommonService service, boolean refresh) {
        return send(tag, service, null, refresh);
    }
}

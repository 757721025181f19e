/*
 * Wraps Retrofit's synchronous execute. A successful response with a body is returned as is. Every
 * other outcome becomes a fresh CloudBaseResponse whose code the caller checks, so I/O and runtime
 * exceptions never reach the caller.
 */
package com.heytap.cloudkit.libcommon.netrequest;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a cloud kit request on the calling thread and always answers with a CloudBaseResponse: the
 * server's body, or one carrying the HTTP code or NETWORK_ERROR when the request failed.
 */
public final class CloudHttpProxy {
    private static final String TAG = "CloudHttpProxy";

    /**
     * Negative codes keep these failures apart from HTTP status codes, which are positive.
     */
    public enum CloudProxyRspError {
        NETWORK_ERROR(-1001),
        EMPTY_BODY_ERROR(-1002);

        private final int error;

        CloudProxyRspError(int error) {
            this.error = error;
        }

        public int getError() {
            return error;
        }
    }

    private CloudHttpProxy() {
    }

    public static <T> CloudBaseResponse<T> execute(Call<CloudBaseResponse<T>> call) {
        CloudBaseResponse<T> result = new CloudBaseResponse<>();
        try {
            Response<CloudBaseResponse<T>> response = call.execute();
            CloudBaseResponse<T> body = response.body();
            if (response.isSuccessful() && body != null) {
                return body;
            }
            // A 2xx reply without a body gets -1002; any other reply keeps its HTTP status, such
            // as 404, together with the response's status message.
            result.code = response.isSuccessful() ? CloudProxyRspError.EMPTY_BODY_ERROR.getError() : response.code();
            result.errmsg = response.message();
        } catch (IOException | RuntimeException e) {
            CloudLog.e(TAG, "execute " + call.request().url() + " error " + e);
            result.code = CloudProxyRspError.NETWORK_ERROR.getError();
            // String.valueOf turns a null exception message into the text "null", so errmsg is
            // never null on this path.
            result.errmsg = String.valueOf(e.getMessage());
        }
        return result;
    }
}

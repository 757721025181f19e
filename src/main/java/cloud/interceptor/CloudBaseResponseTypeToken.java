/*
 * Captures the generic type CloudBaseResponse<Object> so Gson can parse response bodies into it.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.google.gson.reflect.TypeToken;

class CloudBaseResponseTypeToken extends TypeToken<CloudBaseResponse<Object>> {
    public CloudBaseResponseTypeToken() {
    }
}

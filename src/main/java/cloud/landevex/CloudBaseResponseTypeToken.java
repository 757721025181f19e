package cloud.landevex;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import json.JsonTypeToken;

/**
 * The anonymous-style subclass fixes CloudBaseResponse<Object> as the generic type used for
 * parsing.
 */
class CloudBaseResponseTypeToken extends JsonTypeToken<CloudBaseResponse<Object>> {
    public CloudBaseResponseTypeToken() {
    }
}

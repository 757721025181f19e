package cloud.landevex;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import json.JsonTypeToken;

class CloudBaseResponseType extends JsonTypeToken<CloudBaseResponse<Object>> {
}

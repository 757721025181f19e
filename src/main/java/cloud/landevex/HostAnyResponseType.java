package cloud.landevex;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import json.JsonTypeToken;

class HostAnyResponseType extends JsonTypeToken<CloudBaseResponse<Object>> {}

package cloud.landevex;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import json.JsonTypeToken;

class TimeLongResponseType extends JsonTypeToken<CloudBaseResponse<Long>> {}

/*
 * Gson type token for an envelope whose Long data is the server time.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.google.gson.reflect.TypeToken;

class TimeLongResponseType extends TypeToken<CloudBaseResponse<Long>> {}

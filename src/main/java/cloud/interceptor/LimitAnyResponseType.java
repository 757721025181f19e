/*
 * Gson type token for an untyped envelope, used to detect the 429 code.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.google.gson.reflect.TypeToken;

class LimitAnyResponseType extends TypeToken<CloudBaseResponse<Object>> {}

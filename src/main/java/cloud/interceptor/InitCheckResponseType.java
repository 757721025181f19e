/*
 * Gson type token for an untyped envelope, used to detect the 428 code.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.google.gson.reflect.TypeToken;

class InitCheckResponseType extends TypeToken<CloudBaseResponse<Object>> {}

/*
 * Gson type token for an untyped envelope, used to read the host-redirect code.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.google.gson.reflect.TypeToken;

class HostAnyResponseType extends TypeToken<CloudBaseResponse<Object>> {}

/*
 * Parses an HTTP response into a CloudBaseResponse of a caller-given type for interceptors that
 * extend this class. The parse does not consume the response, so it can still be passed on. A
 * Base64 JSON header takes priority over the body.
 */
package cloud.interceptor;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public abstract class CloudPreParser implements Interceptor {

    /**
     * A single Gson instance is shared by every call on this interceptor.
     */
    public final Gson gson = new Gson();

    /**
     * Returns null when the response is null, when its code is not 200, when the body is null, or
     * when any step throws. An exception in either parse leaves cloudBaseResponse unset, so that
     * case also returns null.
     */
    public final CloudBaseResponse preParseResponse(Response response, Type type) {
        CloudBaseResponse cloudBaseResponse = null;
        try {
            if (response == null) {
                CloudLog.e("CloudPreParseInterceptor", "preParseResponse  null");
                return null;
            } else if (200 != response.code()) {
                CloudLog.e("CloudPreParseInterceptor", "preParseResponse code is error, code:" + response.code());
                return null;
            }
            // A Base64 encoded JSON response in this header takes the place of the body
            String pdnLabel = response.header("CLOUD-KIT-OOS-DOWNLOAD");
            if (pdnLabel != null && !TextUtils.isEmpty(pdnLabel)) {
                // Flag 2 is Base64.NO_WRAP, and the decoded bytes become a String in the platform
                // default charset.
                String callbackJson = new String(Base64.decode(pdnLabel, 2));
                cloudBaseResponse = gson.fromJson(callbackJson, type);
                return cloudBaseResponse;
            }

            ResponseBody body = response.body();
            if (body == null) {
                CloudLog.e("CloudPreParseInterceptor", "response.body is null");
                return null;
            }

            // Read a copy of the buffered body so the body stays readable downstream
            BufferedSource source = body.source();
            // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body, stopping at
            // its end.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = StandardCharsets.UTF_8;
            // The clone is read instead of the buffer, so the buffered bytes stay in the body for
            // later readers.
            Buffer copy = buffer.clone();

            return gson.fromJson(copy.readString(charset), type);
        } catch (Exception e) {
            CloudLog.e("CloudPreParseInterceptor", "preParseResponse exception :" + Log.getStackTraceString(e));
        }
        return cloudBaseResponse;
    }
}

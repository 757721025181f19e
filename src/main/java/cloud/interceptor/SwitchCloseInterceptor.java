/*
 * Applies the cloud sync switch to requests annotated with CloudSwitchInterceptor. Before sending,
 * a private data request is blocked locally when the switch config says the switch is closed, and
 * a tracking event records the switch name and URL. After sending, a 200 reply whose parsed body
 * carries code 412 is replaced by the same kind of local 100006 response. That response is marked
 * "server" instead of "local".
 */
package cloud.interceptor;

import android.util.ArrayMap;

import cloudswitch.SwitchConfig;
import cloudswitch.SwitchManager;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudSwitchInterceptor;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import app.log.StringUtilsKt;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.support.InterceptorUtil;
import cloud.track.CloudTrackManager;
import cloud.track.TrackData;

import java.io.IOException;
import java.util.List;

public final class SwitchCloseInterceptor extends CloudResponseBuilder {
    private static final String TAG_HEADER = "Interceptor.SwitchClose";

    /**
     * The source word shows in the error message whether the close was found locally or reported
     * by the server.
     */
    public static CloudBaseResponse switchCloseResponse(String source) {
        CloudBaseResponse cloudBaseResponse = new CloudBaseResponse();
        cloudBaseResponse.code = 100006;
        cloudBaseResponse.data = null;
        cloudBaseResponse.errmsg = StringUtilsKt.concatAll("cloud switch close ", source, " intercept");
        return cloudBaseResponse;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        final CloudSwitchInterceptor behaviorAnnotation = (CloudSwitchInterceptor) InterceptorUtil.getAnnotation(request, CloudSwitchInterceptor.class);
        if (behaviorAnnotation == null) {
            return chain.proceed(request);
        }
        final SwitchManager manager = SwitchManager.Holder.INSTANCE;
        // With no switch config loaded nothing can be checked, so the request goes through.
        if (manager.config == null) {
            return chain.proceed(request);
        }
        final List<String> list = request.url().pathSegments();
        String switchName = null;
        CloudDataType cloudType = null;
        // Segment 1 is taken as the switch name and segment 3 as the data type; shorter paths
        // leave the type null, so they never match the local check.
        if (list.size() >= 4) {
            switchName = list.get(1);
            cloudType = CloudDataType.get(list.get(3));
        }

        if (cloudType == CloudDataType.PRIVATE &&
                manager.config != null &&
                manager.config.isSwitchClose()) {
            String urlStr = request.url().toString();
            CloudLog.w(TAG_HEADER, "local SwitchClose  intercept " + switchName + " url:" + urlStr);
            CloudBaseResponse response = switchCloseResponse("local");
            TrackData.TrackDataBuilder builder = new TrackData.TrackDataBuilder("development", "switch_close_net_intercept");
            SwitchConfig switchConfig = manager.config;
            String switchKey = "";
            if (switchConfig != null) {
                ArrayMap<String, Integer> map = switchConfig.getSwitchMap();
                if (map != null && !map.isEmpty()) {
                    // Only the first key of the switch map is reported, even when the map holds
                    // several.
                    switchKey = map.keyAt(0);
                }
            }
            builder.properties.put("switch_name", switchKey);
            builder.properties.put("intercept_url", urlStr);
            TrackData data = new TrackData(builder);
            CloudTrackManager.Holder.INSTANCE.track(data);
            return buildResponse(request, response);
        }

        Response res = chain.proceed(request);
        // Only HTTP 200 replies are parsed; any other status is returned to the caller as is.
        if (200 != res.code()) {
            return res;
        }

        CloudBaseResponse cloudBaseResponse = preParseResponse(res, new CloudBaseResponseType().getType());
        if (cloudBaseResponse == null) {
            CloudLog.e(TAG_HEADER, "preParseResponse cloudBaseResponse is null");
            return res;
        }
        if (412 != cloudBaseResponse.code) {
            return res;
        }

        CloudLog.w(TAG_HEADER, "server SwitchClose intercept");
        // The server reply is closed because it is replaced by the local response and would
        // otherwise hold its connection.
        res.close();
        return buildResponse(request, switchCloseResponse("server"));
    }
}

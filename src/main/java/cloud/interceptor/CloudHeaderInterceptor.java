/*
 * Adds a set of CLOUD-KIT-* headers to each outgoing OkHttp request that InterceptorUtil does not
 * skip, then forwards the rebuilt request down the chain. The headers cover device, ROM and app
 * details, stored or fetched device identifiers, the current account token and uid, and a
 * signature. calculateSign builds that signature from the second URL path segment, the configured
 * app ids, an MD5 of the head of the body and the same timestamp sent in CLOUD-KIT-TIMESTAMP. The
 * static fields are written elsewhere and read on each request, so every instance sends their
 * current values. The GUID is cached in preferences in converted form and fetched and stored again
 * when that cache is empty.
 */
package cloud.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudForceAllow;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;
import com.heytap.cloudkit.libcommon.netrequest.bean.ICloudRequestBody;
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import account.AccountManager;
import token.TokenResult;
import app.dbutil.EncryptionUtils;
import app.log.StringUtilsKt;
import text.StringBuilders;
import app.support.CipherUtils;
import app.support.InterceptorUtil;
import app.support.NetworkUtils;
import com.oplus.encryption.cloud.utils.CloudLog;
import cloudswitch.SwitchManager;
import deviceid.DeviceIdHelper;
import guid.GuidHelper;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import io.buffer.LimitedBufferSink;

public final class CloudHeaderInterceptor implements Interceptor {
    /**
     * Sent as CLOUD-KIT-SCHR on every non-skipped request, including when it is still the empty
     * default.
     */
    public static volatile String schrValue = "";
    /**
     * Only sent as CLOUD-KIT-TRACEID when non-empty.
     */
    public static volatile String traceId = "";
    /**
     * Unlike the volatile fields, initTime and procState are plain statics, so a write on another
     * thread may not be seen at once; both are sent as decimal strings.
     */
    public static long initTime;
    public static int procState;
    public static volatile boolean forceAllow;
    public final Context context;

    public CloudHeaderInterceptor(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not retained by a long-lived interceptor.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a Base64 HMAC-SHA1 signature, or "" when the URL has fewer than two path segments or
     * the HMAC step throws. For a path /v1/abc/list the segments are [v1, abc, list], so
     * resourceId is "abc".
     */
    public static String calculateSign(Request request, String requestTime) {
        String bodyMd5;
        List<String> list = request.url().pathSegments();
        if (list.size() < 2) {
            CloudLog.w("Interceptor.CloudHeader", "singStr is empty ! " + ("pathSegments < 2"));
            return "";
        }
        String resourceId = list.get(1);
        String appId = androidx.transition.SharedHelpers.cloudConfig.getAppId();
        String appPkgId = androidx.transition.SharedHelpers.cloudConfig.getAppPkgId();
        // The TreeMap sorts keys, so the signed string always comes out as appId, appPkgId,
        // requestBody, requestTime, resourceId, signAlgorithm, whatever order the puts use.
        TreeMap treeMap = new TreeMap();
        treeMap.put("appId", appId);
        treeMap.put("appPkgId", appPkgId);
        treeMap.put("signAlgorithm", "HMAC1_SK");
        treeMap.put("resourceId", resourceId);
        RequestBody requestBody = request.body();
        boolean isCloudBody = requestBody instanceof ICloudRequestBody;
        if (isCloudBody) {
            // Only the head of the body is written for the signature
            ((ICloudRequestBody) requestBody).setWriteForHead(true);
            ((ICloudRequestBody) requestBody).setWriteLengthForHead(1024);
        }
        byte[] bodyBytes = null;
        if (requestBody != null) {
            try {
                LimitedBufferSink limitedBufferSink = new LimitedBufferSink();
                // If writing the body throws, bodyBytes stays null and the signature uses an empty
                // body MD5.
                requestBody.writeTo(limitedBufferSink);
                Buffer buffer = limitedBufferSink.buffer;
                bodyBytes = buffer.readByteArray(buffer.size());
                limitedBufferSink.close();
            } catch (IOException e) {
                String message = e.getMessage();
                CloudLog.e("Interceptor.CloudHeader", "calculateBodyMd5 Exception " + message);
            }
        }
        // Turns head-only writing back off, so later writes of the same body are not cut short.
        if (isCloudBody) {
            ((ICloudRequestBody) requestBody).setWriteForHead(false);
        }
        // A request with no body also lands in the else branch, giving requestBody="" in the
        // signed string.
        if (bodyBytes != null) {
            bodyMd5 = EncryptionUtils.md5(bodyBytes);
            CloudLog.d("Interceptor.CloudHeader", "calculate  bytes.length:" + bodyBytes.length + ", md5:" + bodyMd5);
        } else {
            CloudLog.e("Interceptor.CloudHeader", "calculateBodyMd5 readByteArray empty");
            bodyMd5 = "";
        }
        treeMap.put("requestBody", bodyMd5);
        treeMap.put("requestTime", requestTime);
        // Entries with a null value, such as an unset app id, are dropped before each entry
        // becomes key=value and the entries are joined with '&'.
        StringBuilder newBuilder = StringBuilders.of((String) treeMap.entrySet().stream().filter(new NonNullValueFilter()).map(new EntryMapper(0)).collect(Collectors.joining("&")));
        String appKey = androidx.transition.SharedHelpers.cloudConfig.getAppKey();
        // The app key is appended straight after the last pair, with no separator, e.g.
        // "...&signAlgorithm=HMAC1_SK" + appKey.
        newBuilder.append(appKey);
        String appSecretKey = androidx.transition.SharedHelpers.cloudConfig.getAppSecretKey();
        try {
            byte[] bytes = appSecretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            byte[] signBytes = newBuilder.toString().getBytes(StandardCharsets.UTF_8);
            // Flag 2 is Base64.NO_WRAP, so the signature has no line breaks that would be invalid
            // in a header value.
            return Base64.encodeToString(mac.doFinal(signBytes), 2);
        } catch (Exception e) {
            StringUtilsKt.logKotlinError(e, new StringBuilder("hmacSHA1Encrypt Exception "), "Interceptor.CloudHeader");
            return "";
        }
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Skipped requests are forwarded untouched, with none of the headers below.
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed(chain.request());
        }
        Interceptor.Chain netChain = chain;
        Request request = netChain.request();
        Request.Builder builder = request.newBuilder();
        // The same timestamp string goes into the header and into the signature, so the two always
        // match.
        String timestamp = String.valueOf(CloudClock.now());
        CloudNeedEncrypt needEncrypt = (CloudNeedEncrypt) InterceptorUtil.getAnnotation(request, CloudNeedEncrypt.class);
        CloudForceAllow forceAllowAnnotation = (CloudForceAllow) InterceptorUtil.getAnnotation(request, CloudForceAllow.class);
        // The envelope version defaults to "v1" and is replaced only when the service method
        // carries @CloudNeedEncrypt.
        String envelopeVersion = "v1";
        if (needEncrypt != null) {
            envelopeVersion = needEncrypt.version();
        }
        boolean forceAllowHeader = false;
        boolean allow = forceAllowAnnotation != null ? forceAllowAnnotation.value() : false;
        builder.addHeader("CLOUD-KIT-OS-VERSION", CloudDeviceInfoUtil.getOsRomVersion());
        builder.addHeader("CLOUD-KIT-OTA-VERSION", CloudDeviceInfoUtil.getOsOtaVersion());
        builder.addHeader("CLOUD-KIT-INIT-TIME", "" + initTime);
        builder.addHeader("CLOUD-KIT-TIMESTAMP", timestamp);
        // The nonce is a random integer from 0 to 99999999 inclusive.
        builder.addHeader("CLOUD-KIT-NONCE", String.valueOf(new SecureRandom().nextInt(100000000)));
        builder.addHeader("CLOUD-KIT-VERSION", CloudDeviceInfoUtil.getCloudKitVersionName());
        builder.addHeader("CLOUD-KIT-APP-VERSIONNAME", CloudDeviceInfoUtil.getIntegrationAppVersionName(this.context));
        builder.addHeader("CLOUD-KIT-APP-VERSION", CloudDeviceInfoUtil.getIntegrationAppVersionCode(this.context));
        // The device name is URL-encoded because OkHttp rejects non-ASCII characters in header
        // values; the app and ROM names below are encoded for the same reason.
        builder.addHeader("CLOUD-KIT-MODEL", URLEncoder.encode(CloudDeviceInfoUtil.getDeviceName(), StandardCharsets.UTF_8.name()));
        builder.addHeader("CLOUD-KIT-BUILD-MODEL", CloudDeviceInfoUtil.getDeviceModel());
        builder.addHeader("CLOUD-KIT-REGION", CloudDeviceInfoUtil.getDeviceRegionMark(this.context));
        builder.addHeader("CLOUD-KIT-BRAND", CloudDeviceInfoUtil.getDeviceBrand());
        builder.addHeader("CLOUD-KIT-LANGUAGE", CloudDeviceInfoUtil.getDeviceLocaleLanguage());
        builder.addHeader("CLOUD-KIT-LANGTAG", CloudDeviceInfoUtil.getDeviceLanguageTag());
        builder.addHeader("CLOUD-KIT-APP-PACKAGE", CloudDeviceInfoUtil.getIntegratedAppPackagename(this.context));
        if (androidx.transition.SharedHelpers.cloudConfig.isEnableGuid()) {
            // The GUID is cached in preferences in its converted form
            SharedPreferences preferences = DeviceIdHelper.getPreferences(this.context);
            String guid;
            // Missing preferences or no stored entry both count as no cached GUID.
            if (preferences == null || !preferences.contains("EN_GD")) {
                guid = "";
            } else {
                guid = CipherUtils.convert(preferences.getString("EN_GD", ""));
            }
            // On a miss, the GUID is fetched only if GuidHelper reports support, and a non-empty
            // result is stored in converted form for later requests.
            if (TextUtils.isEmpty(guid)) {
                GuidHelper.init(this.context);
                if (GuidHelper.isSupported()) {
                    guid = androidx.transition.SharedHelpers.getId(16, "GUID");
                    if (!TextUtils.isEmpty(guid)) {
                        SharedPreferences guidPreferences = DeviceIdHelper.getPreferences(this.context);
                        if (guidPreferences != null) {
                            String storedGuid = CipherUtils.convert(guid);
                            guidPreferences.edit().putString("EN_GD", storedGuid).commit();
                        }
                    }
                }
                // Keeps the header value non-null, since OkHttp's addHeader rejects null values.
                if (guid == null) {
                    guid = "";
                }
            }
            builder.addHeader("CLOUD-KIT-STDID-GUID", guid);
        }
        builder.addHeader("CLOUD-KIT-STDID-OUID", DeviceIdHelper.getOuid(this.context));
        builder.addHeader("CLOUD-KIT-STDID-DUID", DeviceIdHelper.getDuid(this.context));
        // Dividing the uid by 100000 gives the Android user id, e.g. uid 1010123 gives 10.
        builder.addHeader("CLOUD-KIT-OS-UID", String.valueOf(Process.myUid() / 100000));
        TokenResult tokenResult = AccountManager.AccountHolder.instance.currentToken();
        String token = tokenResult.token;
        // A null or empty token is sent as an empty header, not omitted.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        builder.addHeader("CLOUD-KIT-TOKEN", token);
        if (!TextUtils.isEmpty(null)) {
            builder.addHeader("CLOUD-KIT-ID-DEVICEID", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.addHeader("CLOUD-KIT-ID-BRAND", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.addHeader("CLOUD-KIT-ID-COUNTRY", null);
        }
        // The uid header is added only when the token result carries a non-empty uid.
        if (!TextUtils.isEmpty(tokenResult.uid)) {
            builder.addHeader("CLOUD-KIT-ID-UID", tokenResult.uid);
        }
        builder.addHeader("CLOUD-KIT-SCHR", schrValue);
        builder.addHeader("CLOUD-KIT-APP-ID", androidx.transition.SharedHelpers.cloudConfig.getAppId());
        builder.addHeader("CLOUD-KIT-APP-PKGID", androidx.transition.SharedHelpers.cloudConfig.getAppPkgId());
        builder.addHeader("CLOUD-KIT-SIGN-ALGORITHM", "HMAC1_SK");
        // The signature is computed over the original request, not over the builder with the
        // headers added above.
        builder.addHeader("CLOUD-KIT-SIGN", calculateSign(request, timestamp));
        builder.addHeader("CLOUD-KIT-ENVELOPE", envelopeVersion);
        if (allow || forceAllow) {
            forceAllowHeader = true;
        }
        builder.addHeader("CLOUD-KIT-FORCE-ALLOW", forceAllowHeader + "");
        builder.addHeader("CLOUD-KIT-ANDROID-OS", CloudDeviceInfoUtil.getAndroidVersion());
        // Network state is read through the shared cloudContext, not through this interceptor's
        // context.
        builder.addHeader("CLOUD-KIT-NETSTATE", "" + NetworkUtils.getNetworkState(androidx.transition.SharedHelpers.cloudContext));
        builder.addHeader("CLOUD-KIT-PROCSTATE", "" + procState);
        builder.addHeader("CLOUD-KIT-APP-NAME", URLEncoder.encode(CloudDeviceInfoUtil.getIntegratedAppName(this.context), StandardCharsets.UTF_8.name()));
        builder.addHeader("CLOUD-KIT-OTA-ROM-ID", URLEncoder.encode(CloudDeviceInfoUtil.getRomDisplayId(), StandardCharsets.UTF_8.name()));
        builder.addHeader("CLOUD-KIT-OTA-ROM-NAME", URLEncoder.encode(CloudDeviceInfoUtil.getRomDisplayOTA(), StandardCharsets.UTF_8.name()));
        builder.addHeader("CLOUD-KIT-DEVICE-ID", CloudDeviceInfoUtil.getDeviceId(this.context));
        // traceId is read once into a local variable, so the emptiness check and the header use
        // the same value even if another thread changes it.
        String currentTraceId = traceId;
        if (!TextUtils.isEmpty(currentTraceId)) {
            builder.addHeader("CLOUD-KIT-TRACEID", currentTraceId);
        }
        // The switch state header is added only when SwitchManager returns a non-empty value.
        String switchState = SwitchManager.Holder.instance.getRequestHeaderValue("Interceptor.CloudHeader");
        if (!TextUtils.isEmpty(switchState)) {
            builder.addHeader("CLOUD-KIT-SWITCH-STATE", switchState);
        }
        return netChain.proceed(builder.build());
    }
}

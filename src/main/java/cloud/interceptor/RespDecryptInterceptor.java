/*
 * Decrypts server replies for requests carrying the CloudNeedEncrypt annotation. It sends the
 * request first, then reads the whole body as Base64 text and decrypts it with AES in CTR mode,
 * using the key and IV from AesConfig. The plain text replaces the body as JSON. If decryption
 * fails or yields nothing, the original text is put back.
 */
package cloud.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;
import app.log.ErrorLogger;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import support.AesConfig;
import app.support.InterceptorUtil;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RespDecryptInterceptor implements Interceptor {
    private static final String TAG_HEADER = "Interceptor.RespDecrypt";
    public static final byte[] key = AesConfig.KEY;
    public static final byte[] iv = AesConfig.IV;
    public final MediaType mediaType = MediaType.Companion.parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        final Response response = chain.proceed(request);
        CloudNeedEncrypt cloudNeedEncrypt = (CloudNeedEncrypt) InterceptorUtil.getAnnotation(request, CloudNeedEncrypt.class);
        // Only the presence of the annotation is tested here, not its value.
        if (cloudNeedEncrypt == null) {
            return response;
        }
        // Replies with code 222 and unsuccessful replies are returned untouched, with no
        // decryption attempted.
        if (222 == response.code()) {
            return response;
        }
        ResponseBody responseBody;
        if (!response.isSuccessful()) {
            CloudLog.e(TAG_HEADER, "response body is null");
            return response;
        }
        responseBody = response.body();
        if (responseBody == null) {
            CloudLog.e(TAG_HEADER, "response body is null");
            return response;
        } else {
            // Reading the body as a string consumes it, so every path after this point must build
            // a response with a new body.
            String base64Data = responseBody.string();
            String decryptedBody;
            try {
                // NO_WRAP matches a body sent as one unbroken Base64 line; a decoding error lands
                // in the catch like a cipher error.
                byte[] encrypted = Base64.decode(base64Data, Base64.NO_WRAP);
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
                byte[] decrypted = cipher.doFinal(encrypted);
                decryptedBody = new String(decrypted, AesConfig.CHARSET);
            } catch (Exception e) {
                CloudLog.e("CloudAesUtils", "decrypt base64Data:".concat(base64Data));
                e.printStackTrace();
                ErrorLogger.log(e, new StringBuilder("decrypt Exception:"), "CloudAesUtils");
                decryptedBody = null;
            }
            if (TextUtils.isEmpty(decryptedBody)) {
                CloudLog.e(TAG_HEADER, "intercept decryptedBody is empty");
                // Puts back the same text with its original content type, so the caller sees the
                // undecrypted reply rather than an already-read body.
                return response.newBuilder().body(ResponseBody.Companion.create(base64Data, responseBody.contentType())).build();
            } else {
                ResponseBody responseBodynew = ResponseBody.Companion.create(decryptedBody, mediaType);
                Response.Builder responseb = response.newBuilder();
                responseb.body(responseBodynew);
                return responseb.build();
            }
        }
    }
}

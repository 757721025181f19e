/*
 * Turns the body of each POST request marked with the CloudNeedEncrypt annotation into a
 * hybrid-encrypted payload, and passes all other requests through. A fixed AES key and a fresh
 * random IV are each RSA-encrypted with a public key read as a hex string. The original body is
 * AES-CTR encrypted with that key and IV. The three Base64 parts are joined with dots and sent as
 * a JSON-typed body in place of the original.
 */
package cloud.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;

import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.http.GET;
import retrofit2.http.POST;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import app.support.CommonUtils;
import support.EncryptConstants;
import app.support.InterceptorUtil;

public final class CloudEncryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();

        // Requests without the encryption annotation go on unchanged, before any GET or POST
        // lookup.
        CloudNeedEncrypt cloudNeedEncrypt = (CloudNeedEncrypt) InterceptorUtil.getAnnotation(request, CloudNeedEncrypt.class);
        if (cloudNeedEncrypt == null) {
            return chain.proceed(request);
        }

        // GET is checked before POST, and a request carrying neither annotation proceeds
        // untouched.
        Annotation encryptSignature = null;
        if (InterceptorUtil.getAnnotation(request, GET.class) != null) {
            encryptSignature = (GET) InterceptorUtil.getAnnotation(request, GET.class);
        } else {
            encryptSignature = (POST) InterceptorUtil.getAnnotation(request, POST.class);
        }
        if (encryptSignature == null) {
            return chain.proceed(request);
        }
        if (encryptSignature instanceof GET) {
            // An annotated GET is rebuilt with method GET and a null body, so any body is dropped
            // and nothing is encrypted.
            Request.Builder builder = request.newBuilder();
            builder.method("GET", null);
            return chain.proceed(builder.build());
        }
        // An annotated POST with a null body skips this block and reaches the unchanged proceed at
        // the end.
        if (encryptSignature instanceof POST && request.body() != null) {
            MediaType jsonType = MediaType.Companion.parse("application/json; charset=UTF-8");
            RequestBody oldBody = request.body();
            // The AES key is the same constant for every request, while the IV is random each time
            // and sized to match the constant IV. Under CTR mode a reused key needs a fresh IV per
            // message.
            byte[] key = EncryptConstants.aesKey;
            byte[] iv = new byte[EncryptConstants.aesIv.length];
            new SecureRandom().nextBytes(iv);
            // If any step in the try block throws, the body stays empty and an empty JSON-typed
            // body is sent.
            String body = "";
            try {
                Buffer buf = new Buffer();
                oldBody.writeTo(buf);
                String text = buf.readString(StandardCharsets.UTF_8);
                String publicKeyString = CommonUtils.getNetRequestRsaPublicKey();
                // The public key comes as a hex string
                byte[] secretPublicKey;
                if (TextUtils.isEmpty(publicKeyString)) {
                    secretPublicKey = null;
                } else {
                    String upperKeyString = publicKeyString.toUpperCase();
                    // Each pair of hex digits becomes one byte, and an odd final digit is ignored.
                    // For example "4F" gives high 0x40 and low 0x0F, which OR to 0x4F.
                    int len = upperKeyString.length() / 2;
                    char[] chars = upperKeyString.toCharArray();
                    secretPublicKey = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int position = i * 2;
                        // A character that is not a hex digit has index -1, which turns the whole
                        // byte into 0xFF.
                        byte high = (byte) ("0123456789ABCDEF".indexOf(chars[position]) << 4);
                        byte low = (byte) "0123456789ABCDEF".indexOf(chars[position + 1]);
                        secretPublicKey[i] = (byte) (high | low);
                    }
                }
                // AES key and IV are each sent RSA encrypted, the body AES encrypted
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(secretPublicKey);
                PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
                Cipher keyCipher = Cipher.getInstance("RSA/NONE/OAEPPadding");
                keyCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // Flag 2 is Base64.NO_WRAP, so the output has no line breaks that would split the
                // dot-separated payload.
                String aesKeyStr = Base64.encodeToString(keyCipher.doFinal(key), 2);
                X509EncodedKeySpec ivKeySpec = new X509EncodedKeySpec(secretPublicKey);
                PublicKey ivPublicKey = KeyFactory.getInstance("RSA").generatePublic(ivKeySpec);
                Cipher ivCipher = Cipher.getInstance("RSA/NONE/OAEPPadding");
                ivCipher.init(Cipher.ENCRYPT_MODE, ivPublicKey);
                String aesIvStr = Base64.encodeToString(ivCipher.doFinal(iv), 2);
                String textByte;
                try {
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                    Cipher aesCipher = Cipher.getInstance("AES/CTR/NoPadding");
                    // CTR with NoPadding gives ciphertext exactly as long as the UTF-8 text, and
                    // the same random IV is the one RSA-encrypted above.
                    aesCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
                    textByte = Base64.encodeToString(aesCipher.doFinal(text.getBytes(EncryptConstants.charset)), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    textByte = null;
                }
                // The receiver splits on the dots to get the encrypted key, the encrypted IV and
                // the encrypted body, in that order.
                body = aesKeyStr + "." + aesIvStr + "." + textByte;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new body replaces the original body, and its content type is forced to JSON
            // whatever the original type was.
            RequestBody newBody = RequestBody.create(jsonType, body);
            Request.Builder builder = request.newBuilder();
            builder.post(newBody);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}

/*
 * Encrypts the body of POST requests marked with AcNeedEncrypt before sending them. intercept
 * sends a request unchanged when the base class ignores it, when the AcNeedEncrypt annotation or
 * both HttpGet and HttpPost annotations are missing, or when the debug switch is set.
 * GET-annotated requests are rebuilt and sent without encryption. For a POST with a body,
 * generateEncryptV1Body reads the plaintext and RSA-encrypts the AesUtils key and IV with a public
 * key looked up through the context field. It then AES-encrypts the body and joins the three
 * results with dots.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cryptoutil.AesUtils;
import app.dbutil.EncryptionUtils;
import httpapi.HttpGet;
import httpapi.HttpPost;
import kotlin.reflect.p_2;
import netchain.NetChain;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 加密数据拦截器
 */
public final class EncryptInterceptor extends AcBaseInterceptor {
    /**
     * Passed to EncryptionUtils.getRsaPublicKey to look up the public key; nothing in this class
     * assigns it.
     */
    public Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) {
        NetChain fVar = (NetChain) chain;
        Request request = fVar.request;
        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Encrypt", "ignore intercept!");
            return fVar.proceed(request);
        }
        AcNeedEncrypt acNeedEnc = EncryptionUtils.findRetrofitAnnotation(request, AcNeedEncrypt.class);
        if (acNeedEnc == null) {
            p_2.S("AcIntercept.Encrypt", "ignore intercept! AcNeedEncrypt null");
            return fVar.proceed(request);
        }
        // HttpGet is checked first, so it takes precedence when a request carries both
        // annotations.
        Annotation methodAnnotation = EncryptionUtils.findRetrofitAnnotation(request, HttpGet.class)
                != null ? EncryptionUtils.findRetrofitAnnotation(request, HttpGet.class) :
                EncryptionUtils.findRetrofitAnnotation(request, HttpPost.class);
        if (methodAnnotation == null) {
            p_2.S("AcIntercept.Encrypt", "ignore intercept! httpMethodAnno null");
            return fVar.proceed(request);
        }
        if (isDebugSkipInterceptor(request)) {
            p_2.S("AcIntercept.Encrypt", "ignore intercept! debug skip");
            return fVar.proceed(request);
        }

        if (methodAnnotation instanceof HttpGet) {//GET请求，不加密，以GET方式发出
            p_2.S("AcIntercept.Encrypt", "ignore intercept! Get Method Request");
            Request.Builder newRequestBuilder = request.c();
            newRequestBuilder.d("GET", null);
            return fVar.proceed(newRequestBuilder.b());
        }

        p_2.S("AcIntercept.Encrypt", "Post Method Request prepare to encrypt body:" + request.e);
        if (methodAnnotation instanceof HttpPost) {//POST请求
            // A POST without a body falls through to the last proceed and is sent unchanged.
            if (null != request.e) {
                p_2.S("AcIntercept.Encrypt", "begin encrypt........");
                MediaType mediaType = MediaType.Companion.b(
                        "application/json; " +
                                "charset=UTF-8");
                Request.Builder newRequestBuilder = request.c();
                // The dotted key.iv.data string replaces the original body and is labelled
                // application/json.
                RequestBody requestBody =
                        RequestBody.create(mediaType, generateEncryptV1Body(context, request.e));
                newRequestBuilder.e(requestBody);
                return fVar.proceed(newRequestBuilder.b());
            }
        }

        return fVar.proceed(request);
    }


    /**
     * Returns an empty string when any step throws, so the request then goes out with an empty
     * body instead of failing.
     */
    private static String generateEncryptV1Body(Context context, RequestBody requestBody) {
        p_2.S("AcIntercept.Encrypt", "generateEncryptV1Body begin!!!!");

        //AES key 和 IV
        byte[] aesKey = AesUtils.KEY;
        byte[] aesIv = AesUtils.IV;

        String result = "";
        try {
            //1、数据明文XXXXX
            okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            String jsonString = buffer.readString(StandardCharsets.UTF_8);
            p_2.S("AcIntercept.Encrypt", "read body content length is:" + jsonString.length());

            //2、RSA加密AES的KEY,得到加密的key XXXXX-->YYYY
            byte[] rsaPublicKeyByte = null;
            String rsaPublicKey = EncryptionUtils.getRsaPublicKey(context);
            // When no key string is available, rsaPublicKeyByte stays null, the key-spec
            // construction below throws, and the method ends on the empty-result path.
            if (!TextUtils.isEmpty(rsaPublicKey)) {
                // Uppercasing lets lowercase hex match the uppercase lookup table.
                rsaPublicKey = rsaPublicKey.toUpperCase();
                String base = "0123456789ABCDEF";
                // Two hex characters make one byte, high nibble first: "3F" gives 3<<4 | 15 =
                // 0x3F. With an odd length, integer division drops the trailing character.
                int hexByteLen = rsaPublicKey.length() / 2;
                char[] hex = rsaPublicKey.toCharArray();
                rsaPublicKeyByte = new byte[hexByteLen];
                for (int i = 0; i < hexByteLen; i++) {
                    int pos = i * 2;
                    byte byteKey = (byte) ((byte) base.indexOf(hex[pos]) << 4 | (byte) base.indexOf(hex[pos
                            + 1]));
                    rsaPublicKeyByte[i] = byteKey;
                }
            }
            X509EncodedKeySpec keySpecAes = new X509EncodedKeySpec(rsaPublicKeyByte);
            KeyFactory keyFactoryAes = KeyFactory.getInstance("RSA");
            PublicKey pubKeyAes = keyFactoryAes.generatePublic(keySpecAes);
            Cipher cipherAes = Cipher.getInstance("RSA/NONE/OAEPPadding");
            cipherAes.init(Cipher.ENCRYPT_MODE, pubKeyAes);
            // NO_WRAP keeps newlines out of the encoded key, so the dot-joined result stays one
            // line.
            String aesEncodedKey = Base64.encodeToString(cipherAes.doFinal(aesKey),
                    Base64.NO_WRAP);

            //3、RSA加密AES的IV,得到加密的iv ZZZZ
            X509EncodedKeySpec keySpecIv = new X509EncodedKeySpec(rsaPublicKeyByte);
            KeyFactory keyFactoryIv = KeyFactory.getInstance("RSA");
            PublicKey pubKeyIv = keyFactoryIv.generatePublic(keySpecIv);
            Cipher cipherIv = Cipher.getInstance("RSA/NONE/OAEPPadding");
            cipherIv.init(Cipher.ENCRYPT_MODE, pubKeyIv);
            String aesEncodedIv = Base64.encodeToString(cipherIv.doFinal(aesIv), Base64.NO_WRAP);

            //4、加密得到加密内容AAAA
            String aesEncodedData = AesUtils.encrypt(jsonString, aesKey, aesIv);


            //5、按照如下格式组织数据：加密的key XXXX.加密iv YYY.加密内容ZZZZ
            result = aesEncodedKey + "." + aesEncodedIv + "." + aesEncodedData;

            p_2.S("AcIntercept.Encrypt", "body length is:" + jsonString.length() + ",Encrypt " +
                    "result length is:" + result.length());
        } catch (Exception e) {
            p_2.S("AcIntercept.Encrypt",
                    "generateEncryptV1Body error：" + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }
}

/*
 * Replaces the body of responses to requests marked with AcNeedEncrypt by Base64-decoding the
 * received text and decrypting it with AES in CTR mode under the AesUtils key and IV. intercept
 * always sends the request first. It then decides from the annotation, the debug switch and the
 * status value whether to rewrite the response. decryptByteResponse builds the replacement
 * response around the plaintext.
 */
package com.oplus.account.netrequest.intercepter;

import android.text.TextUtils;
import android.util.Base64;

import cryptoutil.AesUtils;
import app.dbutil.EncryptionUtils;
import kotlin.reflect.p_2;
import netchain.NetChain;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.a0_2;
import okhttp3.b0_2;

/**
 * 解密返回数据的拦截器
 */
public final class DecryptInterceptor extends AcBaseInterceptor {
    /**
     * Built once in the constructor and reused as the content type of every rebuilt body.
     */
    public final MediaType jsonMediaType;
    /**
     * Read from AesUtils, the same source EncryptInterceptor uses when encrypting request bodies.
     */
    public static final byte[] aesKey = AesUtils.KEY;
    public static final byte[] aesIv = AesUtils.IV;

    public DecryptInterceptor() {
        jsonMediaType = MediaType.Companion.b(
                "application/json; charset=UTF-8");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        NetChain fVar = (NetChain) chain;
        Request request = fVar.request;
        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Decrypt", "ignore intercept!");
            return fVar.proceed(request);
        }

        // The request is sent before any check, so the checks below only decide whether the
        // received response is rewritten.
        Response response = fVar.proceed(request);
        AcNeedEncrypt acNeedEnc = EncryptionUtils.findRetrofitAnnotation(request, AcNeedEncrypt.class);
        if (acNeedEnc == null) {
            p_2.S("AcIntercept.Decrypt", "ignore intercept! AcNeedEncrypt null");
            return response;
        }
        if (isDebugSkipInterceptor(request)) {
            p_2.S("AcIntercept.Decrypt", "ignore intercept! debug skip");
            return response;
        }

        // The value 233 returns the response untouched, as does 222 below; every other value goes
        // through decryption.
        if (233 == response.a()) {//状态码233不解密，直接返回
            p_2.S("AcIntercept.Decrypt", "not intercept!, response http code is: " + response.d);
            return response;
        }

        if (222 != response.a()) {//状态码222不解密
            response = decryptByteResponse(response);
        }
        return response;
    }

    /**
     * Failures never propagate: the exception is caught, decryptedBody stays an empty string, and
     * the response is still rebuilt from that empty string.
     */
    private Response decryptByteResponse(Response response) {
        String base64Body = response.g.q();
        String decryptedBody = "";
        try {
            byte[] inBytes = Base64.decode(base64Body, Base64.NO_WRAP);
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            // With no padding, the plaintext has the same length as the decoded input, e.g. 48
            // decoded bytes give 48 plaintext bytes.
            Cipher iv_aes128cipher = Cipher.getInstance("AES/CTR/NoPadding");
            iv_aes128cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(aesIv));
            byte[] outBytes = iv_aes128cipher.doFinal(inBytes);
            decryptedBody = new String(outBytes, AesUtils.CHARSET);
        } catch (Exception e) {
            p_2.E("AcIntercept.Aes", "decrypt " + "base64Data:" + base64Body);
            p_2.E("AcIntercept.Aes", "decrypt Exception:" + e.getMessage());
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(decryptedBody)) {
            p_2.E("AcIntercept.Decrypt", "intercept decryptedBody is empty");
        }

        b0_2 decryptedErrorBody = a0_2.m(jsonMediaType, decryptedBody);
        Response.Builder builder = response.m();
        builder.g = decryptedErrorBody;
        response = builder.a();
        return response;
    }
}

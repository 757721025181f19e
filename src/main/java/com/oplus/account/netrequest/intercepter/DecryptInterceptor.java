package com.oplus.account.netrequest.intercepter;

import android.text.TextUtils;
import android.util.Base64;

import cryptoutil.AesUtils;
import app.dbutil.EncryptionUtils;
import app.support.CommonUtils;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 解密返回数据的拦截器
 */
public final class DecryptInterceptor extends AcBaseInterceptor {
    public final MediaType jsonMediaType;
    public static final byte[] aesKey = AesUtils.KEY;
    public static final byte[] aesIv = AesUtils.IV;

    public DecryptInterceptor() {
        jsonMediaType = MediaType.get(
                "application/json; charset=UTF-8");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain fVar = chain;
        Request request = fVar.request();
        if (isIgnoreIntercept(request)) {
            CommonUtils.logInfo("AcIntercept.Decrypt", "ignore intercept!");
            return fVar.proceed(request);
        }

        Response response = fVar.proceed(request);
        AcNeedEncrypt acNeedEnc = EncryptionUtils.findRetrofitAnnotation(request, AcNeedEncrypt.class);
        if (acNeedEnc == null) {
            CommonUtils.logInfo("AcIntercept.Decrypt", "ignore intercept! AcNeedEncrypt null");
            return response;
        }
        if (isDebugSkipInterceptor(request)) {
            CommonUtils.logInfo("AcIntercept.Decrypt", "ignore intercept! debug skip");
            return response;
        }

        if (233 == response.code()) {//状态码233不解密，直接返回
            CommonUtils.logInfo("AcIntercept.Decrypt", "not intercept!, response http code is: " + response.code());
            return response;
        }

        if (222 != response.code()) {//状态码222不解密
            response = decryptByteResponse(response);
        }
        return response;
    }

    private Response decryptByteResponse(Response response) throws IOException {
        String base64Body = response.body().string();
        String decryptedBody = "";
        try {
            byte[] inBytes = Base64.decode(base64Body, Base64.NO_WRAP);
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            Cipher iv_aes128cipher = Cipher.getInstance("AES/CTR/NoPadding");
            iv_aes128cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(aesIv));
            byte[] outBytes = iv_aes128cipher.doFinal(inBytes);
            decryptedBody = new String(outBytes, AesUtils.CHARSET);
        } catch (Exception e) {
            CommonUtils.logDebug("AcIntercept.Aes", "decrypt " + "base64Data:" + base64Body);
            CommonUtils.logDebug("AcIntercept.Aes", "decrypt Exception:" + e.getMessage());
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(decryptedBody)) {
            CommonUtils.logDebug("AcIntercept.Decrypt", "intercept decryptedBody is empty");
        }

        ResponseBody decryptedErrorBody = ResponseBody.create(jsonMediaType, decryptedBody);
        Response.Builder builder = response.newBuilder();
        builder.body(decryptedErrorBody);
        response = builder.build();
        return response;
    }
}

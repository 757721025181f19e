/*
 * Handles HTTP status 222, whose body carries a Base64 public key. The key is turned into
 * lowercase hex and committed to NetRequestPrefs under key_rsa_pubkey,
 * EncryptionUtils.needUpdatePublicKey is cleared, and the original request is sent again. Other
 * statuses, a null body or an empty key return a response without a retry.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import kotlin.reflect.p_2;
import netchain.NetChain;
import app.dbutil.EncryptionUtils;
import app.dbutil.NetRequestPrefs;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Code222Interceptor extends AcBaseInterceptor {

    public Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        NetChain netChain = (NetChain) chain;
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Code222", "ignore intercept!");
            return netChain.proceed(request);
        }

        Response response = netChain.proceed(request);
        if (222 != response.code()) {
            p_2.S("AcIntercept.Code222", "not intercept!, response http code is: " + response.code());
            return response;
        }

        ResponseBody body = response.body();
        if (body == null) {
            p_2.S("AcIntercept.Code222", "Server Code 222 but body null return.");
            return response;
        }

        // 解码获取公钥
        final String bodyString = body.string();
        // body.string() consumes the body, so bodyString is kept to rebuild the response later.
        final byte[] bytes = Base64.decode(bodyString, Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder("");
        String tmp;
        for (byte aByte : bytes) {
            // Masking with 0xFF maps each signed byte to 0..255 and single digits get a leading
            // zero, so -1 gives ff and 10 gives 0a.
            tmp = Integer.toHexString(0xFF & aByte);
            if (tmp.length() == 1) {
                sb.append('0').append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        String result = sb.toString();
        // 返回空则直接放走
        if (TextUtils.isEmpty(result)) {
            p_2.S("AcIntercept.Code222", "decode key failed then return");
            // The body was consumed above, so a new one is built from bodyString for the caller to
            // read.
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        }
        // 缓存公钥
        synchronized (EncryptionUtils.class) {
            if (!TextUtils.isEmpty(result)) {
                p_2.S("AcIntercept.Rsa", "setNetRequestRsaPublicKey success:" + Thread.currentThread());
                // The key is written synchronously with commit(), under the EncryptionUtils lock,
                // before the update flag is cleared.
                SharedPreferences.Editor editor = NetRequestPrefs.getInstance(context).editor;
                editor.putString("key_rsa_pubkey", result);
                editor.commit();
                EncryptionUtils.needUpdatePublicKey = false;
            }
        }
        p_2.S("AcIntercept.Code222", "Server Code 222 create newRequest proceed request.");

        // The 222 response is dropped; the caller gets the response to a fresh copy of the
        // original request.
        return netChain.proceed(request.newBuilder().build()); // 构造新请求
    }
}

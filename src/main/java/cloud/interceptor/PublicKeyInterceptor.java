/*
 * Handles HTTP 222 responses, whose body is a Base64-encoded public key. The key bytes are turned
 * into a lowercase hex string. That string is stored in SpStore under the RSA public key entry,
 * CommonUtils.rsaKeyExpired is cleared, and the request is sent again. Other status codes pass
 * through untouched.
 */
package cloud.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import app.support.CommonUtils;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import store.SpStore;

/**
 * 拦截 222 响应，将返回的公钥设置到 SP
 */
public final class PublicKeyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Interceptor.Chain netChain = chain;
        Request request = netChain.request();
        Response response = netChain.proceed(request);
        if (222 != response.code()) {
            CloudLog.d("Interceptor.Code222", "not intercept");
            return response;
        }
        ResponseBody body = response.body();
        if (null == body) {
            CloudLog.d("Interceptor.Code222" ,"Server Code 222 but body null return.");
            return response;
        }

        // 获取到的值是 Base64 编码的字节数组
        String bodyString = body.string();
        byte[] decodeBase64 = Base64.decode(bodyString, Base64.NO_WRAP);

        // 字节数组 转换成 16进制字符串
        StringBuilder sb = new StringBuilder("");
        // Each byte is masked with 0xFF to drop sign extension and padded to two digits: byte -1
        // gives ff, and byte 10 gives 0a.
        for (int b : decodeBase64) {
            String strHex = Integer.toHexString(b & 0xFF);
            if (strHex.length() == 1) {
                strHex = "0" + strHex;
            }
            sb.append(strHex);
        }

        String mPublicKey = sb.toString(); //得到的是16进制表示的 公钥字符串
        // The key is empty only when the decoded data has no bytes. In that case the 222 response
        // is returned with a new body built from the string already read.
        if (TextUtils.isEmpty(mPublicKey)) {
            CloudLog.d("Interceptor.Code222", "decode key failed then return");
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        }
        // The stored key and the expiry flag are updated together under the CommonUtils class
        // lock.
        synchronized (CommonUtils.class) {
            if (!TextUtils.isEmpty(mPublicKey)) {
                CloudLog.d("Interceptor.CloudRsaUtils", "setNetRequestRsaPublicKey success:" + Thread.currentThread());
                SpStore.putString("cloudkit_key_rsa_public_k", mPublicKey);
                CommonUtils.rsaKeyExpired = false;
            }
        }
        CloudLog.d("Interceptor.Code222", "Server Code 222 create newRequest proceed request.");
        // The retried request is a plain copy of the original.
        Request newRequest = request.newBuilder().build();
        return netChain.proceed(newRequest);
    }
}

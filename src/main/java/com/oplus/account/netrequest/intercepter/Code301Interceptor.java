/*
 * Inspects HTTP 200 responses whose parsed body carries business code 301 with error data. When
 * that data has a non-empty domainConfigMap and url, the mapping is saved to HostConfigStore under
 * the request's original URL and the same request is sent again. Otherwise, as with non-200
 * statuses or parse failures, the first response is returned.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import kotlin.reflect.p_2;
import netchain.NetChain;
import app.network.HostConfigStore;
import netmodel.CommonResponse;
import netmodel.ErrorData;
import netmodel.ErrorInfo;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc: Code301 预拦截器处理
 */
public final class Code301Interceptor extends AcBaseInterceptor {

    public Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        NetChain netChain = (NetChain) chain;
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Code301", "ignore intercept!");
            return netChain.proceed(request);
        }

        Response response = netChain.proceed(request);
        if (200 == response.code()) {

            CommonResponse<Object, ErrorData> commonResponse = null;
            // Code301ResponseType supplies the generic type CommonResponse<Object, ErrorData> for
            // preParseResponse.
            Type type = new Code301ResponseType().getType();
            try {
                commonResponse = preParseResponse(response, type);
            } catch (Exception e) {
                p_2.S("AcIntercept.Code301", "parse CommonResponse in 301 error:" + e.getMessage());
            }

            // A failed parse leaves commonResponse null, so the check below returns the response.
            ErrorData errorData = null;
            ErrorInfo error = null;
            // The chained assignments fill error and errorData while testing; any null link or a
            // code other than 301 skips to the final return.
            if (!(commonResponse == null || (error = commonResponse.error) == null || (errorData = error.data) == null || 301 != commonResponse.code)) {
                Map<String, String> domainConfigMap = errorData.domainConfigMap;
                if (domainConfigMap == null || domainConfigMap.isEmpty()) {
                    p_2.S("AcIntercept.Code301", "domainConfigMap null or empty return response!");
                    return response;
                }

                // 不为空才重新构造新请求
                if (!TextUtils.isEmpty(errorData.url)) {
                    // originUrl joins request.b.b and request.b.e and is the key the new config is
                    // saved under.
                    String originUrl = request.b.b + request.b.e;
                    p_2.S("AcIntercept.Code301", "redirect request go to update url by originUrl:" + originUrl);
                    HostConfigStore.Holder.INSTANCE.saveHostConfig(context, originUrl, errorData.url, domainConfigMap);
                    // The unchanged request is proceeded again after the store update, and its
                    // response replaces the 301 one.
                    return netChain.proceed(request);
                }
                p_2.S("AcIntercept.Code301", "errorData301 empty return response!");
                return response;
            }
            p_2.S("AcIntercept.Code301", "response or error, errorData null return response! " + (commonResponse != null ? commonResponse.code : ""));
            return response;
        }
        p_2.S("AcIntercept.Code301", "response null or code: " + response.code() + " return response!");
        return response;
    }
}

// Stand-in for the MSP SDK's interceptor that adds the caller's package to each request.
package com.heytap.msp.sdk.common.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PublicParamInterceptor implements Interceptor {
    private final Context context;

    public PublicParamInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String pkg = context == null ? "" : context.getPackageName();
        return chain.proceed(chain.request().newBuilder().header("pkg", pkg).build());
    }
}

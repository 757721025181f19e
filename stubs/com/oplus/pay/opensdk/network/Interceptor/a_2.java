// Stand-in for the pay SDK's debug log of its requests (billing): logs each request line and the answer's code.
package com.oplus.pay.opensdk.network.Interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class a_2 implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("PaySDK", chain.request().method() + " " + chain.request().url());
        Response response = chain.proceed(chain.request());
        Log.d("PaySDK", "code " + response.code());
        return response;
    }
}

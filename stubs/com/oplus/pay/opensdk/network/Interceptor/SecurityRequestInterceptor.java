// Stand-in for the pay SDK's request encryption (billing): requests go out as built, nothing on the host decrypts them.
package com.oplus.pay.opensdk.network.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SecurityRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

package network;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the calling app in every request of the pay flow and its statistics (header "packageName").
 */
public final class ContextInterceptor implements Interceptor {
    private final String packageName;

    public ContextInterceptor(Context context) {
        this.packageName = context.getPackageName();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("packageName", packageName).build());
    }
}

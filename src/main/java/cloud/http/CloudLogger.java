/*
 * Forwards each line printed by OkHttp's logging interceptor to CloudLog at debug level under the
 * tag Net.
 */
package cloud.http;

import okhttp3.logging.HttpLoggingInterceptor;

import com.oplus.encryption.cloud.utils.CloudLog;

public final class CloudLogger implements HttpLoggingInterceptor.Logger {
    @Override // HttpLoggingInterceptor.Logger
    public final void log(String str) {
        CloudLog.d("Net", str);
    }
}

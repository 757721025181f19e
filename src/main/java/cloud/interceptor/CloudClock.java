package cloud.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The server's clock for request time stamps: local time corrected by the offset learned from the
 * server time of a 402 answer.
 */
public final class CloudClock implements Interceptor {
    private static volatile long offset;

    public CloudClock() {
    }

    /** Requests pass unchanged; TimeSyncInterceptor calibrates the clock from the answers. */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    /** serverTime is the server's time when it answered; delay the time the answer took to arrive. */
    public static void calibrate(long serverTime, long delay) {
        offset = serverTime + delay - System.currentTimeMillis();
    }
}

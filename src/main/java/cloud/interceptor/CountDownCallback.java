/*
 * Releases one waiting thread when a refresh result arrives, after removing itself from the shared
 * listener list in CheckSchrInterceptor.
 */
package cloud.interceptor;

import java.util.concurrent.CountDownLatch;

import com.oplus.encryption.cloud.utils.CloudLog;

public final class CountDownCallback implements CheckSchrInterceptor.SchrRefreshListener {

    public final CountDownLatch latch;

    public CountDownCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onResult(boolean result) {
        CloudLog.d("Interceptor.CheckSchrArgs", Thread.currentThread() + "other request, in callback to countdown: " + result);
        // The listener removes itself before counting down, and the result value is only logged.
        CheckSchrInterceptor.listeners.remove(this);
        latch.countDown();
    }
}

/*
 * Supplies 0 as the starting value of InitRetryInterceptor's per-thread retry count.
 */
package cloud.interceptor;

import java.util.function.Supplier;

/**
 * 重试计数的初始值
 */
public final class ZeroSupplier implements Supplier<Integer> {
    @Override
    public Integer get() {
        return 0;
    }
}

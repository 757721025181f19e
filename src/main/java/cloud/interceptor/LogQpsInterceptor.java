/*
 * Runs the same sliding-window limit as its parent, but takes count and window from the
 * clientLogQps config and keeps its own list of send times. The static qpsLock is inherited, so
 * this limiter and the general one still serialise on a single lock.
 */
package cloud.interceptor;

import androidx.transition.SharedHelpers;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LogQpsInterceptor extends ClientQpsInterceptor {
    /**
     * Kept apart from qpsTimes, so log requests and other requests never count against each
     * other's window.
     */
    public static volatile CopyOnWriteArrayList<Long> logQpsTimes = new CopyOnWriteArrayList<>();

    @Override
    public final int qpsCount() {
        return SharedHelpers.cloudServerConfig == null || SharedHelpers.cloudServerConfig.clientLogQps == null ? 0 : SharedHelpers.cloudServerConfig.clientLogQps.count;
    }

    @Override
    public final long qpsTime() {
        return SharedHelpers.cloudServerConfig == null || SharedHelpers.cloudServerConfig.clientLogQps == null ? 0 : SharedHelpers.cloudServerConfig.clientLogQps.time;
    }

    @Override
    public final String logTag() {
        return "Interceptor.LogQps";
    }

    @Override
    public final CopyOnWriteArrayList<Long> qpsList() {
        return logQpsTimes;
    }
}

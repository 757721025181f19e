package cloud.landevex;

import androidx.transition.y_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LogQpsInterceptor extends ClientQpsInterceptor {
    public static volatile CopyOnWriteArrayList<Long> logQpsTimes = new CopyOnWriteArrayList<>();

    @Override
    public final int qpsCount() {
        return y_2.cloudServerConfig == null || y_2.cloudServerConfig.clientLogQps == null ? 0 : y_2.cloudServerConfig.clientLogQps.count;
    }

    @Override
    public final long qpsTime() {
        return y_2.cloudServerConfig == null || y_2.cloudServerConfig.clientLogQps == null ? 0 : y_2.cloudServerConfig.clientLogQps.time;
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

/*
 * Creates an OkHttpClient with fixed timeouts and applies a HeyConfig through reflection. It then
 * registers the given interceptors in list order, so callers must pass them already ordered. Two
 * further steps are optional: a speed limit found by reflection, and a connection pool sized from
 * server config.
 */
package cloud.http;

import androidx.transition.SharedHelpers;

import app.log.ErrorLogger;

import com.heytap.okhttp.extension.HeyConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.support.CommonUtils;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient.Builder构造器
 */
public final class CloudOkHttpBuilder {
    /**
     * Timeouts are 30 seconds to connect and 40 seconds each to read and write. enableSpeedLimit
     * and connPool turn on the two optional steps below.
     */
    public static OkHttpClient buildClient(ClientConfig clientConfig, ArrayList<Interceptor> interceptors, boolean enableSpeedLimit, boolean connPool) {
        // 1. 初始化配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(40L, TimeUnit.SECONDS)
                .readTimeout(40L, TimeUnit.SECONDS);
        // 2. 添加拦截器和配置
        try {
            // 声明受检异常，使下面的 catch 合法
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Object config = clientConfig.config;

            Class[] paramTypes = new Class[]{HeyConfig.class};

            Object[] args = {config};

            // Passes clientConfig.config as the single HeyConfig argument to the builder's config
            // method, called through CommonUtils.invokeMethod.
            CommonUtils.invokeMethod(builder, "config", paramTypes, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (enableSpeedLimit) {
            Method[] methods = OkHttpClient.Builder.class.getDeclaredMethods();
            try {
                // Only the first declared method named enableSpeedLimit is called, with true. If
                // the call fails, the error is logged and the client is still built without a
                // speed limit.
                for (Method m : methods) {
                    if ("enableSpeedLimit".equals(m.getName())) {
                        m.invoke(builder, true);
                        break;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("CloudReflectUtil enableSpeedLimit failed, "), "CloudOkHttpCreator");
            }
        }
        /** io相关的okhttpclient按需设置连接池 */
        if (connPool) {
            // The pool is replaced only for 1 to 5 idle connections. A value of 3 gives a pool
            // that keeps up to 3 idle connections for 5 minutes, while 0, 6 or a missing server
            // config leave OkHttp's default pool.
            if (SharedHelpers.cloudServerConfig != null && SharedHelpers.cloudServerConfig.maxIoIdleConnections > 0 && SharedHelpers.cloudServerConfig.maxIoIdleConnections <= 5) {
                builder.connectionPool(new ConnectionPool(SharedHelpers.cloudServerConfig.maxIoIdleConnections, 5, TimeUnit.MINUTES));
            }
        }
        return builder.build();
    }

    public static final class ClientConfig {
        public Object config;
    }

}

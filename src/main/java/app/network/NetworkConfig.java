/*
 * Holds network settings; RetrofitFactory reads the three timeouts, in seconds, and baseUrl.
 */
package app.network;

/**
 * 网络变量配置
 */
public final class NetworkConfig {
    public int connectTimeout;
    public int writeTimeout;
    public int readTimeout;
    public String token;
    public String name;
    public String baseUrl;
}

/*
 * Holds two concurrent maps keyed by name, one for provider info and one for plugin services, so
 * threads can add and read entries without locking of their own.
 */
package ipc.epona;

import com.oplus.epona.PluginService;
import com.oplus.epona.provider.ProviderInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 注册器，存放所有已注册的 service 和 provider
 */
public final class ServiceRegistry {

    /**
     * 已注册的 provider
     */
    public final ConcurrentHashMap<String, ProviderInfo> providers = new ConcurrentHashMap<>();

    /**
     * 已注册的 service
     */
    public final ConcurrentHashMap<String, PluginService> services = new ConcurrentHashMap<>();

    public ServiceRegistry() {
        // 创建的映射未被保存
        new ConcurrentHashMap<>();
    }

}

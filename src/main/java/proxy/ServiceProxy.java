package proxy;

/**
 * Base of the system-service modules the IPC provider registers; T is the service's binder
 * interface.
 */
public abstract class ServiceProxy<T> {
}

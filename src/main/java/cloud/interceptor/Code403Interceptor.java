package cloud.interceptor;

/**
 * 针对 code==403 的 token 拦截器
 */
public final class Code403Interceptor extends TokenCodeInterceptor {

    public Code403Interceptor() {
        super(403, "Interceptor.Code403");
    }
}

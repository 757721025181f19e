package cloud.interceptor;

/**
 * 针对 code==407 的 token 拦截器
 */
public final class Code407Interceptor extends TokenCodeInterceptor {

    public Code407Interceptor() {
        super(407, "Interceptor.Code407");
    }
}

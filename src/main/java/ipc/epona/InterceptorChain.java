package ipc.epona;

import com.oplus.epona.Call;
import com.oplus.epona.Interceptor;
import com.oplus.epona.Request;
import com.oplus.epona.Response;

import java.util.List;

/**
 * Each link is immutable. proceed builds a new link for index + 1 instead of advancing this one.
 */
public final class InterceptorChain {

    public final boolean isSync;

    /**
     * 拦截器列表
     */
    public final List<Interceptor> interceptors;

    public final int index;

    /**
     * 请求对象
     */
    public final Request request;

    /**
     * 请求回调 Observer
     */
    public final Call.Callback callback;

    /**
     * Create an interceptor chain
     *
     * @param interceptors Interceptor list
     * @param index 链条执行的拦截器索引，递增
     * @param request Request object
     * @param callback Request callback
     * @param isSync 是否同步执行
     */
    public InterceptorChain(
            List<Interceptor> interceptors, int index, Request request,
            Call.Callback callback, boolean isSync
    ) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.isSync = isSync;
    }

    /**
     * Start execute the intercept chain
     * 启动拦截器链条，按链条顺序传递并执行
     */
    public void proceed(){
        // Interceptors run in list order. Each one continues the chain by calling proceed on the
        // link it receives.
        if( index < interceptors.size() ){
            InterceptorChain next = new InterceptorChain(
                    interceptors, index + 1, request, callback, isSync
            );
            Interceptor interceptor = interceptors.get(index);

            interceptor.intercept(next);
        } else {
            // 没有可继续执行的拦截器，回调错误响应
            String component = request.getComponentName() + "#" + request.getActionName();
            Response r = Response.errorResponse(component + " cannot be proceeded");
            callback.onReceive(r);
        }
    }

}

package cloud.http;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * 请求结果回调接口。
 *
 * @param <T> 请求成功时返回的结果数据类型
 */
public interface ResultCallback<T> {

    /**
     * 请求成功回调。
     *
     * @param param 请求成功时返回的结果数据
     */
    void onSuccess(T param);

    /**
     * 请求错误/失败回调。
     *
     * @param connectError 包含错误信息的 CloudKitError 对象
     */
    void onError(CloudKitError connectError);
}

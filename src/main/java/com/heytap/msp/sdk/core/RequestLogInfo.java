/*
 * Builds MspLog text from a stored object, with the formatter chosen by index. TYPE_0 expects the
 * Request about to be sent over AIDL and TYPE_1 a parsed Response. Any other value, TYPE_2
 * included, passes thiz to SdkConfigImpl.describeNetRequest without a cast.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.common.log.MspLog;

public final class RequestLogInfo implements MspLog.LogInfoCallBack {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public final int index;
    public final Object thiz;

    /**
     * A mismatched index and object raises ClassCastException only when toLogStr runs, not here.
     */
    public RequestLogInfo(int index, Object thiz) {
        this.index = index;
        this.thiz = thiz;
    }

    @Override
    public String toLogStr() {
        String a;
        switch (index) {
            case TYPE_0:
                a = ConnectAidlTask.requestLogText((Request) thiz);
                break;
            case TYPE_1:
                a = BinderResultCallback.responseDataLog((Response) thiz);
                break;
            default:
                a = SdkConfigImpl.describeNetRequest( thiz);
                break;
        }
        return a;
    }
}

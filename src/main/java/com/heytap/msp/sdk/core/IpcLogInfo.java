/*
 * Builds log text for MspLog from a stored object when toLogStr runs. index picks the formatter,
 * and thiz is cast to the type that formatter expects at that point. TYPE_0 formats a Response
 * through BinderResultCallback; any other index, TYPE_1 included, treats thiz as a
 * GlobalConfigCallback.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.core.SdkConfigImpl.GlobalConfigCallback;

public final class IpcLogInfo implements MspLog.LogInfoCallBack {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public final int index;
    public final Object thiz;

    public IpcLogInfo(int index, Object thiz) {
        this.index = index;
        this.thiz = thiz;
    }

    @Override
    public String toLogStr() {
        String a;
        switch (index) {
            case TYPE_0:
                a = BinderResultCallback.responseLogText((Response) thiz);
                break;
            default:
                a = GlobalConfigCallback.describeGlobalConfigOf((GlobalConfigCallback) thiz);
                break;
        }
        return a;
    }
}

/*
 * Builds MspLog text for responses, chosen by index. TYPE_0 expects an IpcResponse formatted by
 * BinderResultCallback, TYPE_1 a parsed Response formatted by AidlResultCallback, and TYPE_2 a
 * String body formatted by GlobalConfigCallback. Any other index dumps an SdkConfigImpl. The casts
 * happen in toLogStr, so the constructor accepts any pairing.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.IpcResponse;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.core.SdkConfigImpl.GlobalConfigCallback;

public final class ResponseLogInfo implements MspLog.LogInfoCallBack {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public final int index;
    public final Object thiz;

    public ResponseLogInfo(int index, Object thiz) {
        this.index = index;
        this.thiz = thiz;
    }

    @Override
    public String toLogStr() {
        String a;
        switch (index) {
            case TYPE_0:
                a = BinderResultCallback.ipcLogString((IpcResponse) thiz);
                break;
            case TYPE_1:
                a = AidlResultCallback.responseLogText((Response) thiz);
                break;
            case TYPE_2:
                a = GlobalConfigCallback.describeGlobalResponseBody((String) thiz);
                break;
            default:
                a = SdkConfigImpl.dumpCompatibleInfo((SdkConfigImpl) thiz);
                break;
        }
        return a;
    }
}

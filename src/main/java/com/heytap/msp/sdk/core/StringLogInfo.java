/*
 * Builds MspLog text from a string value. TYPE_0 describes it as a response body through
 * CompatibleBizCallback; any other index goes through SdkConfigImpl.describeNoRecord.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.core.SdkConfigImpl.CompatibleBizCallback;

public final class StringLogInfo implements MspLog.LogInfoCallBack {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public final int index;
    public final String thiz;

    /**
     * The arguments come in the order value then index, the reverse of the other log-info
     * constructors.
     */
    public StringLogInfo(String thiz, int index) {
        this.index = index;
        this.thiz = thiz;
    }

    @Override
    public String toLogStr() {
        String a;
        switch (index) {
            case TYPE_0:
                a = CompatibleBizCallback.describeResponseBody(thiz);
                break;
            default:
                a = SdkConfigImpl.describeNoRecord(thiz);
                break;
        }
        return a;
    }
}

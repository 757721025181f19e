/*
 * Log entry whose text is the fixed fetch-failure message from BinderResultCallback.
 */
package com.heytap.msp.sdk.core;

import com.heytap.msp.sdk.base.common.log.MspLog;

public final class FetchFailLogInfo implements MspLog.LogInfoCallBack {

    @Override
    public String toLogStr() {
        return BinderResultCallback.fetchFailMessage();
    }
}

// Stand-in for the MSP SDK's config interface.
package com.heytap.msp.sdk.base.interfaces;

import com.heytap.msp.bean.BaseRequest;
import com.heytap.msp.bean.GlobalConfig;

public interface ISdkConfig {
    GlobalConfig getGlobalConfig();

    boolean hasUseAppBiz();

    void initOnSubThread();

    boolean shouldUseApp(BaseRequest request);

    boolean isNeedPrestartAppBySdkMeta();

    void tryToReqGlobalConfig();

    void initCompatibleInfo();
}

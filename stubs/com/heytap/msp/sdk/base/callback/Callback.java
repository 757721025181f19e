// Stand-in for the account app's SDK: receives the result of one request.
package com.heytap.msp.sdk.base.callback;

import com.heytap.msp.bean.BizResponse;

public interface Callback {
    void callback(BizResponse response);
}

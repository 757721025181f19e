// Stand-in for the MSP SDK's network statistics: logs each call.
package com.heytap.msp.sdk.common.statics;

import android.content.Context;

import com.heytap.msp.sdk.base.common.log.MspLog;

public final class StatHelper {
    public static void onNet(Context context, String url, String code, long costTime, boolean success) {
        MspLog.d("StatHelper", "net " + url + " code=" + code + " cost=" + costTime + " ok=" + success);
    }
}

// Stand-in for the MSP SDK's log masking helper.
package com.heytap.msp.sdk.base.common.util;

public final class SensitiveInfoUtils {
    public static String getNewUrl(String url) {
        int query = url == null ? -1 : url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public static String bizNoReplace(String bizNo) {
        if (bizNo == null || bizNo.length() <= 4) {
            return "****";
        }
        return bizNo.substring(0, 2) + "****" + bizNo.substring(bizNo.length() - 2);
    }
}

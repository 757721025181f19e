// Stand-in for the pay SDK's statistics hosts (billing): an area's host is the "pay.statistic.url" setting, none when unset.
package com.oplus.area;

public final class PayUrlTransl {
    private PayUrlTransl() {
    }

    public static String getStatisticUrl(AreaCode areaCode) {
        return System.getProperty("pay.statistic.url", "");
    }
}

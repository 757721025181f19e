// Stand-in for the MSP SDK's statistics sink.
package com.heytap.msp.sdk.base.interfaces;

import com.heytap.msp.bean.StatisticsInfo;

public interface IMspStatistics {
    void onStatistics(StatisticsInfo info);
}

// Stand-in for the statistics upload SDK's result callback.
package com.atlas.statistic.uploader;

public interface StatisticUpLoadListener {
    void upLoadSuccess();

    void upLoadFail(int code, String message);
}

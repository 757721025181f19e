// Stand-in for the statistics upload SDK's transport: sends a batch of event JSON texts to a url.
package com.atlas.statistic.uploader;

import java.util.List;

public interface IStatisticUpLoader {
    void upLoad(int type, String url, List<String> content, StatisticUpLoadListener listener);
}

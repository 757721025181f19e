// Stand-in for the statistics upload SDK: queues events as JSON and hands each full batch to the app's uploader.
package com.atlas.statistic;

import android.content.Context;
import android.util.Log;

import com.atlas.statistic.uploader.IStatisticUpLoader;
import com.atlas.statistic.uploader.StatisticUpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StatisticUploadManager {
    private static final StatisticUploadManager INSTANCE = new StatisticUploadManager();

    private final Map<String, String> uploadUrls = new HashMap<>();
    private final Map<String, List<String>> pending = new HashMap<>();
    private IStatisticUpLoader uploader;
    private int uploadSize = 1;
    private boolean showLog;

    public static StatisticUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId, IStatisticUpLoader uploader) {
        this.uploader = uploader;
    }

    public synchronized void addUploadUrl(String bsn, String url) {
        uploadUrls.put(bsn, url);
    }

    /** Kept for the SDK's interface; batches are bounded by the upload size. */
    public synchronized void setMaxNum(int maxNum) {
    }

    public synchronized void setUploadSize(int size) {
        uploadSize = Math.max(1, size);
    }

    public synchronized void showLog(boolean show) {
        showLog = show;
    }

    /** Queues one event under bsn; a full batch goes to the uploader with the url added for bsn. */
    public synchronized void addEvent(Context context, String appCode, String sdkName, String module, String source,
                                      String eventId, String countryCode, String bsn, Map<String, String> properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("appCode", appCode).put("sdk", sdkName).put("module", module).put("source", source)
                    .put("eventId", eventId).put("countryCode", countryCode)
                    .put("properties", new JSONObject(properties == null ? new HashMap<>() : properties));
        } catch (JSONException e) {
            return;
        }
        List<String> batch = pending.computeIfAbsent(bsn, key -> new ArrayList<>());
        batch.add(event.toString());
        String url = uploadUrls.get(bsn);
        if (batch.size() < uploadSize || uploader == null || url == null) {
            return;
        }
        List<String> content = new ArrayList<>(batch);
        batch.clear();
        uploader.upLoad(0, url, content, new StatisticUpLoadListener() {
            @Override
            public void upLoadSuccess() {
                if (showLog) {
                    Log.d("StatisticUpload", "uploaded " + content.size() + " events");
                }
            }

            @Override
            public void upLoadFail(int code, String message) {
                Log.w("StatisticUpload", "upload failed " + code + ": " + message);
            }
        });
    }
}

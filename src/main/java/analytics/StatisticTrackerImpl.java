/*
 * Sets up a statistics upload manager from a parameter map, then records events tagged with a
 * region key. init reads "url" and "country_code" and stores the country code in a field that
 * addEvent2 reads later. It also installs the shared HTTP client on StatisticUploader and
 * registers the url under the region key. If init returns early or never runs, countryCode stays
 * null and addEvent2 falls back to the CN key.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.atlas.statistic.StatisticUploadManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ContextInterceptor;
import okhttp3.OkHttpClient;
import app.log.StringUtils;

public final class StatisticTrackerImpl implements StatisticTracker {

    public String countryCode;

    @Override
    public final void init(Context context, HashMap<String, String> customParams) {

        String url = customParams.get("url");
        // A null or empty url ends init before countryCode is stored and before any client or
        // manager setup happens.
        if (TextUtils.isEmpty(url)) {
            logging.Logger2.log("kibana url is null");
            return;
        }

        countryCode = customParams.get("country_code");

        // Countries other than CN and IN fall back to SG
        String appId;
        // Null becomes "" because a switch on a null string throws; "US" and a missing code both
        // give SG.
        switch (countryCode == null ? "" : countryCode) {
            case "CN":
                appId = "CN";
                break;
            case "IN":
                appId = "IN";
                break;
            default:
                appId = "SG";
        }

        String bsn = appId.concat("<app-code>");

        Log.e("dev", "initStatistic===" + url);
        StatisticUploadManager manager = StatisticUploadManager.getInstance();
        Context appContext = context.getApplicationContext();
        StatisticUploader customUpLoader = new StatisticUploader();
        // The client sits in a static field, so each init call replaces it for every uploader.
        // Connect times out after 10 seconds, and read and write after 30.
        StatisticUploader.httpClient = (new OkHttpClient.Builder()).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ContextInterceptor(context)).build();
        manager.init(appContext, "<app-id>", customUpLoader);
        StatisticUploadManager.getInstance().addUploadUrl(bsn, url);
        StatisticUploadManager.getInstance().setMaxNum(1);
        StatisticUploadManager.getInstance().setUploadSize(1);
        StatisticUploadManager.getInstance().showLog(false);
    }

    @Override
    public final void addEvent2(Context context, String eventID, Map<String, String> properties) {
        // Unlike init, a null or empty country code yields the CN key here, not SG. "IN" gives
        // "IN<app-code>", and any other code gives "SG<app-code>".
        String appId = !TextUtils.isEmpty(countryCode) ?
                (TextUtils.equals(countryCode, "CN") ? "CN<app-code>"
                        : TextUtils.equals(countryCode, "IN") ? StringUtils.concat(new StringBuilder(),  countryCode, "<app-code>")
                        : "SG<app-code>")
                : "CN<app-code>";

        StatisticUploadManager.getInstance().addEvent(context, "<app-code>",
                "PaySDK", "PaySDK", "SDK", eventID, countryCode, appId, properties);

    }
}

/*
 * Sends a batch of JSON strings as one POST body of the form {"data":[...]}. The request is built
 * here but run through a MetadataTaskRunnable on CloudIOTaskExecutor, which receives this
 * uploader, the listener and the request builder. The static httpClient is assigned by
 * StatisticTrackerImpl.init.
 */
package analytics;

import android.text.TextUtils;
import android.util.Log;

import com.atlas.statistic.uploader.IStatisticUpLoader;
import com.atlas.statistic.uploader.StatisticUpLoadListener;
import com.heytap.cloudkit.libsync.metadata.MetadataTaskRunnable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.log.StringUtilsKt;

public final class StatisticUploader implements IStatisticUpLoader {
  // Configured by StatisticTrackerImpl.init
  public static OkHttpClient httpClient;

  @Override
  public final void upLoad(int type, String url, List<String> content, StatisticUpLoadListener listener) {
    // A null or empty batch reports code -1 to the listener, if there is one, and sends nothing.
    if (content == null || content.isEmpty()) {
      if (listener != null) {
        listener.upLoadFail(-1, "数据为空");
      }
      return;
    }
    StringBuilder contentBuilder = StringUtilsKt.newBuilder("{\"data\":[");
    if (content.size() > 0) {
      for (Object o : content) {
        // Entries go in unquoted, so each must already be a JSON value. The trailing comma then
        // becomes ']', so ["1","2"] gives {"data":[1,2]}.
        contentBuilder.append(o).append(",");
      }
      contentBuilder.setCharAt(contentBuilder.length() - 1, ']');
      contentBuilder.append("}");
    } else {
      contentBuilder.append("]}");
    }
    String param = contentBuilder.toString();
    if (TextUtils.isEmpty(param)) {
      if (listener != null) {
        listener.upLoadFail(-1, "数据为空");
      }
      return;
    }

    MediaType mediaType = MediaType.get("application/json; charset=utf-8");
    Log.e("StatisticUploaderImpl", "url:" + url + "---content:" + content);

    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.post(RequestBody.create(mediaType, param));
    requestBuilder.url(url);
    // The request leaves here unsent; the runnable gets the builder rather than a finished
    // request.
    app.support.CloudIOTaskExecutor.execute(new MetadataTaskRunnable(3, this, listener, requestBuilder));
  }
}

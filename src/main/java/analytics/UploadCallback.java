/*
 * Turns the outcome of an OkHttp call into calls on a StatisticUpLoadListener. A transport error
 * reports its exception text, and a response is judged by its status. A null listener is allowed,
 * and then outcomes are only logged.
 */
package analytics;

import android.util.Log;

import com.atlas.statistic.uploader.StatisticUpLoadListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadCallback implements Callback {

    public final StatisticUpLoadListener listener;

    /**
     * A null listener is accepted; each callback checks for it before calling.
     */
    public UploadCallback(StatisticUpLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException throwable) {
        Log.e("StatisticUploaderImpl", "onFailure: " + throwable.getMessage());
        if (this.listener != null) {
            this.listener.upLoadFail(-1000, throwable.getLocalizedMessage());
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body, which OkHttp allows only once, so nothing later can read
        // this body again.
        Log.e("StatisticUploaderImpl", "onResponse: " + response.body().string());
        // Success needs both response.isSuccessful() and status 200. Every other response reports -1000, the
        // same code onFailure uses, so listeners cannot tell the two apart by code.
        if (response.isSuccessful() && response.code() == 200) {
            if (this.listener != null) {
                this.listener.upLoadSuccess();
            }
        } else {
            if (this.listener != null) {
                this.listener.upLoadFail(-1000, response.message());
            }
        }
    }
}

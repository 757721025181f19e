/*
 * Saves tracked integers as a JSON object {"value": n}, written through a TrackDbWriter for the
 * given context to the URI held by a shared DbHelper. The DbHelper is created on the first
 * construction and reused afterwards, so the name passed to any later instance is ignored.
 */
package track.db;

import android.content.Context;
import android.net.Uri;

import com.oplus.nearx.track.internal.utils.TrackUtils;

import org.json.JSONException;
import org.json.JSONObject;

import store.DbHelper;

public final class TrackDbAdapter {
    public static TrackDbAdapter instance;
    public final DbHelper dbHelper;
    public final TrackDbWriter writer;

    public TrackDbAdapter(Context context, String name) {
        if (DbHelper.instance == null) {
            DbHelper.instance = new DbHelper(name);
        }
        this.dbHelper = DbHelper.instance;
        this.writer = new TrackDbWriter(context);
    }

    public final void saveValue(int value) {
        try {
            this.writer.write((Uri) this.dbHelper.uri, new JSONObject().put("value", value));
        } catch (JSONException e) {
            // A JSONException is logged and the value is dropped rather than thrown to the caller.
            TrackUtils.logger.error("DbAdapter", e.toString(), null);
        }
    }
}

// Stand-in for the phone's cloud app status provider: values a test sets, read per module and key.
package cloudapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers queries on content://com.heytap.cloud.status/&lt;module&gt; with one row holding the
 * requested keys (-1 when unset). setStatus stores a value and notifies the path it names.
 */
public class CloudStatusProvider extends ContentProvider {
    public static final String AUTHORITY = "com.heytap.cloud.status";
    private static final Map<String, Integer> VALUES = new ConcurrentHashMap<>();

    /** Stores a module's key and notifies observers of changePath (for example "/common/login"). */
    public static void setStatus(Context context, String module, String key, int value, String changePath) {
        VALUES.put(module + "/" + key, value);
        context.getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + changePath), null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String module = uri.getLastPathSegment();
        String[] columns = projection == null ? new String[0] : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            Integer value = VALUES.get(module + "/" + columns[i]);
            row[i] = value == null ? -1 : value;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

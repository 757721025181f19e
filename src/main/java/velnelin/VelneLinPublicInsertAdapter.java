/*
 * Room insertion adapter that stores one VelneLin as a (cloudkey, cloudvalue) row; the INSERT OR
 * REPLACE form overwrites a row that collides on a unique constraint instead of failing.
 */
package velnelin;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VelneLinPublicInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `VelneLin` (`cloudkey`,`cloudvalue`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object item) {
        // The cast requires a VelneLin item; a null key or value is bound as SQL NULL rather than
        // an empty string.
        VelneLin velneLin = (VelneLin) item;
        String key = velneLin.cloudKey;
        if (key == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, key);
        }
        String value = velneLin.cloudValue;
        if (value == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, value);
        }
    }

    public VelneLinPublicInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}

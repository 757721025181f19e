/*
 * Gives Room an upsert statement for track entities and binds an entity's id, content and type to
 * its placeholders in column order.
 */
package cloudtrack;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

public final class CloudTrackInsertionAdapter extends EntityInsertionAdapter<CloudTrackEntity> {

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, and OR REPLACE overwrites any row whose
        // key conflicts with the new one.
        return "INSERT OR REPLACE INTO `CloudTrackEntity` (`track_id`,`track_content`,`track_type`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, CloudTrackEntity cast) {
        statement.bindLong(1, cast.getTrackId());
        String content = cast.getTrackContent();
        // A null content is bound as SQL NULL, because the string binding is only used for a
        // non-null value.
        if (content == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, content);
        }
        statement.bindLong(3, cast.getTrackType());
    }

    public CloudTrackInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}

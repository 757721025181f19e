/*
 * Gives Room a delete statement keyed on track_id and binds each entity's id to its one
 * placeholder. Only the id decides which row is removed; the entity's other fields are never read.
 */
package cloudtrack;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

public final class CloudTrackDeletionAdapter extends EntityDeletionOrUpdateAdapter<CloudTrackEntity> {

    @Override
    public final String createQuery() {
        return "DELETE FROM `CloudTrackEntity` WHERE `track_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, CloudTrackEntity cast) {
        statement.bindLong(1, cast.getTrackId());
    }

    public CloudTrackDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}

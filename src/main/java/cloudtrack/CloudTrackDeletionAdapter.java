package cloudtrack;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

import sqlite.SqlStatement;

public final class CloudTrackDeletionAdapter extends h_2 {

    @Override
    public final String b() {
        return "DELETE FROM `CloudTrackEntity` WHERE `track_id` = ?";
    }

    @Override
    public final void d(SqlStatement statement, Object entity) {
        CloudTrackEntity cast = (CloudTrackEntity) entity;
        // Only the track id is bound, so rows are matched by id alone and the entity's other
        // fields are ignored.
        statement.bindLong(1, cast.getTrackId());
    }

    public CloudTrackDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}

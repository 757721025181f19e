package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Same SQL as UpdateTransferCounts: data, success_count, fail_count, then _key.
 */
public final class UpdateTransferCountsAlt extends androidx.room.v_2 {
    public UpdateTransferCountsAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE CloudTransferRecordEntity SET data=?, success_count=?, fail_count=? WHERE _key=? ";
    }
}

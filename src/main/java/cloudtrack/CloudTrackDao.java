/*
 * Declares storage operations for track entities: a row count, a limited read by type, single
 * inserts and batch deletes.
 */
package cloudtrack;

import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

import java.util.ArrayList;
import java.util.List;

public interface CloudTrackDao {
    int count2();

    ArrayList queryByType(int type, int limit);

    long insert(CloudTrackEntity entity);

    int deleteAll(List<CloudTrackEntity> entities);
}

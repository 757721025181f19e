package com.heytap.cloudkit.libsync.io.slicerule;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.db.CloudDataBaseType;
import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

/**
 * The server's slice rules (kept in the public database) and the split of a transfer body into
 * read slices of equal size, the last one taking the rest.
 */
public class CloudSliceRuleController {

    private CloudSliceRuleController() {
    }

    public static void saveSliceRule(CloudSliceRule cloudSliceRule) {
        cloudSliceRule.setTime(System.currentTimeMillis());
        ((CloudPublicBase) CloudDataBase.getInstance(CloudDataBaseType.PUBLIC)).getSliceRuleStore().insertRule(cloudSliceRule);
    }

    public static int getSliceCount(long totalSize, int chunkSize) {
        return (int) ((totalSize + chunkSize - 1) / chunkSize);
    }

    public static long getChunkSize(boolean isLast, int chunkSize, int sliceCount, long totalSize) {
        return isLast ? totalSize - (long) chunkSize * (sliceCount - 1) : chunkSize;
    }
}

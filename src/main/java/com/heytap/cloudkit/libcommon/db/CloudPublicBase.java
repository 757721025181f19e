/*
 * Adds abstract accessors for a CloudTrackDao and a SliceRuleStore to CloudDataBase.
 */
package com.heytap.cloudkit.libcommon.db;

import cloudtrack.CloudTrackDao;
import app.cloud.dao.SliceRuleStore;

public abstract class CloudPublicBase extends CloudDataBase {
    public abstract CloudTrackDao getCloudTrackDao();

    public abstract SliceRuleStore getSliceRuleStore();
}

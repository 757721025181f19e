package com.heytap.cloudkit.libsync.bean;

import java.util.List;

/**
 * Which metadata records of a zone to fetch.
 */
public class CloudQueryMetaDataRequest {
    public final String zone;
    public final List<String> recordIds;

    public CloudQueryMetaDataRequest(String zone, List<String> recordIds) {
        this.zone = zone;
        this.recordIds = recordIds;
    }
}

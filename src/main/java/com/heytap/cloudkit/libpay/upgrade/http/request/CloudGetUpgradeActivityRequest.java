/*
 * Builds the POST body for the upgrade-activity lookup. The constructor stores three values as
 * strings in an attributes map, and setters fill module and switchStatus before the request is
 * sent.
 */
package com.heytap.cloudkit.libpay.upgrade.http.request;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CloudGetUpgradeActivityRequest {

    /**
     * Final, and getAttributes returns this same map, so callers can add or change entries after
     * construction.
     */
    private final Map<String, String> attributes = new HashMap<>();

    private String module;

    private boolean switchStatus;

    public CloudGetUpgradeActivityRequest() {
        this(0, 0, false);
    }

    /**
     * Every value is stored as text; for example, (12, 3, true) stores "12", "3" and "true".
     */
    public CloudGetUpgradeActivityRequest(int notUploadPhoto, int notUploadVideo, boolean dataChange) {
        attributes.put("notUploadPhoto", String.valueOf(notUploadPhoto));
        attributes.put("notUploadVideo", String.valueOf(notUploadVideo));
        attributes.put("dataChange", String.valueOf(dataChange));
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getModule() {
        return module;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}

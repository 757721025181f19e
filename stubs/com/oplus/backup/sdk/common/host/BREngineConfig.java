// Stand-in for the backup host SDK's engine config: where the host keeps this backup and where it restores from.
package com.oplus.backup.sdk.common.host;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BREngineConfig {
    /** What this host can do; it sends files straight into its own storage. */
    private final Set<String> features = new HashSet<>(Collections.singleton("support_direct_send"));
    private final String backupRootPath;
    private final String restoreRootPath;

    public BREngineConfig(String backupRootPath, String restoreRootPath) {
        this.backupRootPath = backupRootPath;
        this.restoreRootPath = restoreRootPath;
    }

    public String getBackupRootPath() {
        return backupRootPath;
    }

    public String getRestoreRootPath() {
        return restoreRootPath;
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }
}

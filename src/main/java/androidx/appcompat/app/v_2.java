package androidx.appcompat.app;

import com.heytap.cloudkit.libcommon.db.CloudDataBaseType;

/**
 * Per-database helper of the cloud kit, created by CloudDataBase.getHelper() for its type.
 */
public final class v_2 {
    public CloudDataBaseType a;
}

package androidx.appcompat.app;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.db.CloudDataBaseType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.List;

/**
 * Per-database helper of the cloud kit, created by CloudDataBase.getHelper() for its type.
 */
public final class v_2 {
    public CloudDataBaseType a;

    /** Deletes the file's row, matched on its key columns; returns the rows removed. */
    public int b(CloudIOFile file) {
        return CloudDataBase.getInstance(a).getIoFileDao().deleteFileByKey(file.getModule(), file.getZone(),
                file.getType(), file.getFilePath(), file.getMd5(), file.getCloudId());
    }

    /** The stored row of the file, matched on its key columns, or null. */
    public CloudIOFile f(CloudIOFile file) {
        List<?> rows = CloudDataBase.getInstance(a).getIoFileDao().queryFilesByKey(file.getModule(), file.getZone(),
                file.getType(), file.getFilePath(), file.getMd5(), file.getCloudId());
        return rows.isEmpty() ? null : (CloudIOFile) rows.get(0);
    }

    /** The database of this helper's type. */
    public CloudDataBase d() {
        return CloudDataBase.getInstance(a);
    }

    /** Writes a download's cache uri into its row, matched on its key columns; returns the rows changed. */
    public int updateCacheUri(String cacheUri, CloudIOFile file) {
        return d().getIoFileDao().updateCacheForFile(cacheUri, file.getModule(), file.getZone(), file.getType(),
                file.getFilePath(), file.getMd5(), file.getCloudId(), file.getCloudThumbInfo(), file.getShareInfo());
    }
}

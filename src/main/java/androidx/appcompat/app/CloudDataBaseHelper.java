package androidx.appcompat.app;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.db.CloudDataBaseType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.List;

/**
 * Per-database helper of the cloud kit, created by CloudDataBase.getHelper() for its type.
 */
public final class CloudDataBaseHelper {
    public CloudDataBaseType dbType;

    /** Deletes the file's row, matched on its key columns; returns the rows removed. */
    public int deleteFile(CloudIOFile file) {
        return CloudDataBase.getInstance(dbType).getIoFileDao().deleteFileByKey(file.getModule(), file.getZone(),
                file.getType(), file.getFilePath(), file.getMd5(), file.getCloudId());
    }

    /** The stored row of the file, matched on its key columns, or null. */
    public CloudIOFile findFile(CloudIOFile file) {
        List<?> rows = CloudDataBase.getInstance(dbType).getIoFileDao().queryFilesByKey(file.getModule(), file.getZone(),
                file.getType(), file.getFilePath(), file.getMd5(), file.getCloudId());
        return rows.isEmpty() ? null : (CloudIOFile) rows.get(0);
    }

    /** The database of this helper's type. */
    public CloudDataBase getDataBase() {
        return CloudDataBase.getInstance(dbType);
    }

    /** Writes a download's cache uri into its row, matched on its key columns; returns the rows changed. */
    public int updateCacheUri(String cacheUri, CloudIOFile file) {
        return getDataBase().getIoFileDao().updateCacheForFile(cacheUri, file.getModule(), file.getZone(), file.getType(),
                file.getFilePath(), file.getMd5(), file.getCloudId(), file.getCloudThumbInfo(), file.getShareInfo());
    }
}

package files

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.AppDataBase
import java.io.File

object InvalidDataUtils {
    /**
     * Drops the records outside the recycle bin whose encrypted file is gone and returns how many
     * were dropped.
     */
    fun cleanOrphanFiles(): Int {
        val orphanPaths = ArrayList<String>()
        AppDataBase.instance.getFileDao().queryAllRecords().forEach {
            val path = it.encryptionPath
            if (path != null && !File(path).exists()) {
                orphanPaths.add(path)
            }
        }
        EncryptionLog.debug("InvalidDataUtils", "[cleanOrphanFiles] size=${orphanPaths.size}")
        return if (orphanPaths.isEmpty()) 0 else AppDataBase.instance.getItemDao().deleteItems(orphanPaths)
    }
}

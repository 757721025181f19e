package cache

import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.FolderDataInfo

/**
 * The album rows of the database kept in memory: loaded off the main thread by the album screen,
 * dropped when files or folders go to the recycle bin so the next load reads them again.
 */
class FolderCache private constructor() {
    private var folders: List<FolderDataInfo>? = null

    @Synchronized
    fun load(): List<FolderDataInfo> =
        folders ?: AppDataBase.instance.getDefaultFolderDao().getAllFolders().also { folders = it }

    @Synchronized
    fun reload() {
        folders = null
    }

    companion object {
        private val INSTANCE = FolderCache()

        @JvmStatic
        fun getInstance(): FolderCache = INSTANCE
    }
}

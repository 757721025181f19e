package cache

/**
 * In-memory cache of the browser's loaded entries; cleared when a folder is opened and flushed
 * after files are recycled.
 */
class CacheManager private constructor() {
    private val entries = HashMap<String, Any>()

    @Synchronized
    fun clear() = entries.clear()

    @Synchronized
    fun flush() = entries.clear()

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}

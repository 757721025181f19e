package extensions

import android.os.Bundle

/**
 * The bundle's string list under key, null when it is absent or the bundle can't be read.
 */
fun Bundle.getStringArrayListSafely(key: String): ArrayList<String>? = runCatching { getStringArrayList(key) }.getOrNull()

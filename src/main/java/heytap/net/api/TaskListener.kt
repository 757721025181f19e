/*
 * Receives results as generic lists, either alone or together with a result string.
 */
package heytap.net.api

interface TaskListener {
    fun <T> onListReady(list: ArrayList<T>)

    fun <T> onDataReady(result: String, list: ArrayList<T>)
}

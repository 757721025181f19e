// Stand-in for the heytap baselib database's query parameters, taken by the TapDatabase stand-in.
package track.query

data class DatabaseQuery(
    val selection: String? = null,
    val sortOrder: String? = null,
    val limit: String? = null
)

// Stand-in for the heytap baselib database's table annotations, read by the TapDatabase stand-in.
package database.schema

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TableEntity(val tableName: String, val addedVersion: Int = 1, val indices: Array<TableIndex> = [])

@Retention(AnnotationRetention.RUNTIME)
annotation class TableIndex(val value: Array<String>)

// Stand-in for the heytap baselib database's column annotation, read by the TapDatabase stand-in.
package schema

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class TableColumn(val dbColumnName: String = "", val defaultValue: String = "", val addedVersion: Int = 1)

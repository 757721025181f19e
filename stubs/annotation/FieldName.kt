// Stand-in for the track SDK's field annotation: the JSON key an event field is written under (empty: the field's name).
package annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldName(val value: String = "")

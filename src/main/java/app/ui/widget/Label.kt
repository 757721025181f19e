/*
 * Holds an optional title and summary plus two initially empty lists.
 */
package app.ui.widget

open class Label(val title: CharSequence?, val summary: CharSequence?) {

    val items = arrayListOf<Any>()
    
    val tags = arrayListOf<Any>()

}

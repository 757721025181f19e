/*
 * A Label with empty title and summary, adding two empty lists.
 */
package app.ui.widget

class LabelList : Label("","") {
    
    val entries = arrayListOf<Any>()
    
    val details = arrayListOf<Any>()
}

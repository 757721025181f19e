/*
 * A Label whose title and summary are both null.
 */
package app.ui.widget

class SimpleLabel protected constructor() : Label(null, null)

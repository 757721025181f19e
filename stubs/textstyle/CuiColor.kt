// Stand-in for the UI library's text colour levels: level 1 primary, 2 secondary, 3 tertiary text colour of the theme.
package textstyle

import android.util.TypedValue
import android.widget.TextView

private val LEVEL_ATTRS = intArrayOf(
    android.R.attr.textColorPrimary, android.R.attr.textColorSecondary, android.R.attr.textColorTertiary
)

fun TextView.applyCuiColor(level: Int) {
    val value = TypedValue()
    val attr = LEVEL_ATTRS[(level - 1).coerceIn(0, LEVEL_ATTRS.size - 1)]
    if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
        setTextColor(context.getColorStateList(value.resourceId))
    }
}

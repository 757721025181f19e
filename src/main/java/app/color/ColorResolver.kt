package app.color

import android.content.Context
import android.util.TypedValue

object ColorResolver {
    /** The colour the context's theme gives attr; 0 when the theme does not set it. */
    fun getAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}

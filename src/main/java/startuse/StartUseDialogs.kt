package startuse

import android.content.Context
import android.text.style.ClickableSpan

/**
 * Link span of the start-use notice texts; a click runs the span's own action.
 */
abstract class StartUseDialogs : ClickableSpan() {
    lateinit var context: Context

    /**
     * The start-use screen the notice's links open their pages from.
     */
    interface StartUseListener
}

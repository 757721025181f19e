package helper

import android.text.BidiFormatter

/**
 * Wraps text in the bidi marks its direction needs, so numbers and units keep their order inside
 * text of the other direction.
 */
fun wrapWithBidiMark(text: String): String = BidiFormatter.getInstance().unicodeWrap(text)

package com.oplus.encryption.main.utils

import android.text.TextPaint
import app.log.concatThree

/**
 * Returns the index at which [fullText] (measured from [start]) no longer fits into [maxWidth],
 * or [end] if everything up to [end] fits.
 */
fun findBreakIndex(
    paint: TextPaint,
    fullText: String,
    start: Int,
    end: Int,
    maxWidth: Int
): Int {
    var breakIndex = end
    // Runs to end + 1 so the last substring includes the character at end; if nothing overflows,
    // the result stays end.
    for (endIndex in start + 1..end + 1) {
        if (paint.measureText(fullText.substring(start, endIndex)) > maxWidth) {
            breakIndex = endIndex - 1
            break
        }
    }
    return breakIndex
}

fun wrapText(maxWidth: Int, paint: TextPaint, text: String): String {
    // Splits into exactly two lines. If the whole text fits, the last character alone goes to line
    // two. Empty text makes breakIndex -1, and substring throws.
    val breakIndex = findBreakIndex(paint, text, 0, text.length - 1, maxWidth)
    val str1 = text.substring(0, breakIndex)
    val str2 = text.substring(breakIndex, text.length)
    return concatThree(str1, "\n", str2)
}

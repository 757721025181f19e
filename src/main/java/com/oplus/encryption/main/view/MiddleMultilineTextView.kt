/*
 * A TextView that, when its text needs more than maxLines lines, rewrites it as the first line, a
 * newline and an ellipsis, then a tail taken from the end. The tail starts at the last line or at
 * the last dot after the first line, whichever comes first, and is cut word by word until the
 * whole rewrite fits. buildLayout measures each candidate with the view's own paint and text
 * settings, so line counts follow what the view will draw.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.graphics.Point
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class MiddleMultilineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int = 0) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * A maxLines value of -1 is treated as no limit.
     */
    private fun buildLayout(viewWidth: Int, text: CharSequence): StaticLayout {
        val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, viewWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setMaxLines(if (maxLines == -1) Int.MAX_VALUE else maxLines)
        builder.setJustificationMode(justificationMode)
        return builder.build()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Single-line views and text that already fits are left as they are.
        if (maxLines <= 1 || layout.lineCount <= maxLines) {
            return
        }

        // Use our text and width to calculate the visible portions.
        var text: CharSequence = text
        val width = getWidth()
        // Any exception goes to the catch, which returns before setText and keeps the current
        // text.
        try {
            val textWidth = width - paddingLeft - paddingRight
            if (textWidth > 0) {
                val layout = buildLayout(textWidth, text)
                // Collect the start and end offsets of each line
                val lineInformationList = ArrayList<Point>()
                val lineCount = layout.lineCount
                for (i in 0 until lineCount) {
                    val lineStart = layout.getLineStart(i)
                    val lineEnd = layout.getLineEnd(i)
                    lineInformationList.add(Point(lineStart, lineEnd))
                }
                if (lineInformationList.size > maxLines) {
                    // End offset of the first line, so text1 is exactly the first line.
                    val textStartIndex = lineInformationList[0].y
                    val text1 = text.subSequence(0, textStartIndex).toString()

                    var text2: String
                    val point = lineInformationList[lineInformationList.size - 1]
                    var textEndIndex = point.x
                    // Example: if the last line starts at 40 and the last dot is at 35, the tail
                    // begins at 35 and keeps the text from the dot on; a dot inside the first line
                    // is ignored.
                    val dotEndIndex = text.lastIndexOf('.')
                    if (dotEndIndex > textStartIndex) {
                        textEndIndex = min(point.x, dotEndIndex)
                    }
                    text2 = text.subSequence(textEndIndex, text.length).toString()
                    val test = text1 + "\n…" + text2
                    val staticLayout = buildLayout(textWidth, test)
                    if (staticLayout.lineCount > maxLines) {
                        while (true) {
                            if (buildLayout(textWidth, text1 + "\n…" + text2).lineCount > maxLines) {
                                // Drops the tail up to and including its first space, or one
                                // character when there is no space or only a trailing one. If the
                                // tail empties, substring throws and the catch leaves the text
                                // unchanged.
                                val spaceIndex = text2.indexOf(' ')
                                if (spaceIndex == -1 || spaceIndex >= text2.length - 1) {
                                    text2 = text2.substring(1)
                                } else {
                                    text2 = text2.substring(spaceIndex + 1)
                                }
                            } else {
                                text = text1 + "\n…" + text2
                                break
                            }
                        }
                    } else {
                        text = text1 + "\n…" + text2
                    }
                }
            }
        } catch (exception: Exception) {
            return
        }

        //set the text
        setText(text)
    }

}

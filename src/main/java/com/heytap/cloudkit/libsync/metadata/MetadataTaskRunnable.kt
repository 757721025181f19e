/*
 * Runs one of four jobs picked by the integer tag, casting the three untyped fields to the types
 * that job needs. Tags 0 and 1 forward to static calls. Tag 2 fits a label into two lines of a
 * TextView around a keyword match and colours the matches. Any other tag sends a built HTTP
 * request asynchronously. For tag 2 the view must already be measured, because the width comes
 * from measuredWidth. It also sets the view's text, which Android allows only on the UI thread.
 */
package com.heytap.cloudkit.libsync.metadata

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import analytics.StatisticUploader
import analytics.UploadCallback
import app.color.ColorResolver
import com.atlas.statistic.uploader.StatisticUpLoadListener
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.msp.IBizBinder
import com.heytap.msp.sdk.core.BizAgentImpl
import com.oplus.encryption.common.utils.PinyinUtils
import com.oplus.encryption.main.utils.findBreakIndex
import com.oplus.encryption.main.utils.wrapText
import kotlin.jvm.internal.Ref
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import okhttp3.Request
import res.ColorTokens
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 任务类型：
 * 1、runableType = 0: 调用CloudMetaDataSyncMgr.dispatchDeleteBackupResponseFile()；
 * 2、runableType = 1: 调用BizAgentImpl.pingAndRelease()；
 * 3、runableType = 2: 在TextView中截断文本并高亮显示关键字；
 * 4、其他: 通过StatisticUploader上传统计数据；
 */
class MetadataTaskRunnable(runableType: Int,
    string1: Any, string2: Any, string3: Any) : Runnable {

    /**
     * 0, 1 and 2 select a branch; all other values run the statistics upload.
     */
    @JvmField val taskType = runableType

    @JvmField val target = string1

    @JvmField val payload = string2

    @JvmField val extra = string3

    override fun run() {
        when (taskType) {
            0 -> {
                CloudMetaDataSyncMgr.doDeleteBackupResponseFile(
                    target as CloudDataType, payload as String, extra as String)
            }
            1 -> {
                BizAgentImpl.pingAndRelease(
                    target as IBizBinder, payload as AtomicBoolean, extra as CountDownLatch)
            }

            2 -> {
                val view = target as TextView
                @Suppress("UNCHECKED_CAST")
                val item = payload as Ref.ObjectRef<String>
                val data = extra as ICheckBindingData

                // Width of one line of content; the truncation below treats twice this as the
                // two-line budget.
                val avaWidth = view.measuredWidth - (view.paddingRight + view.paddingLeft)
                val context = view.context
                val paint = view.paint

                var text = item.element
                var keyword = data.keyword
                val textLength = paint.measureText(text)
                val maxWidth = (avaWidth * 2).toFloat()
                // 文本超过两行宽度时，围绕关键字进行截断
                if (textLength > maxWidth) {
                    // Case-insensitive literal match: start is -1 when the keyword is absent, and
                    // end is the inclusive index of the last matched character.
                    var start = text.lowercase(Locale.ROOT).indexOf(keyword.lowercase(Locale.ROOT))
                    var end = keyword.length - 1 + start

                    val shortRangeList = PinyinUtils.findMatchRanges(text, keyword)
                    // The first range from PinyinUtils.findMatchRanges replaces the literal match
                    // when there is no literal match or when the range begins earlier.
                    if (shortRangeList.isNotEmpty() && (start < 0 || shortRangeList[0].x < start)) {
                        start = shortRangeList[0].x
                        end = shortRangeList[0].y
                    }

                    val keywordWidth = paint.measureText(text, start, end)
                    // Room left for the match once a leading and a trailing ellipsis are reserved.
                    val leftLength = maxWidth - paint.measureText("…") * 2
                    if (keywordWidth >= leftLength) {
                        // The match alone overflows two lines, so only the part of it that fits is
                        // kept. keyword becomes that shorter string, so the highlighting below
                        // searches for what is actually shown.
                        keyword = text.substring(start, findBreakIndex(paint, text, start, end, leftLength.toInt()))
                        text = wrapText(avaWidth, paint, "…$keyword…")
                    } else {
                        // Break index that findBreakIndex returns for one line of width; a match
                        // ending past it is not on the first line.
                        var actualTextLength = findBreakIndex(paint, text, 0, text.length - 1, avaWidth)
                        if (end > actualTextLength) {
                            // Searches again from start, this time with an exclusive end.
                            var minIndex = text.indexOf(keyword, start, true)
                            end = keyword.length + minIndex
                            if (shortRangeList.isNotEmpty() && shortRangeList.first().x > minIndex) {
                                minIndex = shortRangeList.first().x
                                end = shortRangeList.first().y
                            }
                            val tail = text.substring(minIndex, text.length)
                            // If everything from the match to the end fits in two lines after one
                            // ellipsis, the head is cut instead, so the tail stays whole.
                            if (paint.measureText("…$tail") <= maxWidth) {
                                text = wrapText(avaWidth, paint,
                                    TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.START).toString())
                            } else {
                                // Otherwise the match stays whole and the leftover width is split
                                // evenly: with maxWidth 600 and a match 200 wide, each side is
                                // ellipsized in the middle to 200.
                                val restWidth = maxWidth - paint.measureText(text, minIndex, end)
                                val halfWidth = restWidth / 2.0f
                                val left = TextUtils.ellipsize(text.substring(0, minIndex), paint, halfWidth, TextUtils.TruncateAt.MIDDLE)
                                val right = TextUtils.ellipsize(text.substring(end), paint, halfWidth, TextUtils.TruncateAt.MIDDLE)
                                text = wrapText(avaWidth, paint, "$left${text.substring(minIndex, end)}$right")
                            }
                        } else {
                            val dotIndex = text.lastIndexOf(".")
                            // When the last dot lies after the first character and before the
                            // one-line break, the first line ends just before it. The part from
                            // the dot onward goes to the second line, ellipsized in the middle to
                            // one line width.
                            if (dotIndex in 1 until actualTextLength) {
                                actualTextLength = dotIndex
                            }
                            val right = TextUtils.ellipsize(text.substring(actualTextLength), paint, avaWidth.toFloat(), TextUtils.TruncateAt.MIDDLE)
                            val left = text.substring(0, actualTextLength)
                            text = left + "\n" + right
                        }
                    }
                }
                val spannableString = SpannableString(text)
                val highlightColor = ColorResolver.getAttrColor(context, ColorTokens.couiColorPrimary)
                val keywordLength = keyword.length
                // Matches are searched in a lowercase copy with the line break removed, so a
                // keyword split across the two lines is still found; offsets are then shifted back
                // onto the text that keeps the break.
                if (keyword.isNotEmpty() && spannableString.isNotEmpty()) {
                    var lowerText = spannableString.toString().lowercase(Locale.getDefault())
                    val lineBreakIndex = lowerText.indexOf("\n")
                    if (lineBreakIndex > 0) {
                        lowerText = lowerText.replace("\n", "")
                    }
                    var from = 0
                    while (from < lowerText.length) {
                        val lowerKeyword = keyword.lowercase(Locale.getDefault())
                        var matchStart = lowerText.indexOf(lowerKeyword, from)
                        if (matchStart >= 0) {
                            from = spannableString.length
                            var matchEnd = matchStart + keywordLength
                            val nextIndex = matchStart + 1
                            // 匹配区间包含或位于换行符之后时，需要补偿换行符的位置
                            if (nextIndex <= lineBreakIndex && lineBreakIndex <= matchEnd
                                || lineBreakIndex > 0 && lineBreakIndex <= matchStart) {
                                // For "ab\ncd" and keyword "cd", lowerText is "abcd" and the match
                                // starts at 2, at the break. The end therefore moves from 4 to 5
                                // and the start below from 2 to 3, colouring "cd".
                                matchEnd++
                            }
                            // from stays clamped to the text length, so a shifted end past the
                            // last character still gives a valid span; otherwise the next search
                            // resumes after this match.
                            if (matchEnd <= from) {
                                from = matchEnd
                            }
                            if (lineBreakIndex > 0 && lineBreakIndex <= matchStart) {
                                matchStart = nextIndex
                            }
                            spannableString.setSpan(ForegroundColorSpan(highlightColor), matchStart, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            continue
                        }
                        // No further match, so the loop ends.
                        from = lowerText.length
                    }
                }
                // Ranges from PinyinUtils.findMatchRanges on the final text are coloured as well;
                // their y is inclusive, hence the +1.
                val flotCoverList = PinyinUtils.findMatchRanges(text, keyword)
                flotCoverList.forEach { spannableString.setSpan(ForegroundColorSpan(highlightColor), it.x, it.y + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                view.text = spannableString
            }
            else -> {
                val listener = payload as StatisticUpLoadListener
                val request = extra as Request.Builder

                // The request is sent asynchronously on StatisticUploader.httpClient, and the
                // listener learns the outcome only through UploadCallback.
                StatisticUploader.httpClient.newCall(request.build())
                    .enqueue(UploadCallback(listener))
            }
        }
    }
}

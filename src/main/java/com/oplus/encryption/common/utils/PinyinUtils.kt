package com.oplus.encryption.common.utils

import android.graphics.Point
import android.text.TextUtils
import java.util.Locale

object PinyinUtils {

    /**
     * Convert Chinese characters to pinyin
     *
     * @param content string to be converted
     *
     * @return PinyinInfo object
     */
    fun toPinyin(content: String): PinyinInfo {
        val pinyinBuilder = StringBuilder("")
        val tokens = HanziToPinyin.getInstance().getTokens(content)
        val cherFirstSb = StringBuilder()
        for (i in tokens.indices) {
            // type 2 marks a token that was converted to pinyin
            if (tokens[i].type == 2) {
                tokens[i].target?.let {
                    // Each syllable is capitalised, e.g. "zhang" and "san" give "ZhangSan" with
                    // initials "ZS". matchesAbbreviation relies on these capitals to find where
                    // syllables start.
                    val pinyin = it[0].toString().uppercase(Locale.ROOT) + it.substring(1, it.length).lowercase(Locale.ROOT)
                    pinyinBuilder.append(pinyin)
                    cherFirstSb.append(it[0].toString().uppercase(Locale.ROOT))
                }
            } else if (pinyinBuilder.isNotEmpty() && pinyinBuilder.last() != '/') {
                 // Separate different Chinese words with '/'
                 pinyinBuilder.append('/')
             }
        }
        return PinyinInfo(pinyinBuilder.toString(), cherFirstSb.toString())
    }

    /**
     * Determine whether the abbreviation matches the specified pinyin
     */
    fun matchesAbbreviation(pinyin: String, abbr: String): Boolean {
        if (pinyin.length < abbr.length) {
            return false
        }

        // abbr is not lowercased, so only an all-lowercase abbr can match. An empty abbr always
        // matches.
        val head = pinyin.substring(0, abbr.length).lowercase()
        if (head == abbr) {
            return true
        }

        var offset = -1
        val chars = pinyin.toCharArray()
        // Searching from index 1 skips the capital at index 0, so each recursion drops at least
        // one character and the recursion ends. E.g. "ZhangSan" with "san" retries on "San".
        for (i in 1 until chars.size) {
            if (Character.isUpperCase(chars[i])) {
                offset = i
                break
            }
        }

        if (offset < 0) {
            return false
        }

        return matchesAbbreviation(pinyin.substring(offset, pinyin.length), abbr)
    }

    /**
     * Get matching ranges of keywords and content
     *
     * @param content content
     * @param query Search keywords
     * @return match range
     */
    fun findMatchRanges(content: String, query: String): ArrayList<Point> {
        val result = ArrayList<Point>()

        val key = content.lowercase().toCharArray()
        var keyword = query.lowercase()
        var nameLength = 0
        val point = Point()
        for (i in key.indices) {
            val hanziChar = HanziToPinyin.getInstance()
            val headChar = key[i].toString()
            // get the pinyin of the current character; only a transliterated Chinese character counts
            var pinyin: String? = headChar
            var isPinyin = false
            // Characters below 0x80 are never transliterated, so any ASCII character ends a
            // running match.
            if (key[i].code >= 0x80) {
                if (key[i].code >= 0x250 && key[i].code !in 0x1E00 until 0x1EFF) {
                    val transChar = hanziChar.transliterator!!.transliterate(headChar)
                    if (!TextUtils.isEmpty(transChar) && !TextUtils.equals(headChar, transChar)) {
                        pinyin = transChar
                        isPinyin = true
                    }
                } else {
                    hanziChar.fallbackTransliterator?.let { pinyin = it.transliterate(headChar) }
                }
            }

            // check query matches current pinyin
            if (isPinyin) {
                val matchingPinyin = pinyin?.lowercase(Locale.ROOT)
                if (matchingPinyin.isNullOrEmpty()) {
                    // no pinyin: keep the current match state
                    continue
                } else if (keyword.length > matchingPinyin.length &&
                        keyword.substring(0, matchingPinyin.length) == matchingPinyin) {

                    // A syllable that lies wholly inside the keyword is consumed, and the next
                    // character must match the rest. x marks where the run began.
                    if (nameLength == 0) {
                        point.x = i
                    }
                    nameLength += matchingPinyin.length

                    keyword = keyword.substring(matchingPinyin.length, keyword.length)
                    // the rest of the keyword has to match the following characters
                    continue
                } else if (keyword.length <= matchingPinyin.length &&
                        matchingPinyin.substring(0, keyword.length) == keyword) {

                    if (nameLength == 0) {
                        point.x = i
                    }
                    // The keyword ends within this syllable, so the start and end character
                    // indices are recorded. E.g. "张三" with "zhangs" gives (0, 1).
                    point.y = i
                    // A copy is stored because point is reused for later matches.
                    result.add(Point(point.x, point.y))
                    keyword = query.lowercase()
                } else {
                    keyword = query.lowercase()
                }
            } else {
                keyword = query.lowercase()
            }

            // Any outcome other than consuming a syllable restarts the search with the full query.
            nameLength = 0
        }
        return result
    }
}

/*
 * Orders names for sorting by a key made from the first element of HanziToPinyin.toPinyin's
 * result, or "#" when that result is empty, and falls back to a digit-aware comparison of the raw
 * names when the keys tie. compareNames is the entry point; the private helpers serve only its
 * fallback. All calls through the shared instance use one Chinese-locale Collator.
 */
package com.oplus.encryption.common

import com.oplus.encryption.common.utils.HanziToPinyin
import java.text.Collator
import java.util.Locale

class NameToPinyinComparatorGenerator {

    private val collator = Collator.getInstance(Locale.CHINA)

    companion object {

        val instance: NameToPinyinComparatorGenerator = NameToPinyinComparatorGenerator()

    }

    // Compares character by character, treating runs of digits as numbers.
    private fun compareDigitAware(s1: String, s2: String): Int {
        val n1 = s1.length
        val n2 = s2.length
        val lim = minOf(n1, n2)
        var i = 0
        while (i < lim) {
            val c1 = s1[i]
            val d1 = c1 in '0'..'9'
            val c2 = s2[i]
            val d2 = c2 in '0'..'9'
            if (d1 && d2) {
                val r1 = digitRunAt(i, s1)
                val r2 = digitRunAt(i, s2)
                val c = if (r1 == r2) 0 else {
                    // Values compare by stripped length first: "a9" vs "a10" gives 1 - 2 = -1, so
                    // "a9" sorts first.
                    val t1 = r1.stripLeadingZeros()
                    val t2 = r2.stripLeadingZeros()
                    if (t1.length == t2.length) {
                        // Equal values: the run with more leading zeros sorts first
                        var c = r2.length - r1.length
                        for (t in t1.indices) {
                            if (t1[t] != t2[t]) {
                                c = t1[t] - t2[t]
                                break
                            }
                        }
                        c
                    } else {
                        t1.length - t2.length
                    }
                }
                if (c != 0) return c
                // c is 0 only when both runs are the same string, so skipping r1.length stays
                // aligned in both strings.
                i += r1.length
            } else if (s1[i] == s2[i]) {
                ++i
            } else {
                // Reached when the characters differ and at least one is not a digit; only that
                // single character pair is collated.
                return collator.compare(s1.substring(i, i + 1), s2.substring(i, i + 1))
            }
        }
        // When one name is a prefix of the other, the shorter name sorts first.
        return n1 - n2
    }

    /**
     * Returns the maximal run of ASCII digits starting at i; the caller guarantees s[i] is a
     * digit.
     */
    private fun digitRunAt(
        i: Int,
        s: String
    ): String {
        var e = i + 1
        while (e < s.length) {
            val c = s[e]
            if (c in '0'..'9') {
                ++e
            } else {
                break
            }
        }
        return s.substring(i, e)
    }

    /**
     * An all-zero run becomes "", so "000" and "0" tie on value and then fall to the leading-zero
     * rule: c = 1 - 3 = -2.
     */
    private fun String.stripLeadingZeros(): String {
        for (i in indices) {
            if (this[i] != '0') {
                return substring(i, length)
            }
        }
        return ""
    }

    fun compareNames(
        name1: String,
        name2: String,
    ): Int {
        var result = 0
        if (name1 == name2) return 0
        val name1Pinyin = HanziToPinyin.toPinyin(name1).firstOrNull()?.toString() ?: "#"
        val name2Pinyin = HanziToPinyin.toPinyin(name2).firstOrNull()?.toString() ?: "#"
        val is1st = name1Pinyin.first().isLetter()
        val is2nd = name2Pinyin.first().isLetter()
        // Names starting with a letter sort after the others
        result = if (is1st && is2nd) {
            collator.compare(name1Pinyin, name2Pinyin)
        } else if (is1st || is2nd) {
            if (is1st) 1 else -1
        } else 0
        if (result == 0) {
            result = compareDigitAware(name1, name2)
        }
        return result
    }

}

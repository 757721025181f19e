/*
 * Turns text into tokens for pinyin spelling. ASCII and accented Latin characters are gathered
 * into runs, whitespace ends a run, and every other character becomes its own token. The two ICU
 * transliterators are built once, in a lazily created singleton.
 */
package com.oplus.encryption.common.utils

import android.icu.text.Transliterator

/**
 * Splits text into tokens and spells Chinese characters in pinyin through the platform's ICU
 * transliterators. Token types: 1 Latin text, 2 a character given in pinyin, 3 anything else.
 */
class HanziToPinyin private constructor() {
    /**
     * An ICU compound id, applied left to right: Han to Latin using name readings, then accents
     * removed to ASCII, then upper case. It is null when the platform rejects the id.
     */
    val transliterator: Transliterator? = create("Han-Latin/Names; Latin-Ascii; Any-Upper")
    /**
     * Used only for accented Latin, to strip it to ASCII.
     */
    val fallbackTransliterator: Transliterator? = create("Latin-Ascii")

    class Token(val type: Int, val source: String, val target: String?)

    fun getTokens(input: String): ArrayList<Token> {
        val tokens = ArrayList<Token>()
        val latin = StringBuilder()
        fun flushLatin() {
            if (latin.isNotEmpty()) {
                tokens.add(Token(LATIN, latin.toString(), latin.toString()))
                latin.setLength(0)
            }
        }
        // Iterates UTF-16 chars, so a character outside the BMP arrives as two surrogates, and
        // each of them goes through the branches below on its own.
        for (ch in input) {
            val text = ch.toString()
            when {
                // Whitespace ends the current run and is itself dropped, so "ab c" gives the Latin
                // tokens "ab" and "c".
                Character.isWhitespace(ch) -> flushLatin()
                ch.code < 0x80 -> latin.append(ch)
                // Latin-1, Latin Extended and Latin Extended Additional join the run after
                // stripping, e.g. "é" is appended as "e".
                ch.code < 0x250 || ch.code in 0x1E00 until 0x1EFF ->
                    latin.append(fallbackTransliterator?.transliterate(text) ?: text)
                else -> {
                    flushLatin()
                    val target = transliterator?.transliterate(text)
                    // A character the transliterator leaves unchanged or empties becomes UNKNOWN
                    // with a null target, so toPinyin keeps its source text.
                    if (target.isNullOrEmpty() || target == text) {
                        tokens.add(Token(UNKNOWN, text, null))
                    } else {
                        tokens.add(Token(PINYIN, text, target))
                    }
                }
            }
        }
        // Emits a Latin run that reaches the end of the input.
        flushLatin()
        return tokens
    }

    companion object {
        const val LATIN = 1
        const val PINYIN = 2
        const val UNKNOWN = 3
        /**
         * by lazy is synchronized by default, so concurrent first calls still create a single
         * instance.
         */
        private val sInstance by lazy { HanziToPinyin() }

        @JvmStatic
        fun getInstance(): HanziToPinyin = sInstance

        /**
         * The text with Chinese characters spelled in pinyin and other characters kept.
         */
        fun toPinyin(text: String): String =
            getInstance().getTokens(text).joinToString("") { it.target ?: it.source }

        /**
         * Returns null instead of throwing when ICU does not know the id; the callers then fall
         * back to the raw text.
         */
        private fun create(id: String): Transliterator? = try {
            Transliterator.getInstance(id)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}

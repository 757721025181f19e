/*
 * Immutable pair of a pinyin string and its first-character string, with data-class equality.
 */
package com.oplus.encryption.common.utils

data class PinyinInfo (
    val pinyin: String,
    val firstChar: String
)

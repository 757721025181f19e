/*
 * Blocks typed or pasted file-name text that contains a path-reserved symbol or matches the shared
 * emoji pattern. It reports the cause through the owning dialog's showErrorMessage (code 1 for
 * symbols, code 2 for emoji) and then discards the edit.
 */
package com.oplus.encryption.main.view

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.oplus.encryption.main.utils.EmojiRegexBuilder
import java.util.regex.Pattern

class FileNameInputFilter(val dialog: TextInputDialog) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        var charSequence = source

        // symbol pattern, built lazily
        if (!TextUtils.isEmpty(charSequence)) {
            if (EmojiRegexBuilder.symbolPattern == null) {
                // The pattern is cached on the shared EmojiRegexBuilder object so every filter
                // reuses one compiled copy. It matches any backslash, slash, *, :, ?, <, >, | or
                // double quote.
                EmojiRegexBuilder.symbolPattern = Pattern.compile(".*[\\\\/*:?<>|\"]+?.*")
            }
            if (EmojiRegexBuilder.symbolPattern!!.matcher(charSequence!!).find()) {
                dialog.showErrorMessage(1)
                if (dest != null) {
                    // Returning the text the edit would replace leaves the field unchanged; for a
                    // plain insert dstart equals dend, so this is an empty string.
                    charSequence = dest.subSequence(dstart, dend)
                }
                // Returning here skips the emoji check, so only code 1 is reported when both kinds
                // match.
                return charSequence
            }
        }

        // emoji pattern, built lazily
        if (!TextUtils.isEmpty(charSequence)) {
            if (EmojiRegexBuilder.emojiPattern == null) {
                EmojiRegexBuilder.emojiPattern = Pattern.compile(EmojiRegexBuilder.emojiRegex.toString())
            }
            if (EmojiRegexBuilder.emojiPattern!!.matcher(charSequence!!).find()) {
                dialog.showErrorMessage(2)
                if (dest != null) {
                    charSequence = dest.subSequence(dstart, dend)
                }
            }
        }
        return charSequence
    }
}

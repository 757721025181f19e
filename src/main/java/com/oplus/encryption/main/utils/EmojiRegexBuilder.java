/*
 * Builds, in a static initializer, one alternation regex string for emoji and related symbols. It
 * starts from a base set of single characters, BMP ranges and surrogate-pair ranges, then appends
 * extra one-character classes and finally the keycap-asterisk sequence. The builder must be
 * complete before any Pattern is compiled from it.
 */
package com.oplus.encryption.main.utils;

import java.util.regex.Pattern;

public final class EmojiRegexBuilder {
    public static Pattern emojiPattern;
    public static Pattern symbolPattern;
    /**
     * Java regex reads a surrogate pair inside a character class as one supplementary code point,
     * so each paired range matches a block of characters outside the BMP.
     */
    public static final StringBuilder emojiRegex = new StringBuilder("⭕|⭐|[\u2600-\u27FF]|[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDD00-\uD83E\uDFFF]|[\u2600-\u27FF]|[\uE000-\uF8FF]");

    static {
        appendCharClass(emojiRegex, "\u00ae");
        appendCharClass(emojiRegex, "\u00a9");
        appendCharClass(emojiRegex, "\u20e3");
        appendCharClass(emojiRegex, "\u2122");
        appendCharClass(emojiRegex, "\u2196-\u2199");
        appendCharClass(emojiRegex, "\u23e9");
        appendCharClass(emojiRegex, "\u23ea");
        appendCharClass(emojiRegex, "\u23eb");
        appendCharClass(emojiRegex, "\u23ec");
        appendCharClass(emojiRegex, "\u231b");
        appendCharClass(emojiRegex, "\u23f3");
        appendCharClass(emojiRegex, "\u23f9");
        appendCharClass(emojiRegex, "\u23f8");
        appendCharClass(emojiRegex, "\u23fa");
        appendCharClass(emojiRegex, "\u231a");
        appendCharClass(emojiRegex, "\u23f0");
        appendCharClass(emojiRegex, "\u2328");
        appendCharClass(emojiRegex, "\u25aa");
        appendCharClass(emojiRegex, "\u25b6");
        appendCharClass(emojiRegex, "\u25c0");
        appendCharClass(emojiRegex, "\u25fd");
        appendCharClass(emojiRegex, "\u25fe");
        appendCharClass(emojiRegex, "\u2b1b");
        appendCharClass(emojiRegex, "\u2b1c");
        appendCharClass(emojiRegex, "\u2b05-\u2b07");
        appendCharClass(emojiRegex, "\u303d");
        appendCharClass(emojiRegex, "\u3297");
        appendCharClass(emojiRegex, "\u3299");
        appendCharClass(emojiRegex, "\ufe0f");
        // Added without brackets so it matches the whole three-character sequence. The asterisk is
        // escaped because a bare * would be read as a quantifier.
        emojiRegex.append("|\\*\ufe0f\u20e3");
    }

    public static void appendCharClass(StringBuilder sb, String str) {
        sb.append("|[").append(str).append("]");
    }
}

/*
 * Callers set the unit suffix fields and the direction flag. formatSize then divides the byte
 * count by 1024 until it fits a unit and formats the number through formatDecimal in the default
 * locale.
 */
package format

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats byte counts with the unit suffixes it is given (1024 per step, two decimals above bytes).
 */
class SizeFormatter {
    @JvmField
    var decimalText: String? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var showDirectionNormal = true

    @JvmField
    var byteShort: String? = null

    @JvmField
    var kilobyteShort: String? = null

    @JvmField
    var megabyteShort: String? = null

    @JvmField
    var gigabyteShort: String? = null

    @JvmField
    var terabyteShort: String? = null

    @JvmField
    var petabyteShort: String? = null

    /** [value] in the [pattern], with the current locale's digits and separators. */
    fun formatDecimal(pattern: String, value: Double): String =
        DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.getDefault())).format(value)

    fun formatSize(size: Long): String {
        val units = arrayOf(byteShort, kilobyteShort, megabyteShort, gigabyteShort, terabyteShort, petabyteShort)
        var value = size.toDouble()
        var index = 0
        // The loop stops at the last unit, so past petabytes only the number grows. For example,
        // 1536 bytes gives 1.50 with the kilobyte suffix.
        while (value >= 1024 && index < units.size - 1) {
            value /= 1024
            index++
        }
        val number = if (index == 0) formatDecimal("0", value) else formatDecimal("0.00", value)
        // When showDirectionNormal is false, the suffix comes before the number, still separated
        // by a space.
        return if (showDirectionNormal) "$number ${units[index]}" else "${units[index]} $number"
    }
}

/*
 * Helpers that build strings and write them to logs, plus one cursor read and one arithmetic sum.
 * Most take a prefix or an existing StringBuilder, append values through StringBuilder.append, and
 * return or log the result. Helpers that take a builder from the caller append to it, so the same
 * builder cannot be reused later without its earlier text.
 */
@file:JvmName("StringUtilsKt")

package app.log

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.TableInfo
import com.oplus.encryption.common.EncryptionLog
import app.support.CommonUtils

/**
 * Adds plus and subtracts both minus values, for example 10 + 5 - 3 - 2 gives 10.
 */
fun netTotal(value: Int, plus: Int, minus1: Int, minus2: Int) = value + plus - minus1 - minus2

/**
 * Reads columnName from the cursor's current row and throws NullPointerException with the text
 * "<message> must not be null" when that value is null.
 */
fun readColumn(cursor: Cursor, columnName: String, message: String): String {
    val value: String? = cursor.getString(cursor.getColumnIndex(columnName))
    return value ?: throw NullPointerException("$message must not be null")
}

/**
 * Appends to the caller's builder, so the returned string keeps any text the builder already held
 * before the RecyclerView details.
 */
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder) =
    builder.append(" ").append(view).append(", adapter:").append(view.adapter).append(", layout:")
        .append(view.layoutManager).append(", context:").append(view.context).toString()

fun concatInt(prefix: String, value: Int) = StringBuilder(prefix).append(value).toString()

fun concatIntAndString(prefix: String, value: Int, suffix: String) = StringBuilder(prefix).append(value).append(suffix).toString()

fun concatLong(prefix: String, value: Long) = StringBuilder(prefix).append(value).toString()

fun concatFragment(prefix: String, fragment: Fragment, suffix: String) = StringBuilder(prefix).append(fragment).append(suffix).toString()

fun concatObject(prefix: String, value: Any?) = StringBuilder(prefix).append(value).toString()

fun concatThree(first: String, second: String, third: String) = first + second + third

fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String) = builder.append(value).append(suffix).toString()

fun appendStringAndChar(builder: StringBuilder, text: String, char: Char) = builder.append(text).append(char).toString()

fun newBuilder(text: String) = StringBuilder().append(text)

/**
 * Stores entry under key, replacing any earlier entry for that key, then returns a new empty set
 * with the given initial capacity that has no link to the map.
 */
fun <T> putAndCreateSet(map: HashMap<String, TableInfo.Column>, key: String, entry: TableInfo.Column, capacity: Int): HashSet<T> {

    map[key] = entry

    return HashSet(capacity)
}

/**
 * A null exception message is appended as the text "null", and the caller's builder keeps the
 * appended message.
 */
fun logExceptionWithTag(e: Exception, builder: StringBuilder, tag : String) = EncryptionLog.error(tag, builder.append(e.message).toString())

fun logEncryptedMessage(prefix: String, message: String?, tag: String) = EncryptionLog.error(tag, StringBuilder(prefix).append(message).toString())

/**
 * Logs at debug level, while the other EncryptionLog helpers here log at error level.
 */
fun logEncryptedFlag(prefix: String, flag: Boolean, tag: String) = EncryptionLog.debug(tag, StringBuilder(prefix).append(flag).toString())

fun logCloudIo(builder: StringBuilder, text: String, tag : String) = EncryptionLog.error(tag, builder.append(text).toString())

fun concatAll(first: String, second: String, third : String) = StringBuilder(first).append(second).append(third).toString()

/**
 * Writes through CommonUtils.logDebug, not EncryptionLog.
 */
fun logKotlinError(e: Exception, builder: StringBuilder, tag : String) {
    CommonUtils.logDebug(tag, builder.append(e.message).toString())
}

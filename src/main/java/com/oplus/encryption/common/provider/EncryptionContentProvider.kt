/*
 * Lets other apps read the "file" table of AppDataBase and a share DAO cursor through a
 * ContentProvider, and delete rows from the "file" table. UriMatcher codes route each call: code 1
 * maps to the "file" table and code 6 to the share DAO's full cursor. insert, update and getType
 * return null or 0 and touch no data. The database is reached through AppDataBase.instance on each
 * call, not set up in onCreate.
 */
package com.oplus.encryption.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.AppDataBase
import androidx.sqlite.db.SupportSQLiteQueryBuilder

class EncryptionContentProvider : ContentProvider() {
    companion object {
        private const val TAG = "EncryptionContentProvider"

        @JvmField
        val uriMatcher = UriMatcher(-1)

        init {
            uriMatcher.addURI("com.oplus.encyptionserver", "file", 1)
            uriMatcher.addURI("com.oplus.encyptionserver", "file_exit", 6)
        }
    }

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * The parameters fullWriteAuths and realFile become the selection arguments and the sort order
     * of the "file" query. An unmatched URI is logged and null is returned.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selectionBase: String?,
        fullWriteAuths: Array<out String>?,
        realFile: String?
    ): Cursor? {
        EncryptionLog.verbose(
            TAG,
            "[query] uri = " + uri + " selection = " + selectionBase
        )
        var cursorObject: Cursor? = null

        when (EncryptionContentProvider.uriMatcher.match(uri)) {
            6 ->
                cursorObject = AppDataBase.instance.getShareDao().queryAllCursor()

            1 -> {
                //the call get files from file table .
                if (TextUtils.equals(this.getCallingPackage(), "com.android.settings")) {
                    // Selection from Settings is compared with all whitespace removed
                    val selectionWithoutSpace = selectionBase?.filterNot {
                        it.isWhitespace()
                    }
                    // For a Settings caller, "image_deleted = 0" becomes "image_deleted=0" and
                    // returns the share DAO cursor instead of a "file" query. A null selection or
                    // any other text falls through to the query below.
                    if (TextUtils.equals(
                            selectionWithoutSpace,
                            "image_deleted=0"
                        )
                    ) {
                        cursorObject = AppDataBase.instance.getShareDao().queryAllCursor()
                        EncryptionLog.verbose(
                            TAG,
                            "[query]  end"
                        )
                        return cursorObject
                    }
                }
                // The caller's projection, selection, arguments and order are passed to the query
                // as given.
                val sqlBuilder = SupportSQLiteQueryBuilder.builder("file")
                    .columns(projection)
                    .selection(selectionBase, fullWriteAuths)
                    .orderBy(realFile)
                cursorObject =
                    AppDataBase.instance.openHelper.readableDatabase
                        .query(sqlBuilder.create())
            }
            else -> EncryptionLog.error(
                TAG,
                "[query] Unknown URI $uri"
            )
        }
        EncryptionLog.verbose(
            TAG,
            "[query]  end"
        )
        return cursorObject
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        return null
    }

    /**
     * Only code 1 deletes, directly on the "file" table, and returns the number of rows removed.
     * Any other URI is logged and reports 0.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        EncryptionLog.debugKeyed(
            TAG,
            "delete uri =", uri?.toString()
        )
        var result = 0
        when (EncryptionContentProvider.uriMatcher.match(uri)) {
            1 -> {
                result =
                    AppDataBase.instance.openHelper.writableDatabase
                        .delete(
                            "file",
                            selection,
                            selectionArgs
                        )
            }
            else ->
                EncryptionLog.error(
                    TAG,
                    "[delete] Unknown URI : $uri"
                )
        }
        return result
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}

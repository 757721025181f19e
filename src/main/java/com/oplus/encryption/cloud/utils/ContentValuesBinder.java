/*
 * Adapts EncryptionUtils.copyMediaValues into a java.util.function.Function over DataInfo: each
 * apply call hands the shared ContentValues and the given DataInfo to that helper and returns the
 * same DataInfo, so it can sit in a map-style chain.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;

import app.dbutil.EncryptionUtils;
import com.oplus.encryption.db.DataInfo;

import java.util.function.Function;

public final class ContentValuesBinder implements Function {
    @Override
    public final Object apply(Object obj) {
        DataInfo dataInfo = (DataInfo) obj;
        ContentValues contentValues = this.values;
        // Both branches make the same call, so mode does not change what is written, and an
        // argument that is not a DataInfo fails at the cast with ClassCastException.
        switch (this.mode) {
            case 0:
                EncryptionUtils.copyMediaValues(contentValues, dataInfo);
                return dataInfo;

            default:
                EncryptionUtils.copyMediaValues(contentValues, dataInfo);
                return dataInfo;
        }
    }

    public ContentValuesBinder(ContentValues contentValues, int mode) {
        this.mode = mode;
        values = contentValues;
    }
    public final int mode;
    public final ContentValues values;
}

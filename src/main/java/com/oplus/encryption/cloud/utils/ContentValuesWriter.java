/*
 * Function callback that hands the shared ContentValues and each DataInfo to
 * EncryptionUtils.copyMediaValues and returns the DataInfo unchanged for chaining.
 */
package com.oplus.encryption.cloud.utils;

import android.content.ContentValues;

import app.dbutil.EncryptionUtils;
import com.oplus.encryption.db.DataInfo;

import java.util.function.Function;

public final class ContentValuesWriter implements Function {
    @Override
    public final Object apply(Object obj) {
        DataInfo dataInfo = (DataInfo) obj;
        int i = mode;
        ContentValues values = this.values;
        // All three branches make the same call, so the mode value, whatever it is, does not
        // change what is written to values.
        switch (i) {
            case 0:
                EncryptionUtils.copyMediaValues(values, dataInfo);
                return dataInfo;

            case 1:
                EncryptionUtils.copyMediaValues(values, dataInfo);
                return dataInfo;

            default:
                EncryptionUtils.copyMediaValues(values, dataInfo);
                return dataInfo;
        }
    }

    public final int mode;
    public final ContentValues values;

    public ContentValuesWriter(ContentValues contentValues, int mode) {
        this.mode = mode;
        this.values = contentValues;
    }
}

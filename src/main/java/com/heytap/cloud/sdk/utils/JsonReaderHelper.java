/*
 * Streams a possibly large array without loading it whole. open(uri) opens a read-only file
 * descriptor, wraps it in a lenient Gson JsonReader and steps past the opening bracket. Callers
 * then loop on hasNext() and readNextJsonObject(), and finish with close(). The reader and
 * descriptor live in fields that every method shares, so one instance serves one uri at a time.
 */
package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a JSON array of objects from a uri one object at a time, the counterpart of
 * JsonWriterHelper.
 */
public class JsonReaderHelper {
    private static final String TAG = "JsonReaderHelper";
    private final Context mContext;
    private ParcelFileDescriptor mPFD;
    private JsonReader mJsonReader;

    public JsonReaderHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Any failure after the descriptor is obtained falls through to close(), which leaves both
     * fields null so that hasNext() then answers false.
     */
    public boolean open(Uri uri) {
        if (mContext == null || uri == null) {
            CloudLog.e(TAG, "open context or uri is null");
            return false;
        }
        try {
            mPFD = mContext.getContentResolver().openFileDescriptor(uri, "r");
            if (mPFD != null) {
                mJsonReader = new JsonReader(new FileReader(mPFD.getFileDescriptor()));
                mJsonReader.setLenient(true);
                // Consumes the opening bracket, so a file whose top level is not an array throws
                // here and open returns false.
                mJsonReader.beginArray();
                return true;
            }
            CloudLog.e(TAG, "open, mPFD is null, uri = " + uri);
        } catch (Exception ex) {
            CloudLog.e(TAG, "open, uri = " + uri + ", e = " + ex);
        }
        close();
        return false;
    }

    public boolean hasNext() {
        try {
            // The reader is null before open or after close, which gives false rather than an
            // exception.
            return mJsonReader != null && mJsonReader.hasNext();
        } catch (IOException ex) {
            CloudLog.e(TAG, "hasNext e = " + ex);
            return false;
        }
    }

    /**
     * The next object of the array; null when it cannot be read or is no object.
     */
    public JsonObject readNextJsonObject() {
        try {
            // parseReader consumes one whole element and advances the stream to the next entry, so
            // a non-object entry such as a number is skipped. Before open, the null reader makes
            // this throw, and the catch returns null.
            JsonElement element = JsonParser.parseReader(mJsonReader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception ex) {
            CloudLog.e(TAG, "readNextJsonObject e = " + ex);
            return null;
        }
    }

    public void close() {
        try {
            if (mJsonReader != null) {
                mJsonReader.close();
            }
            if (mPFD != null) {
                mPFD.close();
            }
        } catch (IOException ex) {
            CloudLog.e(TAG, "close e = " + ex);
        }
        // Cleared even when closing threw, so a repeated close does nothing and a later open
        // starts fresh.
        mJsonReader = null;
        mPFD = null;
    }
}

/*
 * Streams JSON objects into the target of a content URI as one JSON array. open() gets a writable
 * file descriptor from the content resolver, wraps it in a lenient Gson JsonWriter and writes the
 * opening bracket. The two append methods then write objects as raw JSON values and flush after
 * each call. close() ends the array, flushes, and releases the descriptor and writer. The writer
 * and descriptor fields are the shared state, so appends only succeed between a successful open()
 * and the next close().
 */
package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.oplus.encryption.cloud.utils.CloudLog;

import java.io.FileDescriptor;
import java.io.FileWriter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

public class JsonWriterHelper {
    private static final String TAG = "JsonWriterHelper";
    private Context mContext;
    private Uri mUri = null;
    private ParcelFileDescriptor mPFD = null;
    private JsonWriter mJsonWriter = null;

    public JsonWriterHelper(Context context) {
        this.mContext = context;
    }

    public boolean open(Uri uri) {
        if (mContext == null) {
            CloudLog.e(TAG, "open context is null !");
            return false;
        }

        if (uri == null) {
            CloudLog.e(TAG, "open uri is null !");
            return false;
        }
        mUri = uri;

        try {
            // Mode "wa" opens for writing in append mode, so new bytes go after whatever the
            // target already holds instead of replacing it.
            mPFD = mContext.getContentResolver().openFileDescriptor(mUri, "wa");
            if (mPFD == null) {
                CloudLog.e(TAG, "open, mPFD is null, uri = " + mUri);
            } else {
                FileDescriptor fd = mPFD.getFileDescriptor();
                FileWriter fileWriter = new FileWriter(fd);
                mJsonWriter = new JsonWriter(fileWriter);
                mJsonWriter.setLenient(true);
                // The bracket is written once here, so every later append lands inside this single
                // array, which close() ends with endArray().
                mJsonWriter.beginArray();
                return true;
            }
        } catch (Exception ex) {
            CloudLog.e(TAG, "open, exception " + "uri = " + mUri + ", e = " + ex);
        }

        // This is reached on a null descriptor or any exception; close() releases whatever was
        // opened and nulls both fields, so later appends fail the null-writer check and return
        // false.
        close();

        return false;
    }

    public boolean appendJsonArrayToFile(JsonArray jsonArray) {
        if (jsonArray == null) {
            CloudLog.e(TAG, "appendJsonArrayToFile jsonArray is null, uri = " + mUri);
            return false;
        }

        if (mJsonWriter == null) {
            CloudLog.e(TAG, "appendJsonArrayToFile mJsonWriter is null, uri = " + mUri);
            return false;
        }

        int size = jsonArray.size();
        CloudLog.i(TAG, "appendJsonArrayToFile, size = " + size);
        boolean bError = false;
        JsonObject jsonObject;
        try {
            for (int i = 0; i < size; i++) {
                // Elements that are not objects (numbers, strings, nested arrays, JsonNull) are
                // logged and skipped rather than failing the call; for [{"a":1}, 5] only the first
                // element is written.
                jsonObject = jsonArray.get(i).isJsonObject() ? jsonArray.get(i).getAsJsonObject() : null;
                if (jsonObject != null) {
                    mJsonWriter.jsonValue(jsonObject.toString());
                } else {
                    CloudLog.e(TAG, "appendJsonArrayToFile jsonObject is null, i = " + i + ", uri = " + mUri);
                }
            }
            // If an exception stops the loop partway, the method returns false but the elements
            // already handed to the writer stay in the output.
            mJsonWriter.flush();
        } catch (Exception ex) {
            bError = true;
            CloudLog.e(TAG, "appendJsonArrayToFile e = " + ex + ", uri = " + mUri);
        }

        return !bError;
    }

    public boolean appendJsonObjectToFile(JsonObject jsonObject) {
        if (jsonObject == null) {
            CloudLog.e(TAG, "appendJsonObjectToFile jsonArray is null, uri = " + mUri);
            return false;
        }

        if (mJsonWriter == null) {
            CloudLog.e(TAG, "appendJsonObjectToFile mJsonWriter is null, uri = " + mUri);
            return false;
        }

        boolean bError = false;
        try {
            // jsonValue copies the serialized text as-is, and the writer adds the comma separating
            // it from earlier array elements.
            mJsonWriter.jsonValue(jsonObject.toString());
            mJsonWriter.flush();
        } catch (Exception ex) {
            bError = true;
            CloudLog.e(TAG, "appendJsonObjectToFile e = " + ex + ", uri = " + mUri);
        }

        return !bError;
    }

    public void close() {
        if (mJsonWriter != null) {
            try {
                // endArray() closes the array opened in open(); it must run before the writer and
                // descriptor are closed.
                mJsonWriter.endArray();
                mJsonWriter.flush();
            } catch (Exception ex) {
                CloudLog.e(TAG, "close endArray, e = " + ex + ", uri = " + mUri);
            }
        }

        if (mPFD != null) {
            try {
                mPFD.close();
            } catch (Exception ex) {
                CloudLog.e(TAG, "close mPFD Exception, e = " + ex + ", uri = " + mUri);
            }
        }

        if (mJsonWriter != null) {
            try {
                mJsonWriter.close();
            } catch (Exception ex) {
                CloudLog.e(TAG, "close mJsonWriter Exception, e = " + ex + ", uri = " + mUri);
            }
        }
        // Both fields are nulled even if a close step threw, so a second close() skips endArray()
        // and writes no extra bracket.
        mJsonWriter = null;
        mPFD = null;
    }

    /**
     * This returns the last URI passed to open(), even after close() or a failed open(), because
     * mUri is set before the descriptor is requested.
     */
    public Uri getUri() {
        return mUri;
    }
}

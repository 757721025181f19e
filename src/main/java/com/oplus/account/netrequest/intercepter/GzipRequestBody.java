/*
 * Wraps a request body and gzip-compresses whatever the delegate writes, keeping the delegate's
 * content type.
 */
package com.oplus.account.netrequest.intercepter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;

import okio.Okio;

/**
 * GzipRequestBody
 */
public final class GzipRequestBody extends RequestBody {

    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is unknown before writing, so -1 is reported.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(bufferedSink);
        // Closing flushes the buffer and finishes the gzip stream; without it the trailer would be
        // missing.
        bufferedSink.close();
    }
}

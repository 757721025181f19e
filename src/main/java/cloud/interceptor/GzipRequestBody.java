/*
 * Wraps another request body and gzip-compresses it as OkHttp writes it out, keeping the wrapped
 * body's content type.
 */
package cloud.interceptor;

import java.io.IOException;

import okio.Okio;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;

public final class GzipRequestBody extends RequestBody {

    public final RequestBody delegate;

    public GzipRequestBody(final RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public long contentLength() {
        //由于使用 writeTo 输入到  BufferedSink 中读取，而长度只能最终读取。无法及时获取， 只能使用 -1 处理，但是不代表不使用。
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        // Closing the buffered GzipSink flushes the remaining deflated data and writes the gzip
        // trailer; without it the stream would be cut short.
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        gzipSink.close();
    }
}

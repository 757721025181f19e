/*
 * Collects written bytes in one in-memory okio Buffer. The capped writes keep at most limit bytes
 * and drop the excess without any error. Every chainable write returns this same sink. Flush, emit
 * and close do nothing, and the sink always reports itself open, so it stays usable after close.
 * ByteString and whole-array writes pass through the offset-based byte-array write, where the cap
 * is applied, and the ByteBuffer write uses it for a truncated remainder.
 */
package io.buffer;

import java.nio.ByteBuffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * Only the byte-array, ByteBuffer, Buffer and Source writes are capped at limit; the single-value and
 * string writers add to buffer with no cap.
 */
public final class LimitedBufferSink implements BufferedSink {
    /**
     * Compared with buffer.size(). Uncapped writes can push the size past this value, so the
     * capped writes treat negative free space as none.
     */
    public final int limit = 1024;
    /**
     * Holds every accepted byte. Both getBuffer and buffer return this same object, so callers
     * read the results from it.
     */
    public final Buffer buffer = new Buffer();

    @Override
    public final BufferedSink writeByte(int i) {
        this.buffer.writeByte(i);
        return this;
    }

    @Override
    public final BufferedSink writeLongLe(long value) {
        // Reversing the bytes and then writing big-endian stores the value little-endian; for
        // example, 1L is written as 01 followed by seven 00 bytes.
        this.buffer.writeLong(Long.reverseBytes(value));
        return this;
    }

    @Override
    public final BufferedSink writeIntLe(int i) {
        // Same byte reversal as writeLongLe, applied to four bytes.
        this.buffer.writeInt(Integer.reverseBytes(i));
        return this;
    }

    @Override
    public final BufferedSink write(byte[] bytes) {
        // Passes through the capped overload, so an array longer than the free space is cut short.
        // A null array throws NullPointerException at bytes.length.
        return write(bytes, 0, bytes.length);
    }

    @Override
    public final BufferedSink emitCompleteSegments() {
        return this;
    }

    @Override
    public final BufferedSink write(byte[] bytes, int offset, int byteCount) {
        // Keeps at most limit - buffer.size() bytes and drops the rest. With buffer.size() at 1000 and 50
        // bytes offered, 24 are kept; once buffer.size() reaches limit, nothing is written.
        int min = Math.min(byteCount, ((int) (this.limit - this.buffer.size())));
        // Also returns without writing when byteCount is zero or negative.
        if (min <= 0) {
            return this;
        }
        this.buffer.write(bytes, offset, min);
        return this;
    }

    @Override
    public final void flush() {
        // Data stays in the in-memory buffer; nothing to flush.
    }

    @Override
    public final Timeout timeout() {
        // Writes go only to memory, so no deadline applies.
        return Timeout.NONE;
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final void close() {
        // The in-memory buffer holds no resources to release.
    }

    @Override
    public final BufferedSink writeShort(int i) {
        this.buffer.writeShort(i);
        return this;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        this.buffer.writeInt(i);
        return this;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) throws IOException {
        int remaining = byteBuffer.remaining();
        // Free space, clamped at zero when uncapped writes have overfilled the buffer.
        int i = Math.max(0, this.limit - ((int) this.buffer.size()));
        // When more remains than fits, only the first i bytes are taken from the ByteBuffer and
        // the rest stay unread. For example, 1100 remaining with an empty buffer takes 1024 bytes
        // and returns 1024.
        if (i < remaining) {
            byte[] bytes = new byte[i];
            byteBuffer.get(bytes);
            write(bytes, 0, i);
            return i;
        }
        // Everything fits, so the whole remainder is copied and its count returned.
        return this.buffer.write(byteBuffer);
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        Buffer target = this.buffer;
        // Moves at most the free space out of source. With 1000 bytes held and 100 offered, 24
        // move and 76 stay in source. Zero or negative free space moves nothing.
        target.write(source, Math.max(0L, Math.min(byteCount, this.limit - target.size())));
    }

    @Override
    public final Buffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final BufferedSink writeDecimalLong(long value) {
        this.buffer.writeDecimalLong(value);
        return this;
    }

    @Override
    public final BufferedSink writeHexadecimalUnsignedLong(long value) {
        this.buffer.writeHexadecimalUnsignedLong(value);
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String str) {
        this.buffer.writeUtf8(str);
        return this;
    }

    @Override
    public final BufferedSink write(ByteString byteString) {
        return write(byteString.toByteArray());
    }

    @Override
    public final long writeAll(Source source) throws IOException {
        long capacity = this.limit;
        Buffer target = this.buffer;
        // Equals capacity - target.size() whenever target.size() is not negative. Each request is then
        // capped at 4096 bytes.
        long min = Math.min(capacity, capacity - target.size());
        long min2 = Math.min(min, 4096L);
        long read = 0;
        // Keeps reading until the total read reaches the free space or the source is exhausted.
        while (read < min) {
            // Each request asks for at most 4096 bytes and never more than the free space still
            // left, so the total cannot overshoot it. With 1024 bytes free, the first request is
            // for 1024.
            long n = source.read(target, Math.min(min2, min - read));
            if (n == -1) {
                break;
            }
            read += n;
        }
        // Returns the buffer's total size, not the number of bytes read by this call, so earlier
        // contents are counted too.
        return target.size();
    }

    @Override
    public final Buffer buffer() {
        return this.buffer;
    }

    @Override
    public final BufferedSink write(ByteString byteString, int offset, int byteCount) {
        // Copies the slice from offset to offset + byteCount, then sends it through the capped
        // write.
        return write(byteString.substring(offset, offset + byteCount).toByteArray());
    }

    @Override
    public final BufferedSink write(Source source, long byteCount) throws IOException {
        this.buffer.write(source, byteCount);
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String str, int beginIndex, int endIndex) {
        this.buffer.writeUtf8(str, beginIndex, endIndex);
        return this;
    }

    @Override
    public final BufferedSink writeUtf8CodePoint(int codePoint) {
        this.buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    @Override
    public final BufferedSink writeString(String str, Charset charset) {
        this.buffer.writeString(str, charset);
        return this;
    }

    @Override
    public final BufferedSink writeString(String str, int beginIndex, int endIndex, Charset charset) {
        this.buffer.writeString(str, beginIndex, endIndex, charset);
        return this;
    }

    @Override
    public final BufferedSink writeLong(long value) {
        this.buffer.writeLong(value);
        return this;
    }

    @Override
    public final BufferedSink writeShortLe(int i) {
        this.buffer.writeShortLe(i);
        return this;
    }

    @Override
    public final BufferedSink emit() {
        return this;
    }

    @Override
    public final OutputStream outputStream() {
        // Bytes written to this stream go straight into buffer, without the cap.
        return this.buffer.outputStream();
    }
}

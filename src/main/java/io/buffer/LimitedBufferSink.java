package io.buffer;

import java.nio.ByteBuffer;

import okio.ByteString;
import okio.b_2;
import okio.f;
import okio.h_2;
import okio.j0_2;
import okio.k0_2;

/**
 * Only the byte-array, ByteBuffer, f and j0_2 writes are capped at limit; the single-value and
 * string writers add to buffer with no cap.
 */
public final class LimitedBufferSink implements h_2 {
    public final int limit = 1024;
    public final f buffer = new f();

    @Override
    public final h_2 F(int i) {
        this.buffer.p0(i);
        return this;
    }

    @Override
    public final h_2 y(long value) {
        this.buffer.w0(b_2.e(value));
        return this;
    }

    @Override
    public final h_2 D(int i) {
        this.buffer.u0(b_2.d(i));
        return this;
    }

    @Override
    public final h_2 z0(byte[] bytes) {
        return h0(bytes, 0, bytes.length);
    }

    @Override
    public final h_2 M() {
        return this;
    }

    @Override
    public final h_2 h0(byte[] bytes, int offset, int byteCount) {
        // Keeps at most limit - buffer.b bytes and drops the rest. With buffer.b at 1000 and 50
        // bytes offered, 24 are kept; once buffer.b reaches limit, nothing is written.
        int min = Math.min(byteCount, ((int) (this.limit - this.buffer.b)));
        if (min <= 0) {
            return this;
        }
        this.buffer.n0(bytes, offset, min);
        return this;
    }

    @Override
    public final void flush() {
        // Data stays in the in-memory buffer; nothing to flush.
    }

    @Override
    public final k0_2 timeout() {
        return k0_2.d;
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
    public final h_2 r(int i) {
        this.buffer.B0(i);
        return this;
    }

    @Override
    public final h_2 w(int i) {
        this.buffer.u0(i);
        return this;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        int remaining = byteBuffer.remaining();
        // Free space left under the cap, for example 1024 - 1000 = 24.
        int i = this.limit - ((int) this.buffer.b);
        // When more remains than fits, only i bytes are taken from byteBuffer and returned; the
        // rest stay unread in byteBuffer.
        if (i < remaining) {
            byte[] bytes = new byte[i];
            byteBuffer.get(bytes);
            h0(bytes, 0, i);
            return i;
        }
        return this.buffer.write(byteBuffer);
    }

    @Override
    public final void write(f source, long byteCount) {
        f target = this.buffer;
        // The requested count is cut down to the free space under the cap.
        target.write(source, Math.min(byteCount, this.limit - target.b));
    }

    @Override
    public final f b() {
        return this.buffer;
    }

    @Override
    public final h_2 N0(long value) {
        this.buffer.q0(value);
        return this;
    }

    @Override
    public final h_2 k0(long value) {
        this.buffer.r0(value);
        return this;
    }

    @Override
    public final h_2 a0(String str) {
        this.buffer.I0(str);
        return this;
    }

    @Override
    public final h_2 A0(ByteString byteString) {
        return z0(byteString.toByteArray());
    }

    @Override
    public final long j0(j0_2 source) {
        long capacity = this.limit;
        f target = this.buffer;
        // Equals capacity - target.b whenever target.b is not negative. Each request is then
        // capped at 4096 bytes.
        long min = Math.min(capacity, capacity - target.b);
        long min2 = Math.min(min, 4096L);
        long read = 0;
        // Keeps reading until a single read reaches the free space or the source is exhausted.
        while (read < min) {
            read = source.D0(target, min2);
            if (read == -1) {
                break;
            }
        }
        // Returns everything now held in buffer, not just what this call read.
        return target.b;
    }
}

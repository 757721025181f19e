/*
 * Reads slices of a content-resolver file at absolute positions of its descriptor, so slices need
 * no shared stream position. close releases the stream first and then the descriptor.
 */
package com.heytap.cloudkit.libsync.io.file;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Slices of a file opened through the content resolver.
 */
public class ContentFileReadSlice implements IReadFileSlice {
    private final AssetFileDescriptor afd;
    private final FileInputStream in;

    public ContentFileReadSlice(AssetFileDescriptor afd) throws IOException {
        this.afd = afd;
        this.in = afd.createInputStream();
    }

    @Override
    public void readFileSlice(long offset, byte[] data) throws IOException {
        FileChannel channel = in.getChannel();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // A descriptor can start inside a larger file, so the slice offset is shifted by its start
        // offset.
        long position = afd.getStartOffset() + offset;
        while (buffer.hasRemaining()) {
            // A read may fill only part of the buffer. For example, 64 KB asked and 40 KB read
            // means the next read starts 40 KB further on.
            int read = channel.read(buffer, position + buffer.position());
            if (read < 0) {
                throw new IOException("end of file at " + (offset + buffer.position()));
            }
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
        afd.close();
    }
}

/*
 * Reads slices of a local file through the RandomAccessFile it was given, and closes that file in
 * close.
 */
package com.heytap.cloudkit.libsync.io.file;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Slices of a local file (a file: uri).
 */
public class FileReadSlice implements IReadFileSlice {
    private final RandomAccessFile file;

    public FileReadSlice(RandomAccessFile file) {
        this.file = file;
    }

    @Override
    public void readFileSlice(long offset, byte[] data) throws IOException {
        file.seek(offset);
        // Throws EOFException when fewer bytes than the buffer holds remain.
        file.readFully(data);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}

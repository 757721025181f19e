package com.heytap.cloudkit.libsync.io.file;

import java.io.IOException;

/**
 * Reads a slice of a file to be uploaded: as many bytes as the buffer holds, from an offset.
 */
public interface IReadFileSlice {
    void readFileSlice(long offset, byte[] data) throws IOException;

    void close() throws IOException;
}

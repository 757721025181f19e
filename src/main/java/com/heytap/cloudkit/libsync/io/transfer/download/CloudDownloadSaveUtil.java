/*
 * Streams a response body into a cache file through a RandomAccessFile placed at an offset,
 * passing each chunk to an MD5 digest and a progress listener as it goes. save is writeSlice with
 * offset 0. A failure while reading the body becomes ReadNetIOException, so a broken network
 * stream stays separate from a local write failure, which comes back as an unsuccessful result.
 * The digest covers only the bytes written by this call, so for a slice it is that slice's md5 and
 * not the file's.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libsync.ext.ReadNetIOException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.dbutil.EncryptionUtils;

/**
 * Writes a download body into its cache file, at an offset for a slice, and checks its md5. A
 * body that breaks off while being read throws ReadNetIOException; other failures come back in
 * the result.
 */
class CloudDownloadSaveUtil {

    /**
     * 64 KiB per read; each chunk is written, hashed and reported before the next read.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /** Told the bytes of the body written so far and the body's length. */
    interface SaveProgressListener {
        void onProgress(long curSize, long totalSize);
    }

    /**
     * isMd5NotMatchError is set only when the whole body was written and its digest differed from
     * the expected md5.
     */
    static class CloudDownloadSaveResult {
        boolean isSuccess;
        boolean isMd5NotMatchError;
        String errorMsg;

        CloudDownloadSaveResult(boolean isSuccess, boolean isMd5NotMatchError, String errorMsg) {
            this.isSuccess = isSuccess;
            this.isMd5NotMatchError = isMd5NotMatchError;
            this.errorMsg = errorMsg;
        }
    }

    private CloudDownloadSaveUtil() {
    }

    static CloudDownloadSaveResult save(File file, boolean isNeedCheckMd5, String md5, InputStream in,
            long contentLength, SaveProgressListener listener) throws IOException {
        // A whole-file download is written as one slice starting at byte 0.
        return writeSlice(file, 0, isNeedCheckMd5, md5, in, contentLength, listener);
    }

    static CloudDownloadSaveResult writeSlice(File file, long offset, boolean isNeedCheckMd5, String md5,
            InputStream in, long contentLength, SaveProgressListener listener) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Reached only if the platform offers no MD5 digest; nothing has been written at that
            // point.
            return new CloudDownloadSaveResult(false, false, e.getMessage());
        }
        // Try-with-resources closes both the body stream and the file on every exit, including the
        // rethrown ReadNetIOException.
        try (InputStream body = in; RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Mode rw opens the file without truncating it, so a slice is written in place and
            // bytes outside its range stay as they were; writing past the current end grows the
            // file.
            out.seek(offset);
            byte[] buffer = new byte[BUFFER_SIZE];
            long curSize = 0;
            while (true) {
                int read;
                try {
                    read = body.read(buffer);
                } catch (IOException e) {
                    // Only read failures are wrapped, so disk write failures still reach the
                    // IOException handler below.
                    throw new ReadNetIOException("read body " + e.getMessage(), e);
                }
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
                curSize += read;
                // curSize counts the bytes of this call only, and contentLength is passed through
                // unchanged.
                listener.onProgress(curSize, contentLength);
            }
        } catch (ReadNetIOException e) {
            // Rethrown as is, so a broken body stays an exception and is not turned into a failed
            // result.
            throw e;
        } catch (IOException e) {
            return new CloudDownloadSaveResult(false, false, e.getMessage());
        }
        // The 16 digest bytes are turned into hex, and the compare ignores case, so an upper or
        // lower case expected md5 both match.
        String fileMd5 = EncryptionUtils.bytesToHexString(digest.digest());
        // With the check off, the digest is still computed but not used.
        if (isNeedCheckMd5 && !fileMd5.equalsIgnoreCase(md5)) {
            return new CloudDownloadSaveResult(false, true, "md5 " + fileMd5 + " not match " + md5);
        }
        return new CloudDownloadSaveResult(true, false, null);
    }
}

/*
 * OkHttp request body that streams one chunk of a file, starting at fileOffsetStart. writeTo opens
 * the file by its URI scheme. In head mode it writes only the first writeHeadLength bytes.
 * Otherwise it writes fileTransferChunkSize bytes in smaller reads through CountingSink, then
 * appends the hex MD5 of those bytes, which getCalculateMd5 then returns. The head flags must be
 * set before writeTo is called.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload.bean;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.netrequest.bean.ICloudRequestBody;
import com.heytap.cloudkit.libcommon.netrequest.bean.ProgressHandler;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.file.CloudFileIOUtil;
import com.heytap.cloudkit.libsync.io.file.ContentFileReadSlice;
import com.heytap.cloudkit.libsync.io.file.FileReadSlice;
import com.heytap.cloudkit.libsync.io.file.IReadFileSlice;
import com.heytap.cloudkit.libsync.io.slicerule.CloudSliceRuleController;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import app.dbutil.EncryptionUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.RealBufferedSink;
import okio.Sink;

import cloud.util.CloudLog;

public class CloudTransferRequestBody extends RequestBody implements ICloudRequestBody {
    private static final String TAG = "CloudTransferRequestBody";
    private final CloudIOFile cloudIOFile;
    private final long fileOffsetStart;
    private final int fileTransferChunkSize;
    /**
     * A new reader is opened on each writeTo call and closed in its finally block.
     */
    private IReadFileSlice readFileSlice;
    private boolean isWriteForHead = false;
    private int writeHeadLength = 0;
    /**
     * Null until a full (non-head) write has finished.
     */
    private String calculateMd5;
    private final ProgressHandler mProgress;
    /**
     * Set lazily by CountingSink on its first write. It is public and shared across repeated
     * writes of this body.
     */
    public long mTotalBytesCount = 0;

    /**
     * @param cloudIOFile            需要操作的数据
     * @param fileOffsetStart        文件读取的起始偏移量
     * @param fileTransferChunkSize  传输字节大小
     * @param progress               ProgressHandler object
     */
    public CloudTransferRequestBody(CloudIOFile cloudIOFile, long fileOffsetStart,
                                    int fileTransferChunkSize, ProgressHandler progress) {
        this.cloudIOFile = cloudIOFile;
        this.fileOffsetStart = fileOffsetStart;
        this.fileTransferChunkSize = fileTransferChunkSize;
        this.mProgress = progress;
    }

    /**
     * Reads exactly writeHeadLength bytes starting at fileOffsetStart. The length is taken from
     * the argument, not from the field.
     */
    private void writeChunkToHead(BufferedSink sink, int writeHeadLength) throws IOException {
        byte[] chunkData = new byte[writeHeadLength];
        try {
            readFileSlice.readFileSlice(fileOffsetStart, chunkData);
            sink.write(chunkData);
        } catch (IOException e) {
            CloudIOLogger.e(TAG, "writeChunkToHead " + e + " " + e.getMessage());
            throw e;
        }
    }

    private void writeSliceChunkTo(BufferedSink sink) throws IOException {
        MessageDigest digest;
        // The chunk is read in pieces of the configured upload transfer size. Piece count and
        // sizes come from CloudSliceRuleController.
        int chunkSize = CloudFileIOUtil.getUploadTransferSize();

        int sliceCount = CloudSliceRuleController.getSliceCount(fileTransferChunkSize, chunkSize);
        long offset = fileOffsetStart;
        try {
            byte[] data = new byte[chunkSize];
            digest = MessageDigest.getInstance("MD5");
            for (int i = 1; i <= sliceCount; i++) {
                boolean isLast = (i == sliceCount);
                long needReadSize = CloudSliceRuleController.getChunkSize(isLast, chunkSize, sliceCount, fileTransferChunkSize);
                // When a piece's size differs from chunkSize, a buffer of exactly that size is
                // allocated, so a short final piece writes no extra bytes. offset then advances by
                // the true piece length.
                if (needReadSize != chunkSize) {
                    data = new byte[(int) needReadSize];
                }

                readFileSlice.readFileSlice(offset, data);
                sink.write(data);
                offset = offset + data.length;
                digest.update(data, 0, data.length);
            }
            // The 32-character hex digest is written after the data, so the body is 32 bytes
            // longer than fileTransferChunkSize.
            calculateMd5 = EncryptionUtils.bytesToHexString(digest.digest());
            CloudIOLogger.i(TAG, "writeSliceChunkTo md5:" + calculateMd5 + ",chunkSize:" + chunkSize);
            sink.write(calculateMd5.getBytes());
        } catch (NoSuchAlgorithmException e) {
            CloudIOLogger.e(TAG, "writeSliceTo " + e + " " + e.getMessage());
            // ConnectionShutdownException is an IOException, so a missing MD5 algorithm fails the
            // write like any other I/O error.
            throw new ConnectionShutdownException();
        }
    }

    @Override
    public long contentLength() {
        // The length is reported as -1 (unknown), so OkHttp sends the body without a fixed
        // Content-Length.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("text/plain");
    }

    public String getCalculateMd5() {
        return calculateMd5;
    }

    @Override
    public void setWriteForHead(boolean isWriteForHead) {
        this.isWriteForHead = isWriteForHead;
    }

    @Override
    public void setWriteLengthForHead(int length) {
        this.writeHeadLength = length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A "file" URI is read through RandomAccessFile. Any other scheme goes through the
        // ContentResolver.
        Uri uri = Uri.parse(cloudIOFile.getFileUri());
        Context context = SharedHelpers.cloudContext;
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            readFileSlice = new FileReadSlice(new RandomAccessFile(file, "r"));
        } else {
            AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r", null);
            readFileSlice = new ContentFileReadSlice(afd);
        }

        try {
            // Head mode needs both the flag and a positive length. Otherwise the full chunk and
            // digest are written.
            if (isWriteForHead && writeHeadLength > 0) {
                writeChunkToHead(sink, writeHeadLength);
                sink.flush();
            } else {
                // Only the full path goes through CountingSink, so head writes report no progress.
                BufferedSink bufferedSink = SharedHelpers.buffered(new CountingSink(sink));
                writeSliceChunkTo(bufferedSink);
                bufferedSink.flush();
            }
        } finally {
            readFileSlice.close();
        }
    }


    /**
     * Forwards each write to the delegate sink, then reports that write's byte count against the
     * total.
     */
    public final class CountingSink extends ForwardingSink {

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        // 写入后回调进度
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (mTotalBytesCount == 0) {
                // contentLength() is always -1, so the total becomes fileTransferChunkSize. For a
                // 4 MB chunk that is 4194304, even though the appended digest adds 32 more bytes.
                long length = contentLength();
                mTotalBytesCount = length > 0 ? length : fileTransferChunkSize;
            }
            if (mProgress != null && mTotalBytesCount != 0) {
                // byteCount is the size of this write only, not a running sum.
                mProgress.onProgress(byteCount, mTotalBytesCount);
            }
            if (mTotalBytesCount == 0) {
                CloudLog.print(TAG, "mTotalBytesCount is empty");
            }
        }
    }
}

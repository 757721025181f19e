/*
 * Holds a response for a download whose nested result carries the file's URL, identifiers,
 * checksum and size.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import util.DebugLog;
import util.Events;

import androidx.annotation.Keep;

@Keep
public class GetFileInfoRspData {
    public BizResult bizResult;

    @Keep
    public static class BizResult {
        public String downloadUrl;
        public String fileId;
        public String md5;
        public String ocloudId;
        public long size;
        public String userId;

        @Override
        public String toString() {
            // Lists the fields in the order userId, ocloudId, fileId, size, md5, downloadUrl. Each
            // literal prefix opens a quote before a string field, while size is appended bare.
            StringBuilder builder = DebugLog.newBuilder("BizResult{userId='");
            Events.appendWithChar(builder, this.userId, '\'', ", ocloudId='");
            Events.appendWithChar(builder, this.ocloudId, '\'', ", fileId='");
            Events.appendWithChar(builder, this.fileId, '\'', ", size=");
            builder.append(this.size);
            builder.append(", md5='");
            Events.appendWithChar(builder, this.md5, '\'', ", downloadUrl='");
            return DebugLog.finishWithChars(builder, this.downloadUrl, '\'', '}');
        }
    }
}

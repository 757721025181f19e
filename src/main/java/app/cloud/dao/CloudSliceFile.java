/*
 * Holds one slice of a file transfer task. Its identity (task id, slice number, slice size, chunk
 * size) is fixed at construction, while status, errorCode and errorMsg stay mutable so the slice's
 * outcome can be recorded later. Two text forms are built: a shorter one for logs and a full one
 * that adds the error details.
 */
package app.cloud.dao;

import app.log.ErrorLogger;
import app.log.StringUtils;

import com.heytap.cloudkit.libcommon.bean.io.CloudSliceStatus;

public final class CloudSliceFile {
    public final long chunkSize;
    public int errorCode;
    public String errorMsg;
    public final long fileTaskId;
    public final int sliceNumber;
    public final long sliceSize;
    public int status;
    /** The upload tasks' names of sliceNumber, sliceSize and fileTaskId. */
    public final int partNumber;
    public final long partSize;
    public final long recordId;

    /**
     * A new slice starts in the INIT slice status with error code 0, and the part and record
     * fields copy the slice values; for example new CloudSliceFile(7, 1024, 3, 256) gives
     * partNumber 3, partSize 1024 and recordId 7.
     */
    public CloudSliceFile(long fileTaskId, long sliceSize, int sliceNumber, long chunkSize) {
        this.status = CloudSliceStatus.INIT.getStatus();
        this.errorCode = 0;
        this.errorMsg = "";
        this.fileTaskId = fileTaskId;
        this.sliceSize = sliceSize;
        this.sliceNumber = sliceNumber;
        this.chunkSize = chunkSize;
        this.partNumber = sliceNumber;
        this.partSize = sliceSize;
        this.recordId = fileTaskId;
    }

    public final String toLogString() {
        StringBuilder sb = new StringBuilder("CloudSliceFile{fileTaskId=");
        sb.append(this.fileTaskId);
        sb.append(", sliceSize=");
        sb.append(this.sliceSize);
        sb.append(", sliceNumber=");
        sb.append(this.sliceNumber);
        sb.append(", chunkSize=");
        sb.append(this.chunkSize);
        sb.append(", status=");
        return ErrorLogger.appendAndBuild(sb, this.status, '}');
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CloudSliceFile{fileTaskId=");
        sb.append(this.fileTaskId);
        sb.append(", sliceSize=");
        sb.append(this.sliceSize);
        sb.append(", sliceNumber=");
        sb.append(this.sliceNumber);
        sb.append(", chunkSize=");
        sb.append(this.chunkSize);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", errorMsg='");
        return StringUtils.concat(sb, this.errorMsg, "'}");
    }
}

package com.heytap.cloudkit.libsync.io.transfer.upload;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudApplySucFile;

/**
 * The server's answer to a prepared upload: the space granted, or the file it already holds, and
 * how to slice and route the upload.
 */
@Keep
public class PrepareUploadRspData {
    public SpaceApply spaceApply;
    public CloudApplySucFile existingFile;
    public CloudSliceRule sliceRule;
    public String transparent;
    public JsonObject userRoute;

    @Keep
    public static class SpaceApply {
        public String applyId;
        public long freeSpace;
    }
}

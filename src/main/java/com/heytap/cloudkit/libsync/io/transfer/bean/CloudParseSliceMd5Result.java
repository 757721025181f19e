/*
 * Immutable holder, set once by its constructors and only read afterwards.
 */
package com.heytap.cloudkit.libsync.io.transfer.bean;

import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;

/**
 * The md5 a downloaded range is to be checked against, or the slice's failed result.
 */
public class CloudParseSliceMd5Result {
    private final CloudSliceFileResult sliceFileResult;
    private final boolean needCheckSliceMd5;
    private final String rangeMd5;

    public CloudParseSliceMd5Result(CloudSliceFileResult sliceFileResult, String rangeMd5) {
        // Turns the range check off but keeps rangeMd5 as given, so a value may be present while
        // the check is off.
        this(sliceFileResult, false, rangeMd5);
    }

    public CloudParseSliceMd5Result(CloudSliceFileResult sliceFileResult, boolean needCheckSliceMd5, String rangeMd5) {
        this.sliceFileResult = sliceFileResult;
        this.needCheckSliceMd5 = needCheckSliceMd5;
        this.rangeMd5 = rangeMd5;
    }

    public CloudSliceFileResult getSliceFileResult() {
        return sliceFileResult;
    }

    /**
     * Read this rather than testing rangeMd5 for emptiness to decide whether to compare.
     */
    public boolean isNeedCheckSliceMd5() {
        return needCheckSliceMd5;
    }

    public String getRangeMd5() {
        return rangeMd5;
    }
}

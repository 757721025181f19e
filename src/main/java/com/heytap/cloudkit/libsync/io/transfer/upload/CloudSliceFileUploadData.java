/*
 * Response body of one slice upload: the inherited CloudIOLimitRsp data plus a BizResult carrying
 * the part number and hash as strings, with @Keep stopping code shrinking from removing or
 * renaming these classes and fields.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import androidx.annotation.Keep;

import com.heytap.cloudkit.libsync.io.net.CloudIOLimitRsp;

/**
 * <br>
 * Description:
 * 上传回包的结构
 * <br>
 */
@Keep
public class CloudSliceFileUploadData extends CloudIOLimitRsp {

    @Keep
    public static class BizResult {
        public String partNumber;

        public String hash;

        @Override
        public String toString() {
            return "BizResult{" +
                    "hash='" + hash + '\'' +
                    ", partNumber='" + partNumber + '\'' +
                    '}';
        }
    }


    public BizResult bizResult;
}

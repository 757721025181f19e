/*
 * Gson-mapped body of the download header. It holds speed-limit fields from CloudIOLimitRsp plus
 * the whole-file md5 used by small downloads and the range md5 used by slices.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import androidx.annotation.Keep;

import com.heytap.cloudkit.libsync.io.net.CloudIOLimitRsp;

@Keep
public class CloudSmallFileDownloadData extends CloudIOLimitRsp {

    public BizResult bizResult;

    @Keep
    public static class BizResult {
        public String fileMd5;
        public String rangeMd5;

        @Override
        public String toString() {
            return "BizResult{" +
                    "fileMd5='" + fileMd5 + '\'' +
                    ", rangeMd5='" + rangeMd5 + '\'' +
                    '}';
        }
    }


}

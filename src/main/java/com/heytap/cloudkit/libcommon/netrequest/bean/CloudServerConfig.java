/*
 * Holds the dynamic cloud service settings decoded from the server, grouping rate limits,
 * forbidden windows, gzip, slicing and download-domain rules into nested value classes. Fields are
 * mostly public and read directly. Fields with initializers keep those defaults when the decoded
 * JSON omits their key, because Gson runs the implicit no-arg constructor first.
 * getFullRecoveryBatchSize combines the decoded per-app, per-container batch list with the app id
 * from SharedHelpers.cloudConfig, so that config must be set before the method can return a real
 * size.
 */
package com.heytap.cloudkit.libcommon.netrequest.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.config.CloudConfig;

import java.util.List;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:云服务动态配置
 */
@Keep
public class CloudServerConfig {
    public String payH5Url;
    public String albumDNS;
    public int switchRecheckSize;
    public int switchRecheckTime;
    public ClientQps clientQps;
    public ClientQps clientLogQps;
    public ClientForbidden clientForbidden;
    public boolean isReport=true;
    private final String TAG = "CloudServerConfig";
    //最小上报数
    public int minUploadCount = 300;
    //每次批量上传的文件数
    public int batchUploadCount;
    public Gzip gzip;
    public int parallelSliceCount;
    public int maxIoIdleConnections;
    //关闭sdk
    public boolean shutdownSyncService=false;

    /**
     * 临时关停sdk
     */
    public boolean temporaryShutDown=false;

    /**
     * tokenExpired checker配置
     */
    public TokenChecker tokenChecker;

    //每天可上报的日志条数
    public int maxLogCheckReportInOneDay=-1;

    /**
     * 是否在保存数据通过synchronized锁来控制线程安全
     */
    public boolean isDiskWriteSync=true;

    /**
     *  同步盘状态缓存时间
     */
    public long stateCacheTtlMillSeconds;


    /**
     * Bound to the JSON key fullRecoveryBatchSize even though it holds a list of entries; it stays
     * null when the key is absent, which getFullRecoveryBatchSize treats like an empty list.
     */
    @SerializedName("fullRecoveryBatchSize")
    private List<CloudFullRecoveryBatchConfig> cloudFullRecoveryBatchConfigs;

    /**
     * 默认下载文件的io域名
     */
    public String defaultIODomain = "";
    public List<String> ioDownloadDomains;

    public boolean isCheckFileMd5=false;//默认关闭文件质量校验

    public CdnFileSliceRule cdnFileSliceRule;

    /**
     * Same value as the minUploadCount default above.
     */
    public static final int REPORT_MIN_COUNT = 300;

    @Override
    public String toString() {
        return "CloudServerConfig{" +
                "payH5Url='" + payH5Url + '\'' +
                ", albumDNS='" + albumDNS + '\'' +
                ", switchRecheckSize=" + switchRecheckSize +
                ", switchRecheckTime=" + switchRecheckTime +
                ", clientQps=" + clientQps +
                ", clientLogQps=" + clientLogQps +
                ", clientForbidden=" + clientForbidden +
                ", isReport=" + isReport +
                ", minUploadCount=" + minUploadCount +
                ", batchUploadCount=" + batchUploadCount +
                ", gzip=" + gzip +
                ", parallelSliceCount=" + parallelSliceCount +
                ", maxIoIdleConnections=" + maxIoIdleConnections +
                ", shutdownSyncService=" + shutdownSyncService +
                ", temporaryShutDown=" + temporaryShutDown +
                ", tokenChecker=null" +
                ", fullRecoveryBatchSize=" + cloudFullRecoveryBatchConfigs +
                '}';
    }

    /**
     * Has no fields, so a decoded tokenChecker object carries no settings.
     */
    public static final class TokenChecker {
    }

    @Keep
    public static class ClientForbidden {
        //同步盘禁止开始时间
        public long startTime;
        //同步盘禁止结束时间
        public long endTime;

        @Override
        public String toString() {
            return "ClientForbidden{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    @Keep
    public static class ClientQps {
        //请求时间间隔
        public long time;
        //请求个数
        public int count;

        @Override
        public String toString() {
            return "ClientQps{" +
                    "time=" + time +
                    ", count=" + count +
                    '}';
        }
    }

    @Keep
    public static class Gzip {
        //gzip开关
        public boolean enable;
        //gzip压缩大小
        public long size;

        @Override
        public String toString() {
            return "Gzip{" +
                    "enable=" + enable +
                    ", size=" + size +
                    '}';
        }
    }

    @Keep
    public static class CdnFileSliceRule{
        public int sliceSize;//分片大小
        public boolean supportParallel;//是否支持并行分片，默认不支持

        @Override
        public String toString() {
            return "CdnFileSliceRule{" +
                    "sliceSize=" + sliceSize +
                    ", supportParallel=" + supportParallel +
                    '}';
        }

    }

    /**
     * Returns the positive batch size for the given container under the current app, or -1 in
     * every other case: empty container, missing or empty list, no config or app id, no matching
     * entry, or a match whose size is zero or negative. Only the first entry whose appId and
     * container both match counts. Example: app id "a", entries [{a, notes, 0}, {a, notes, 50}]
     * and container "notes" give -1, because the first match ends the search.
     */
    public int getFullRecoveryBatchSize(String container) {
        if (TextUtils.isEmpty(container) ||
                cloudFullRecoveryBatchConfigs == null ||
                cloudFullRecoveryBatchConfigs.isEmpty()) {
            CloudLog.i(TAG, "getFullRecoveryBatchSize empty module:" + container + ", " + cloudFullRecoveryBatchConfigs);
            return -1;
        }
        CloudConfig cloudConfig = SharedHelpers.cloudConfig;
        // Checked before the loop so that appId.equals below is never called on null.
        if (cloudConfig==null||cloudConfig.getAppId() == null) {
            CloudLog.w(TAG, "getCloudConfig is null or appId is null");
            return -1;
        }
        String appId = SharedHelpers.cloudConfig.getAppId();
        for (CloudFullRecoveryBatchConfig cloudFullRecoveryBatchConfig : cloudFullRecoveryBatchConfigs) {
            if (appId.equals(cloudFullRecoveryBatchConfig.getAppId()) &&
                    container.equals(cloudFullRecoveryBatchConfig.getContainer())) {
                if (cloudFullRecoveryBatchConfig.getBatchSize() > 0) {
                    return cloudFullRecoveryBatchConfig.getBatchSize();
                } else {
                    CloudLog.w(TAG, "getFullRecoveryBatchSize cloudFullRecoveryBatchConfig 0 " + cloudFullRecoveryBatchConfig);
                    return -1;
                }
            }
        }
        return -1;
    }
}

/*
 * Clears per-user state kept by the sync library. The business-app path clears user sync status,
 * in-memory request values, the PRIVATE system version and SpStore user data. The service path
 * clears the in-memory values plus PRIVATE IO records and repeat-transfer records. Both paths
 * share clearUserDataInMemory.
 */
package com.heytap.cloudkit.libsync.helper;

import com.heytap.cloudkit.libsync.ext.CloudSyncManager;
import com.heytap.cloudkit.libsync.io.CloudIOManager;
import com.heytap.cloudkit.libsync.io.scheduler.CloudRepeatTransferInterceptor;
import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import app.dbutil.EncryptionUtils;

import cloud.interceptor.ClientQpsInterceptor;
import cloud.interceptor.CloudHeaderInterceptor;
import cloud.interceptor.HostRedirectInterceptor;

import store.SpStore;

public class CloudClearDataHelper {

    private CloudClearDataHelper() {
    }

    /**
     * 被使用业务清空user数据
     */
    public static void clearUserDataByBizApp() {
        // 清空同步状态(user级别)，global的不用清
        CloudSyncManager.getInstance().clearUserStatus();
        // 清空业务sdk自身数据
        clearUserDataInApp();
    }

    /**
     * 如果集成了cloudkit-service已经清了。这里删除
     */
    private static void clearUserDataInApp() {
        // 清除内存残留
        clearUserDataInMemory();

        // 清除系统版本号
        CloudMetaDataSyncMgr.clearSysVersionByDataType(CloudDataType.PRIVATE);
        SpStore.clearUserData(null);
    }

    /**
     * Resets static values held in the header, encryption, host-redirect and QPS interceptor
     * classes, so they keep nothing from the cleared user in memory.
     */
    private static void clearUserDataInMemory() {
        CloudHeaderInterceptor.schrValue = "";
        EncryptionUtils.mgc = null;
        // 域名重定向
        HostRedirectInterceptor.sHost_301_ReTurned = null;
        // 接入服务qps限制
        ClientQpsInterceptor.qpsTimes.clear();
    }

    /**
     * 清空服务占用的数据，本地记录类
     */
    public static void clearUserDataInService() {
        clearUserDataInMemory();

        // 清除当前cloudkit-service占用的数据
        CloudIOManager.deleteByDataType(CloudDataType.PRIVATE);
        CloudRepeatTransferInterceptor.removeRecords(CloudDataType.PRIVATE);
    }

}

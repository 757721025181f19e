/*
 * Keeps a per-file daily tally of transfer outcomes in the transfer-record table of each data
 * type. It uses that tally to decide whether a new transfer of the same file should be blocked.
 * recordTransferResult inserts or updates the record after a transfer. intercept reads it before
 * one and blocks once today's success or fail count reaches its configured maximum. A record from
 * an earlier calendar day is reset rather than counted, both when intercepting and when recording.
 * Records are keyed by cloudIOFile.getKey(cloudDataType), and a failed database query counts as no
 * record, so it does not block.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudBizError;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.oplus.encryption.cloud.utils.CloudLog;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.cloud.dao.TransferRecordEntity;

/**
 * 传输任务拦截器
 **/
public class CloudRepeatTransferInterceptor {
    private static final String TAG = "CloudTransferInterceptor";

    private CloudRepeatTransferInterceptor() {
    }

    /**
     * Both limits are read from the config on every check, so a changed config applies at the next
     * intercept.
     */
    private static int getMaxFailCount() {
        return SharedHelpers.cloudConfig.getCloudRepeatFileConfig().getMaxFailCount();
    }

    private static int getMaxSuccessCount() {
        return SharedHelpers.cloudConfig.getCloudRepeatFileConfig().getMaxSuccessCount();
    }

    /**
     * Local midnight of the current day in the default time zone. For example, a call at 15:42
     * returns that day at 00:00:00.000.
     */
    public static long getTodayStartTime() {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }


    /**
     * Creates the first record for a key: counts 1/0 after a success or 0/1 after a failure,
     * stamped with the current time. Insert errors are logged and dropped.
     */
    private static void insert(CloudDataType cloudDataType, CloudIOFile cloudIOFile, CloudKitError cloudKitError) {
        long currentMS = System.currentTimeMillis();
        boolean success = cloudKitError.isSuccess();
        TransferRecordEntity transferRecordEntity = new TransferRecordEntity(cloudIOFile.getKey(cloudDataType),
                cloudIOFile.getType(), cloudIOFile.getFileSize(),
                currentMS, success ? 1 : 0, success ? 0 : 1);
        CloudLog.d(TAG, "insert " + transferRecordEntity);
        try {
            CloudDataBase.getInstance(cloudDataType).getTransferRecordDao().insertRecord(transferRecordEntity);
        } catch (Exception e) {
            CloudLog.e(TAG, "insert exception " + e.getMessage());
        }
    }

    /**
     * Checks the first record returned for the file's key. No record, or a record from another
     * day, lets the transfer through. Otherwise the stored counts are compared with the limits.
     */
    public static CheckRepeatResult intercept(CloudDataType cloudDataType, CloudIOFile cloudIOFile) {
        long lastTransferMs = System.currentTimeMillis();
        List<TransferRecordEntity> result = query(cloudDataType, cloudIOFile);
        if (result.isEmpty()) {
            return CheckRepeatResult.getUnInterceptResult();
        }

        TransferRecordEntity dbRecord = result.get(0);
        boolean isSameDay = isSameDay(lastTransferMs, dbRecord.transferData);
        if (!isSameDay) {
            CloudLog.e(TAG, "not intercept currentData:" + lastTransferMs + ", dbRecord" + dbRecord);
            try {
                // Zeroes both counts and sets transferData to 0. Time 0 is never the same day as
                // now, so the next updateRecord takes the reset branch.
                CloudDataBase.getInstance(cloudDataType).getTransferRecordDao()
                        .updateStatusAndError(0, 0, 0L, dbRecord.recordKey);
            } catch (Exception e) {
                CloudLog.e(TAG, "updateRecord exception " + e.getMessage());
            }
            return CheckRepeatResult.getUnInterceptResult();
        }
        return isExceedMaxCount(dbRecord);
    }

    /**
     * The success limit is checked first and reported with the second flag true. The fail limit
     * comes next, with the second flag false. With limits of 3 successes and 5 failures: success 3
     * gives (true, true), success 1 with fail 5 gives (true, false), and success 1 with fail 2
     * gives (false, false).
     */
    private static CheckRepeatResult isExceedMaxCount(TransferRecordEntity dbRecord) {
        int maxSuccessCount = getMaxSuccessCount();
        int maxFailCount = getMaxFailCount();
        CloudLog.d(TAG, "isExceedMaxCount " + dbRecord + ", maxSuccessCount:" + maxSuccessCount + ", maxFailCount:" + maxFailCount);
        if (dbRecord.successCount >= maxSuccessCount) {
            CloudLog.e(TAG, "isExceedMaxCount true successCount:" + dbRecord.successCount + ">=" + maxSuccessCount);
            return new CheckRepeatResult(true, true);
        }

        boolean isExceedMaxCount = dbRecord.failCount >= maxFailCount;
        if (isExceedMaxCount) {
            CloudLog.e(TAG, "isExceedMaxCount true failCount:" + dbRecord.failCount + ">=" + maxFailCount);
        }
        return new CheckRepeatResult(isExceedMaxCount, false);
    }

    /**
     * Compares year, month and day of month in the default time zone, not elapsed time. 23:59 and
     * 00:01 the next morning are different days, even though they are two minutes apart.
     */
    private static boolean isSameDay(long transferData1, long transferData2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(transferData1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(transferData2);

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR))
                && (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH))
                && calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE);
    }

    /**
     * An exception is logged and turned into an empty list, which callers treat as "no record".
     */
    private static List<TransferRecordEntity> query(CloudDataType cloudDataType, CloudIOFile cloudIOFile) {
        try {
            return CloudDataBase.getInstance(cloudDataType).getTransferRecordDao().queryByKey(cloudIOFile.getKey(cloudDataType));
        } catch (Exception e) {
            CloudLog.e(TAG, "query exception:" + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Stops that hit a limit and manual stops are not counted. Failed uploads are not counted
     * either, so in this class only downloads can raise failCount.
     */
    public static void recordTransferResult(CloudDataType cloudDataType,
                                            CloudIOFile cloudIOFile,
                                            CloudKitError cloudKitError) {
        if (cloudKitError.getBizErrorCode() == CloudBizError.LIMIT_STOP.getCode() || cloudKitError.getBizErrorCode() == CloudBizError.MANUAL_STOP.getCode()) {
            // 限停和手动停止不记录
            return;
        }
        if (cloudIOFile.getType() == CloudIOType.UPLOAD.getType() && !cloudKitError.isSuccess()) {
            // 上传失败不记录
            return;
        }
        List<TransferRecordEntity> result = query(cloudDataType, cloudIOFile);
        if (result.isEmpty()) {
            insert(cloudDataType, cloudIOFile, cloudKitError);
            return;
        }
        updateRecord(result.get(0), cloudDataType, cloudKitError);
    }

    /**
     * Passes today's local midnight as the cutoff to deleteByTask and logs the row count it
     * returns. Errors are only logged.
     */
    public static void removeExpiredRecord(CloudDataType cloudDataType) {
        long todayStartTime = getTodayStartTime();
        try {
            int count = CloudDataBase.getInstance(cloudDataType).getTransferRecordDao().deleteByTask(todayStartTime);
            CloudLog.i(TAG, "removeExpiredRecord todayStartTime:" +
                    todayStartTime + ", count:" + count);
        } catch (Exception e) {
            CloudLog.i(TAG, "removeExpiredRecord cloudDataType:" + cloudDataType + ", msg:" + e.getMessage());
        }
    }

    /**
     * Calls countAll and logs the number it returns. Errors are only logged.
     */
    public static void removeRecords(CloudDataType cloudDataType) {
        try {
            int count = CloudDataBase.getInstance(cloudDataType).getTransferRecordDao().countAll();
            CloudLog.i(TAG, "removeRecords count:" + count);
        } catch (Exception e) {
            CloudLog.e(TAG, "removeRecords exception cloudDataType:" + cloudDataType + ", " + e.getMessage());
        }
    }

    /**
     * The parameter cloudIOFile is the stored record and is changed in place. On the same day the
     * matching count goes up. On a new day both counts restart at 1/0 or 0/1. For example, a
     * record from 10:00 today with success 2 and fail 0, after a failed download, becomes success
     * 2 and fail 1 with the current time.
     */
    private static void updateRecord(TransferRecordEntity cloudIOFile, CloudDataType cloudDataType, CloudKitError cloudKitError) {
        long currentTime = System.currentTimeMillis();
        boolean success = cloudKitError.isSuccess();
        boolean isSameDay = isSameDay(currentTime, cloudIOFile.transferData);
        if (isSameDay) {
            if (success) {
                cloudIOFile.successCount++;
            } else {
                cloudIOFile.failCount++;
            }
            cloudIOFile.transferData = currentTime;
            CloudLog.d(TAG, "updateRecord same day " + cloudIOFile);
        } else {
            cloudIOFile.successCount = success ? 1 : 0;
            cloudIOFile.failCount = success ? 0 : 1;
            cloudIOFile.transferData = currentTime;
            CloudLog.d(TAG, "updateRecord not same day dbRecord" + cloudIOFile);
        }
        try {
            // All three changed fields are written back together, by recordKey.
            int result = CloudDataBase.getInstance(cloudDataType).getTransferRecordDao().updateStatusAndError(cloudIOFile.successCount, cloudIOFile.failCount, cloudIOFile.transferData, cloudIOFile.recordKey);
            CloudLog.d(TAG, "result:" + result + ", update:" + cloudIOFile);
        } catch (Exception e) {
            CloudLog.e(TAG, "updateRecord exception:" + e.getMessage());
        }
    }

}

/*
 * Limits how many requests go out in a sliding time window. It keeps the send times of recent
 * requests in a shared list, and when the list already holds the configured count and its oldest
 * entry is younger than the window, it answers locally with code 100000 instead of sending. Count,
 * window, list and log tag come from overridable hooks, so a subclass can run a separate limit
 * with the same logic. Checks and list updates are done under qpsLock.
 */
package cloud.interceptor;

import androidx.transition.SharedHelpers;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudForceAllow;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.support.InterceptorUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientQpsInterceptor extends CloudResponseBuilder {
    /**
     * Send times in the order they were recorded, oldest at index 0; both the check and the
     * cleanup rely on that order.
     */
    public static volatile CopyOnWriteArrayList<Long> qpsTimes = new CopyOnWriteArrayList<>();
    /**
     * Static, so this class and every subclass wait on the same lock even though each keeps its
     * own list.
     */
    public static final Object qpsLock = new Object();


    public int qpsCount() {
        // A missing config gives 0, and a count of 0 turns the limit off because every check also
        // requires count > 0.
        return SharedHelpers.cloudServerConfig == null || SharedHelpers.cloudServerConfig.clientQps == null ? 0 : SharedHelpers.cloudServerConfig.clientQps.count;
    }

    public long qpsTime() {
        return SharedHelpers.cloudServerConfig == null || SharedHelpers.cloudServerConfig.clientQps == null ? 0 : SharedHelpers.cloudServerConfig.clientQps.time;
    }

    public String logTag() {
        return "Interceptor.ClientQps";
    }

    public CopyOnWriteArrayList<Long> qpsList() {
        return qpsTimes;
    }

    /**
     * Compares against the oldest entry only. Example: count 5, window 1000 ms, list [1000, 1200,
     * 1400, 1600, 1800]; at 1900 the gap is 900, so the limit is exceeded, and at 2100 the gap is
     * 1100, so it is not.
     */
    public final boolean isQpsExceeded(long currRequestTime) {
        boolean isExceedCount = false;
        long clientQpsTime = qpsTime();
        //如果请求数达到限制的数量
        int clientQpsCount = qpsCount();
        if (qpsList().size() >= clientQpsCount && clientQpsCount > 0) {
            long preRequestTime = qpsList().get(0);
            final long timeGap = currRequestTime - preRequestTime;
            if (timeGap < clientQpsTime) {
                isExceedCount = true;
                CloudLog.d(logTag(), Thread.currentThread() + ", match qps , set ExceedCount true" + ", currRequestTime:" + currRequestTime + ", preRequestTim" + preRequestTime + ", timeGap:" + timeGap + ", clientQpsTime:" + clientQpsTime);
            } else {
                CloudLog.d(logTag(), Thread.currentThread() + ", match qps , not exceed!" + timeGap);
            }
        }
        return isExceedCount;
    }

    /**
     * Scans from the newest entry back to the first one at least a window old, then drops it and
     * everything before it. Example: window 1000, list [1000, 1200, 1400], now 2100: gaps are 700,
     * 900, 1100, so index 0 is found and only 1000 is removed. With a window of 0 every gap
     * qualifies at the newest index, so the whole list is cleared.
     */
    public final void removeExpiredQps(long currRequestTime) {
        long clientQpsTime = qpsTime();
        int finalToRemovedIndex = -1;
        for (int index = qpsList().size() - 1; index >= 0; index--) {
            long timeGap = currRequestTime - qpsList().get(index);
            boolean isExceedGap = timeGap >= clientQpsTime;
            if (index == 0 || qpsList().size() - 1 == index) {
                CloudLog.d(logTag(), Thread.currentThread() + ", isTimeExceedGap:" + isExceedGap + ", index: " + index + ", timeGap:" + timeGap);
            }
            if (isExceedGap) {
                finalToRemovedIndex = index;
                CloudLog.d(logTag(), Thread.currentThread() + "break, isExceedGap:" + isExceedGap + ", &index: " + index + ", timeGap:" + timeGap);
                break;
            }
        }
        CloudLog.d(logTag(), Thread.currentThread() + ", finalToRemovedIndex:" + finalToRemovedIndex);
        if (finalToRemovedIndex >= 0 && finalToRemovedIndex < qpsList().size()) {
            // The range is removed by value through removeAll, so the list is never left holding a
            // sub-list view.
            List<Long> removedTimes = qpsList().subList(0, finalToRemovedIndex + 1);
            qpsList().removeAll(removedTimes);
            CloudLog.d(logTag(), Thread.currentThread() + "list has toRemoved [0~" + (finalToRemovedIndex + 1) + ") nowsize is: " + qpsList().size());
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed((chain.request()));
        }
        Request request = chain.request();
        final CloudForceAllow forceAllowBehavior = (CloudForceAllow) InterceptorUtil.getAnnotation(request, CloudForceAllow.class);
        boolean isForceAllow = forceAllowBehavior != null && forceAllowBehavior.value();
        // Both force flags come from the same shared field; either one, or the annotation, skips
        // the check below.
        boolean isUserForceMark = CloudHeaderInterceptor.forceAllow;
        long currRequestTime = System.currentTimeMillis();
        boolean isExceedCount = false;
        boolean forceAllow = CloudHeaderInterceptor.forceAllow;
        int clientQpsCount = qpsCount();

        try {
            // Cheap test outside the lock so most requests avoid locking; it is repeated inside
            // because another thread may have changed the list in between.
            if (qpsList().size() >= clientQpsCount && clientQpsCount > 0 && !isForceAllow && !forceAllow) {
                CloudLog.d(logTag(), Thread.currentThread() + ", match qps , isForceAllow:" + isForceAllow + ", isUserForceMark:" + forceAllow + ", listSize: " + qpsList().size() + ", clientQpsCount:" + clientQpsCount);
                synchronized (qpsLock) {
                    if (qpsList().size() >= clientQpsCount && clientQpsCount > 0 && !isForceAllow && !forceAllow) {
                        CloudLog.d(logTag(), Thread.currentThread() + ",got lock!!!, match qps , isForceAllow:" + isForceAllow + ", isUserForceMark:" + forceAllow + ", listSize: " + qpsList().size() + ", clientQpsCount:" + clientQpsCount);
                        isExceedCount = isQpsExceeded(currRequestTime);
                    }
                    CloudLog.d(logTag(), Thread.currentThread() + ", isExceedCount：" + isExceedCount);
                    // Expired entries are dropped only when the request is allowed, so a rejected
                    // burst leaves the window as it is.
                    if (!isExceedCount) {
                        removeExpiredQps(currRequestTime);
                    }
                }
            }
        } catch (Exception e) {
            CloudLog.d(logTag(), Thread.currentThread() + ", error:" + e.getMessage());
        }
        CloudLog.d(logTag(), Thread.currentThread() + ", release lock or never unlock," + " isForceAllow:" + isForceAllow + ", isUserForceMark:" + isUserForceMark + ", isExceedCount:" + isExceedCount + ", listSize: " + qpsList().size() + ", currRequestTime:" + currRequestTime + ", clientQpsTime:" + qpsTime());

        if (!isForceAllow && !isUserForceMark) {
            if (isExceedCount) {
                CloudLog.d(logTag(), Thread.currentThread() + "intercept!!!!!!!!!");
                CloudBaseResponse cloudBaseResponse = new CloudBaseResponse();
                cloudBaseResponse.code = 100000;
                cloudBaseResponse.data = null;
                cloudBaseResponse.errmsg = "request too frequently, client qps limit";
                return buildResponse(request, cloudBaseResponse);
            }
        }

        //最后将这次请求的时间加入队列
        try {
            // Reached by allowed and force-allowed requests alike, so forced requests still use up
            // the window; rejected requests returned above and are never recorded.
            synchronized (qpsLock) {
                removeExpiredQps(currRequestTime);
                qpsList().add(currRequestTime);
            }
        } catch (Exception e2) {
            CloudLog.d(logTag(), Thread.currentThread() + ", addError:" + e2.getMessage());
        }
        Response response = chain.proceed(request);
        CloudLog.d(logTag(), Thread.currentThread() + "not intercept");
        return response;
    }
}

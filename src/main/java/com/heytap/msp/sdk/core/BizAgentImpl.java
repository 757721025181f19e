/*
 * Client-side agent that sends biz requests to the MSP service app and reports statistics about
 * them. execute hands a request to ThreadExecutor, and dispatchRequest then either shows a
 * download dialog on the main thread when the app is missing or picks a transport. Silent-mode
 * requests go over the AIDL binder held by BinderManager, through ConnectAidlTask and then
 * executeOnBinder. Other requests, and silent ones that get no binder, go to
 * BinderManager.connectIntent. On some device brands the binder is pinged with a two-second wait
 * and rebound if the ping does not finish in time. initOnSubThread starts the service and
 * registers a package receiver, which destroy unregisters.
 */
package com.heytap.msp.sdk.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.heytap.msp.IBizBinder;
import com.heytap.msp.RequestPayload;
import com.heytap.msp.bean.BizRequest;
import com.heytap.msp.bean.BizResponse;
import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.bean.StatisticsInfo;
import com.heytap.msp.sdk.PackageReceiver;
import com.heytap.msp.sdk.base.BaseSdkAgent;
import com.heytap.msp.sdk.base.common.executor.impl.ThreadExecutor;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.common.util.AppUtils;
import com.heytap.msp.sdk.base.common.util.DeviceUtils;
import com.heytap.msp.sdk.base.interfaces.IBizAgent;
import com.heytap.msp.sdk.base.interfaces.IMspStatistics;
import com.heytap.msp.sdk.common.dialog.DialogHelper;
import com.heytap.msp.sdk.common.utils.ActivityLifeCallBack;
import com.heytap.msp.sdk.common.utils.KeyPath;
import com.heytap.msp.sdk.common.utils.SdkUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The implementation class of the biz module sdk,
 * processing request and communicating with MSP
 */
public class BizAgentImpl implements IBizAgent {

    private static final String TAG = "BizAgentImpl";

    /**
     * Package-visible so ConnectAidlTask can read the app id and package name from it.
     */
    Context context;
    /**
     * Records key-path events per request; its info cache, looked up by requestId, supplies the
     * start time used for reqCost in statistics.
     */
    private KeyPath keyPath;

    private long pendingTime = 0;
    /**
     * May be null, in which case reportStatistics returns at once and only the key path is
     * recorded.
     */
    private IMspStatistics statistics;
    /**
     * Stays null until registerReceiver runs; it is assigned before registration, so it is
     * non-null even when registration threw.
     */
    private PackageReceiver packageReceiver;
    private volatile boolean ready = false;

    public BizAgentImpl(Context context, IMspStatistics statistics) {
        this.context = context;
        this.keyPath = new KeyPath();
        this.statistics = statistics;
    }

    @Override
    public Activity getTopActivity() {
        return ActivityLifeCallBack.getInstance().getActivity();
    }

    @Override
    public boolean hasBinder() {
        BinderManager binderManager = BinderManager.getInstance();
        IBizBinder binder = binderManager.getBinder();
        return binder != null;
    }

    @Override
    public boolean isInstallAppCustom(Context context) {
        return SdkUtil.isInstallAppCustom(context);
    }

    @Override
    public void syncMspVersionInfo() {
        BinderManager.getInstance().syncVersionInfo();
    }

    @Override
    public void initOnSubThread() {
        MspLog.d(TAG, "initOnSubThread");
        tryToStartMspService();
        registerReceiver();
    }

    @SuppressLint("WrongConstant")
    @TargetApi(33)
    private void registerReceiver() {
        MspLog.d(TAG, "registerReceiver");
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");

            packageReceiver = new PackageReceiver();
            context.registerReceiver(packageReceiver, intentFilter, 2);
        } catch (Throwable e) {
            MspLog.e(TAG, "registerReceiver", e);
        }
    }

    /**
     * Swallows any Throwable, including the IllegalArgumentException Android throws for a receiver
     * that was never registered, so destroy can call this without checking.
     */
    public void unregisterPackageReceiver() {
        try {
            context.unregisterReceiver(packageReceiver);
        } catch (Throwable e) {
        }
    }

    @Override
    public void destroy() {
        // The receiver is unregistered before BinderManager releases its binder state.
        unregisterPackageReceiver();
        BinderManager.getInstance().release();
    }


    /**
     * On devices where DeviceUtils.isOwnBrand is true, the prestart depends on
     * BaseSdkAgent.hasUseAppBiz; on other devices useApp stays true and BinderManager.preStart is
     * called.
     */
    private void preStartMspApp() {
        boolean useApp = true;
        if (DeviceUtils.isOwnBrand()) {
            useApp = BaseSdkAgent.getInstance().hasUseAppBiz();
        }
        MspLog.d(TAG, "useApp = " + useApp);
        if (useApp) {
            MspLog.d(TAG, "MSP APP pre start");
            BinderManager.getInstance().preStart();
        }
    }

    /**
     * Prestarts only when the target version of the app is installed and the SDK metadata asks for
     * a prestart. Otherwise it asks BaseSdkAgent to find a provider and logs any throwable from
     * that lookup.
     */
    public void tryToStartMspService() {
        MspLog.d(TAG, "tryToStartMspService");
        boolean installed = SdkUtil.isInstallTargetVersionApp(context);
        if (installed && BaseSdkAgent.getInstance().isNeedPrestartAppBySdkMeta()) {
            MspLog.d(TAG, "MSP APK exist");
            preStartMspApp();
        } else {
            MspLog.d(TAG, "findProvider");
            try {
                BaseSdkAgent.getInstance().findProvider();
            } catch (Throwable throwable) {
                MspLog.e(TAG, "asyncInitOther: " + throwable.getMessage());
            }
        }
    }

    /**
     * Runs on a ThreadExecutor thread through execute. When the app is missing, key path type 4 is
     * recorded and the download dialog is shown on the main thread: directly if the current looper
     * is the main looper, otherwise posted through a Handler on it, since dialogs need the UI
     * thread.
     */
    private void dispatchRequest(Request request, Class responseType) {
        boolean installed = SdkUtil.isInstallAppCustom(context);
        if (installed) {
            connectBinderOrIntent(request, responseType);
        } else {
            BaseSdkAgent.getInstance().onKeyPath(4, request);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showDownloadDialog2(request);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showDownloadDialog2(request);
                    }
                });
            }
        }
    }

    @Override
    public void onKeyPath(int type, Request request, Object... msg) {
        keyPath.onKeyPath(type, request, msg);
        reportStatistics(type, request, msg);
    }

    private void reportStatistics(int type, Request request, Object... msg) {
        if (statistics == null) {
            return;
        }

        // Type 1 expects msg[0] to be the method name as a String. Type 3 reads the method name
        // from the BizRequest and expects msg[0] to be the BizResponse, adding the result code,
        // message and elapsed time.
        switch (type) {
            case 1:
                StatisticsInfo statisticsInfo = new StatisticsInfo();
                // A missing msg element, a bad cast or a null BaseRequest stops the filling early,
                // but the partly filled info is still reported below.
                try {
                    String methodName = (String) msg[0];
                    String requestId = request.getRequestId();
                    statisticsInfo.traceId = request.getBaseRequest().getTraceId();
                    statisticsInfo.requestId = requestId;
                    statisticsInfo.methodName = methodName;
                    statisticsInfo.baseSdkVersion = request.getBaseRequest().getBaseSdkVersion();
                    statisticsInfo.bizSdkVersion = request.getBaseRequest().getSdkVersion();
                    statisticsInfo.serviceId = request.getBaseRequest().getBizNo();
                } catch (Exception e) {
                }
                statistics.onStatistics(statisticsInfo);
                break;
            case 3:
                statisticsInfo = new StatisticsInfo();
                try {
                    BizRequest bizRequest = request.getBizRequest();
                    String methodName = bizRequest.getMethodName();
                    String requestId = request.getRequestId();
                    BizResponse response = (BizResponse) msg[0];

                    statisticsInfo.traceId = request.getBaseRequest().getTraceId();
                    statisticsInfo.methodName = methodName;
                    statisticsInfo.requestId = request.getRequestId();
                    statisticsInfo.baseSdkVersion = request.getBaseRequest().getBaseSdkVersion();
                    statisticsInfo.bizSdkVersion = request.getBaseRequest().getSdkVersion();
                    statisticsInfo.serviceId = request.getBaseRequest().getBizNo();

                    // A null BizResponse leaves resultCode and reason at their defaults; the rest
                    // is still reported.
                    if (response != null) {
                        statisticsInfo.resultCode = response.getCode();
                        statisticsInfo.reason = response.getMessage();
                    }
                    KeyPath.KeyPathInfo keyPathInfo = keyPath.getInfoCache().get(requestId);
                    if (keyPathInfo != null) {
                        // Wall-clock milliseconds since the key path stored reqStartTime for this
                        // requestId: a start of 1000 and a current time of 1350 give 350. reqCost
                        // keeps its default when no entry is cached.
                        long reqCost = System.currentTimeMillis() - keyPathInfo.reqStartTime;
                        statisticsInfo.reqCost = reqCost;
                    }
                } catch (Exception ignored) {
                    // ignore
                }
                statistics.onStatistics(statisticsInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until registerReceiver has created the receiver.
     */
    public void forwardToReceiver(Request request) {
        if (packageReceiver != null) {
            packageReceiver.handleRequest(request);
        }
    }

    @Override
    public <T extends Response> void execute(final Request request, Class<T> responseType) {
        MspLog.d(TAG, "execute()");
        // Returns at once; the installed-app check and routing happen on a ThreadExecutor thread.
        ThreadExecutor.getInstance().execute(() -> dispatchRequest(request, responseType));
    }


    @Override
    public <T extends Response> void connectAppUseAidl(final Request request, final Class<T> responseType) {
        // ConnectAidlTask validates and serializes the request off the caller's thread, then calls
        // back into executeOnBinder.
        ConnectAidlTask connectAidlTask = new ConnectAidlTask(this, request, responseType);
        ThreadExecutor.getInstance().execute(connectAidlTask);
    }

    <T extends Response> void connectUseIntent2(Request request, Class<T> responseType) {
        MspLog.d(TAG, "connectUseIntent()");
        // Sets the app id and package name on the BaseRequest inside the worker, before
        // BinderManager.connectIntent, as ConnectAidlTask does for the AIDL path. This method is
        // also reached from BinderResultCallback on code 20006.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.getBaseRequest().setAppId(AppUtils.getAppId(context));
                request.getBaseRequest().setAppPackageName(AppUtils.getPackageName(context));
                BinderManager.getInstance().connectIntent(request, responseType);

            }
        });
    }

    /**
     * Does nothing until registerReceiver has created the receiver.
     */
    public void setMonitoring(boolean isMonitoring) {
        if (packageReceiver != null) {
            packageReceiver.setMonitoring(isMonitoring);
        }
    }


    /**
     * Blocks the caller for up to 2000 ms. isChecked starts true and pingBinderTask clears it only
     * after pingBinder returns. If it is still true after the wait, the ping had not finished and
     * the service is rebound with rebindService(false). The callback runs on this thread before
     * the method returns, passing either the original or the rebound binder. On interrupt the
     * original binder is passed without rebinding.
     */
    private void pingBinder2(final IBizBinder binder, PingBinderCallBack pingBinderCallBack) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicBoolean isChecked = new AtomicBoolean(true);
        ThreadExecutor.getInstance().execute(() -> pingBinderTask(binder, isChecked, countDownLatch));
        // 若ping在超时前未返回，则重新绑定服务
        IBizBinder binder2 = binder;
        try {
            countDownLatch.await(2000, TimeUnit.MILLISECONDS);
            if (isChecked.get()) {
                binder2 = BinderManager.getInstance().rebindService(false);
            }
            pingBinderCallBack.onPinged(binder2);
        } catch (InterruptedException e) {
            MspLog.e(TAG, e.getMessage());
            pingBinderCallBack.onPinged(binder2);
        }
    }


    public interface PingBinderCallBack {
        void onPinged(IBizBinder binder);
    }

    /**
     * Public entry to the ping task, for callers that supply their own latch and flag.
     */
    public static void pingAndRelease(IBizBinder binder, AtomicBoolean isChecked, CountDownLatch countDownLatch) {
        pingBinderTask(binder, isChecked, countDownLatch);
    }

    public static void dispatchRequestStatic(BizAgentImpl agent, Request request, Class responseType) {
        agent.dispatchRequest(request, responseType);
    }

    /**
     * The flag is cleared before the count-down, so a waiter released by the latch reads false.
     */
    private static void pingBinderTask(IBizBinder binder, AtomicBoolean isChecked, CountDownLatch countDownLatch) {
        binder.asBinder().pingBinder();
        isChecked.set(false);
        countDownLatch.countDown();
    }

    private void showDownloadDialog2(Request request) {
        MspLog.d(TAG, "needDownload prepare call DialogHelper show");
        // Built with the top activity currently tracked by ActivityLifeCallBack and the request's
        // biz number.
        DialogHelper dialogManager = new DialogHelper(context, ActivityLifeCallBack.getInstance().getActivity(), this,
                request.getBaseRequest().getBizNo());
        dialogManager.showDownloadDialog(request);
    }

    private <T extends Response> void connectBinderOrIntent(Request request, Class<T> responseType) {
        MspLog.d("IpcConnectionManager", "connect2() request:" + request.toString());
        // 静默请求先走binder，binder不可用时再走intent；其余请求直接走intent

        boolean bindMode = false;
        // A null BizRequest counts as non-silent and goes straight to the intent path.
        if (request.getBizRequest() != null && request.getBizRequest().isSilentMode()) {
            bindMode = true;
        }

        if (bindMode) {
            IBizBinder binder = BinderManager.getInstance().getBinder();
            if (binder == null) {
                // With no cached binder, bindService(false) is tried on this thread. Only a
                // non-null result leads to AIDL; otherwise execution falls through to the intent
                // path.
                binder = BinderManager.getInstance().bindService(false);
                if (binder != null) {
                    connectAppUseAidl(request, responseType);
                    return;
                }
            } else {
                connectAppUseAidl(request, responseType);
                return;
            }
            // 继续执行intent
            MspLog.d("IpcConnectionManager", "binder is null, use intent");
        }
        connectUseIntent2(request, responseType);
    }

    <U extends IInterface, T extends Response> void executeOnBinder(String requestId, RequestPayload payload,
            Class<T> responseType) throws RemoteException {
        IBizBinder binder = BinderManager.getInstance().getBinder();
        // With no binder held, this returns after logging, and this path delivers no result.
        if (binder == null) {
            MspLog.iIgnore(TAG, "binder is null");
            return;
        }
        // A one-element array lets the anonymous callback store into a local. Reading it right
        // after pingBinder2 works because pingBinder2 calls the callback before returning.
        IBizBinder[] pingedBinder = {null};
        // 部分机型需要先确认binder仍然可用
        if (BinderManager.getInstance().needPingBinder(DeviceUtils.getDeviceBrand())) {
            pingBinder2(binder, new PingBinderCallBack() {
                @Override
                public void onPinged(IBizBinder binder2) {
                    pingedBinder[0] = binder2;
                }
            });
            // The only way to get null here is a failed ping followed by a rebindService that
            // returned null.
            if (pingedBinder[0] == null) {
                MspLog.iIgnore(TAG, "binder is null");
                return;
            }
        }
        // When no ping was needed the slot is still null, and the binder is fetched again from
        // BinderManager.
        IBizBinder targetBinder = pingedBinder[0];
        if (targetBinder == null) {
            targetBinder = BinderManager.getInstance().getBinder();
        }
        // The callback keeps the payload and the target binder, so BinderResultCallback can retry
        // on the same binder or rebuild the request for the intent path.
        targetBinder.execute(payload, new BinderResultCallback(this, requestId, responseType, payload, targetBinder));
    }
}

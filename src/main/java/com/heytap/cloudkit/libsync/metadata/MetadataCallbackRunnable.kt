/*
 * Wraps one deferred static call in a Runnable: the integer tag picks the target, and the five
 * untyped arguments are cast to that target's parameter types only when run() executes. The
 * secondary constructor fixes the tag to 1, stores its fourth argument in path and its first three
 * in to, requestOptions and target, and run() reads them back so dispatchReportSyncEnd receives
 * the arguments in constructor order.
 */
package com.heytap.cloudkit.libsync.metadata

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.f
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.clients.AcAccountScheduler
import signature.CacheSignature
import app.thumbnail.GlideImageLoader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * CallbackType = 0: 调用CloudMetaDataSyncMgr.dispatchClearSysVersion()；
 * CallbackType = 1: 调用CloudMetaDataSyncMgr.dispatchReportSyncEnd()；
 * CallbackType = 2: 调用GlideImageLoader.loadImage()加载图片；
 * 其他: 调用AcAccountScheduler.doInvokeInternal()；
 */
class MetadataCallbackRunnable(string1: Any, string2: String,
    string3: Any, string4: Any, string5: Any, runableType: Int) : Runnable {

    /**
     * 构造CallbackType = 1的任务
     */
    constructor(string1: String, string2: String,
        string3: CloudDataType, string4: String,
        string5: CloudMetaDataSyncImpl.ReportSyncEndCallBack
    ) : this(string4, string1, string2, string3, string5, 1)

    /**
     * Only 0, 1 and 2 have their own branch; every other value, negative ones included, reaches
     * the account scheduler call.
     */
    @JvmField val callbackType = runableType

    /**
     * These fields hold whatever the caller passed, and their meaning depends on the tag: path is
     * a Context for tag 2 but an AtomicReference for tag 0.
     */
    @JvmField val path = string1

    @JvmField val to = string2

    @JvmField val requestOptions = string3

    @JvmField val target = string4

    @JvmField val callback = string5

    /**
     * A mismatched argument throws ClassCastException here, on the executing thread, not at
     * construction.
     */
    override fun run() {
        when (callbackType) {
            0 -> {
                CloudMetaDataSyncMgr.dispatchClearSysVersion(
                    path as AtomicReference<*>, to, requestOptions as String, target as CloudDataType, callback as CountDownLatch)
            }
            1 -> {
                CloudMetaDataSyncMgr.dispatchReportSyncEnd(
                    to, requestOptions as String, target as CloudDataType, path as String, callback as CloudMetaDataSyncImpl.ReportSyncEndCallBack)
            }
            2 -> {
                GlideImageLoader.loadImage(path as Context, to, requestOptions as f, target as ImageView, callback as CacheSignature)
            }
            else -> {
                AcAccountScheduler.doInvokeInternal(path as AcAccountScheduler, to, requestOptions as String, target as AcCallback, callback as Function1<*, *>)
            }
        }
    }
}

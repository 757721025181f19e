/*
 * Adds the known product versions to every outgoing request as a header, then acts on the version
 * header the gateway returns. Before the call, it collects product id and version pairs from the
 * global config and from each registered app's domain and app config controls, and joins them as
 * comma-separated "id:version" items. After the call, each returned item whose id starts with the
 * compass prefix goes to every app's remote config manager. Every other item is posted, with a
 * random delay, to the track API's batch handler, and the response is returned unchanged.
 */
package cloudconfig

import android.os.Message
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.remoteconfig.RemoteGlobalConfigManager
import com.oplus.nearx.track.internal.upload.TrackUploadManager
import com.oplus.nearx.track.internal.utils.Logger
import com.oplus.nearx.track.internal.utils.TrackUtils.logger
import network.NetChain
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 发送云控更新请求拦截器
 *
 */
class CloudConfigUpdateInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The map is keyed by product id, so when several apps or sources report the same id, the
        // version written last wins.
        val headerKeyProductVersions = mutableMapOf<String, String>()
        //获取productVersion并put，用作header中传递
        ContextManager.getAllAppIds()?.forEach { appId ->
            ContextManager.getTrackApi(appId).remoteConfigManager.let {
                logger.info("RemoteConfigManager", "appId=[${it.appId}] ===getProductVersion===")
                val productList = ArrayList<Pair<String, Int>>()
                logger.info("RemoteGlobalConfigManager", "get globalConfig productInfo...")
                // The global config is read again on each app's pass, but the map keeps only one
                // entry for its product id.
                RemoteGlobalConfigManager.globalConfig?.getProductVersion()?.let {
                    productList.add(it)
                }
                it.getGlobalDomainControl()?.getProductVersion()?.let { productList.add(it) }
                it.getAppConfigControl()?.getProductVersion()?.let { productList.add(it) }

                productList.forEach { productVersion ->
                    logger.info(CTRL_INTERCEPTOR_TAG, "appId=[$appId] productVersion=$productVersion")
                    headerKeyProductVersions[productVersion.first] =
                        productVersion.second.toString()
                }
            }
        }

        // For example, entries {a=3, b=7} give "a:3,b:7"; with no registered apps the joined value
        // has no items.
        val headerValues = headerKeyProductVersions.entries.map { "${it.key}:${it.value}" }
        val headerValue = headerValues.joinToString(",")

        // The cast requires the chain to be a NetChain; any other chain type throws
        // ClassCastException here.
        val realChain = chain as NetChain
        val request = realChain.request()
        val requestBuilder = request.newBuilder().c(UPDATE_HEADER_KEY, headerValue)
        val response = realChain.proceed(requestBuilder.build())


        //处理更新头
        val result = response.header("TAP-APP-CONF-VER", null)
        if (result != null) {
            logger.info(TAG_HEADER, "gateway exists update, result=[$result]")
            val headReply = result.split(",")

            // 格式为productId1:version,productId2:version
            headReply.forEach {
                // Only the first two parts are used, so "p:5:x" reads as id "p" with version 5; an
                // item without a colon is skipped, and a non-numeric version becomes 0.
                val productInfoSingle = it.split(":")
                if (productInfoSingle.size >= 2) {
                    val productId = productInfoSingle.first()

                    val productVersion: Int = productInfoSingle[1].toIntOrNull() ?: 0


                    if (productId.startsWith(COMPASS_PRODUCTID_PREFIX)) {
                        // An exception in one app's notifyUpdate leaves the loop, so the remaining
                        // apps are not notified for this item, but later items are still
                        // processed.
                        try {
                            ContextManager.getAllAppIds()?.forEach { appId ->
                                ContextManager.getTrackApi(appId).remoteConfigManager.also {
                                    it.notifyUpdate(productVersion, productId)
                                }
                            }
                        } catch (e: Throwable) {
                            logger.error(CTRL_INTERCEPTOR_TAG, "Throwable error=[$e]")
                        }
                        // Compass items are handled only by the remote config managers and never
                        // reach the upload manager.
                        return@forEach
                    }
                    TrackApi.getInstance()?.apply {
                        (uploadManager as TrackUploadManager).apply {
                            // Each item gets its own delay between 0 and 599,999 ms.
                            val delay = Random.nextLong(0L, 10 * 60 * 1000L)
                            // Product id "50351" gets message type MSG_TYPE_CONTROLLER_UPDATE, and
                            // any other id gets MSG_TYPE_JUST_HTTP_CONTROLLER_UPDATE; both carry
                            // the same handler id, version and product id.
                            if (productId == "50351") {
                                val message = Message.obtain()
                                message.what = MSG_TYPE_CONTROLLER_UPDATE
                                message.arg1 = batchHandler.getHandlerId().toInt()
                                message.arg2 = productVersion
                                message.obj = productId
                                batchHandler.sendDelayed(message, delay)
                            } else {
                                val message = Message.obtain()
                                message.what = MSG_TYPE_JUST_HTTP_CONTROLLER_UPDATE
                                message.arg1 = batchHandler.getHandlerId().toInt()
                                message.arg2 = productVersion
                                message.obj = productId
                                batchHandler.sendDelayed(message, delay)
                            }
                        }
                    }
                            ?: logger.warn(CTRL_INTERCEPTOR_TAG, "trackApi for app is null")
                }
            }
        }
        return response
    }

    companion object {
        const val UPDATE_HEADER_KEY = "TAP-APP-CONF-VER"
        const val CTRL_INTERCEPTOR_TAG = "CloudCtrlUpdateInterceptor"
        const val TAG_HEADER = "GatewayUpdate"

        private const val COMPASS_PRODUCTID_PREFIX = "compass_"
        private const val MSG_TYPE_CONTROLLER_UPDATE = 50351
        private const val MSG_TYPE_JUST_HTTP_CONTROLLER_UPDATE = 1281
    }
}

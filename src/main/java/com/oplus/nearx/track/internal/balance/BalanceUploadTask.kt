/*
 * Sends the stored balance counts to a server and clears them once the server confirms receipt. It
 * first checks that a host is available and that the CTA and upload-process checks pass. It then
 * reads three completeness lists and wraps them in a head and body JSON request. The request goes
 * to the primary host and, if that fails, to the backup host. Only when the response reports code
 * 200 are the sent rows deleted and the last upload time stored.
 */
package com.oplus.nearx.track.internal.balance

import androidx.transition.SharedHelpers
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.remoteconfig.CloudResponse
import com.oplus.nearx.track.internal.remoteconfig.RemoteGlobalConfigManager
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDao
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.TrackUtils
import network.NetworkResponse
import org.json.JSONException
import org.json.JSONObject
import track.upload.BalanceRequest

internal class BalanceUploadTask(
    private val appId: Long,
    private val balanceEventDao: BalanceEventDao,
    private val remoteConfigManager: CloudResponse,
    private val httpClient: BalanceRequest
) : Runnable {

    /**
     * Both hosts are read again at the start of every run.
     */
    private var uploadHost: String = ""
    private var backUploadHost: String = ""

    override fun run() {
        uploadHost = remoteConfigManager.message

        backUploadHost = RemoteGlobalConfigManager.getBackUpload()

        // If neither host is set, the task returns before anything is read from the database.
        if (uploadHost.isBlank() && backUploadHost.isBlank()) {
            TrackUtils.getLogger().error(
                "TrackBalance", "appId[$appId] uploadHost and backUploadHost is blank"
            )
            return
        }

        if (!ContextHolder.isCtaOpen) {
            TrackUtils.getLogger().debug(
                "TrackBalance", "appId[$appId] isCtaOpen(): false"
            )
            return
        }

        if (!ContextHolder.isUploadProcess) {
            TrackUtils.getLogger().debug("TrackBalance", "upload: appId[$appId] current process isn't upload process")
            return
        }

        // Each of the three lists is queried once. An upload happens if any of them is non-empty,
        // and only these same lists are deleted after success.
        val events = balanceEventDao.queryBalanceCompleteness()
        val rEvents = balanceEventDao.queryBalanceRealtimeCompleteness()
        val hashEvents = balanceEventDao.queryBalanceHashCompleteness()

        if (!events.isNullOrEmpty() || !rEvents.isNullOrEmpty() || !hashEvents.isNullOrEmpty()) {

            //构建上报json
            @Suppress("LocalVariableName")
            val requestBody = JSONObject().apply {
                put("event_completeness", SharedHelpers.joinUploadItems(events))
                put("r_event_completeness", SharedHelpers.joinUploadItems(rEvents))
                put("hash_event_completeness", SharedHelpers.joinUploadItems(hashEvents))
            }

            // The head is built from appId and the config's bodyLength.
            val head = TrackParseUtil.packBalanceHead(appId, remoteConfigManager.bodyLength)

            val json = JSONObject().apply {
                put("head", head)
                put("body", requestBody)
            }

            // host the request was finally sent to
            var host = uploadHost
            // With a blank primary host, one request goes to the backup host. Otherwise, a failed
            // primary request is retried once on the backup host if one is set. The response from
            // the last attempt is the one evaluated.
            val response: NetworkResponse = if (host.isBlank()) {
                TrackUtils.getLogger().debug(
                    "TrackBalance",
                    "appId=[$appId] globalDomain is not configured, use backUploadHost=${backUploadHost}"
                )
                host = backUploadHost
                httpClient.sendBalanceRequest(
                    host,
                    json.toString()
                )
            } else {
                var innerResponse = httpClient.sendBalanceRequest(
                    host,
                    json.toString()
                )

                if (!innerResponse.isSuccessful()) {
                    TrackUtils.getLogger().debug(
                        "TrackBalance",
                        "appId[$appId] balance uploadHost=$uploadHost" +
                                " request error ${innerResponse.message}" +
                                ", use backUploadHost=$backUploadHost"
                    )
                    if (backUploadHost.isNotBlank()) {
                        host = backUploadHost
                        innerResponse = httpClient.sendBalanceRequest(
                            host,
                            json.toString()
                        )
                    }
                }
                innerResponse
            }

            TrackUtils.getLogger().debug(
                "TrackBalance",
                "appId[$appId] balance upload success\t $requestBody"
            )
            // The request is re-parsed into a copy so that removing $client_id for the log does
            // not change the JSON that was sent.
            TrackUtils.getLogger().debug(
                "TrackBalance",
                "appId[$appId] balance upload data:\n ${JSONObject(json.toString()).apply {
                    optJSONObject("head")?.remove("\$client_id")
                }}"
            )

            val responseContent = String(response.data, Charsets.UTF_8)
            val responseLog = StringBuilder("code=[").append(response.code)
                .append("], msg=[")
                .append(response.message)
                .append("], body=[")
                .append(responseContent)
                .append("], uploadHost = [")
                .append(host)
                .append(']')

            // Success needs both a successful HTTP response and a JSON body whose code is 200. For
            // example, {"code":500} or a body without code gives false. A body that is not valid
            // JSON throws, the outer catch logs it, and the result stays false.
            var isSuccess = false
            try {
                if (response.isSuccessful()) {
                    val responseJson = JSONObject(responseContent)
                    isSuccess = try {
                        !responseJson.isNull("code") && responseJson.opt("code") != null &&
                                responseJson.getInt("code") == 200
                    } catch (e: JSONException) {
                        false
                    }
                }
            } catch (e: Exception) {
                TrackUtils.getLogger().error("TrackBalance", TrackUtils.getStackMessage(e))
            }
            TrackUtils.getLogger().debug(
                "TrackBalance",
                StringBuilder("appId[").append(appId)
                    .append("] balance data upload success:")
                    .append(isSuccess)
                    .append("    responseContent:")
                    .append(responseLog.toString())
                    .toString()
            )
            if (isSuccess) {
                // Rows inserted after the queries above are not in these lists and remain for the
                // next upload.
                balanceEventDao.removeBalance(events)
                balanceEventDao.removeBalance(rEvents)
                balanceEventDao.removeBalance(hashEvents)
                TrackUtils.getLogger().debug(
                    "TrackBalance",
                    "appId[$appId] balance upload&&clear success\t $requestBody"
                )

                // The manager is looked up by appId. It receives the freeze time as its last
                // upload time, and the same value is persisted under the key that BalanceEventTask
                // reads when the in-memory value is zero or less.
                NtpHelper.instance.runOnFreeze { freezeTime, _ ->
                    var manager =
                        ContextManager.instance.getTrackApi(appId).getTrackBalanceManager()
                    manager.lastUploadTime = freezeTime
                    SharePreferenceHelper.getSp(manager.appId).putLong(
                        "balance_last_upload_time", manager.lastUploadTime
                    )
                }
            }

        } else {
            TrackUtils.getLogger().error(
                "TrackBalance",
                "appId[$appId] balance data is null, don't upload"
            )
        }
    }
}

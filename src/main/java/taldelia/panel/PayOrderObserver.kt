/*
 * Handles the result of a pre-order request. On code 0 it runs a chain of check steps to choose a
 * launch action, reports the request to analytics, and then either starts the pay activity or
 * reports and broadcasts the failure. Any other code gets a toast. The view is re-enabled and the
 * loading dialog dismissed first, whatever the result, and the time since startTime is logged at
 * the end of both paths. The StepChain writes its outcome into a Resource seeded with
 * CheckSuccess, and that Resource's code and data drive the final branch.
 */
package taldelia.panel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.platform.account.net.utils.SystemPropertiesCompat
import analytics.AnalyticsManager
import analytics.StatisticTrackerImpl
import com.oplus.encryption.R
import com.google.gson.Gson
import com.oplus.area.AreaCode
import com.oplus.area.PayUrlTransl
import com.oplus.pay.opensdk.eum.PaySdkEnum
import com.oplus.pay.opensdk.model.PayParameters
import com.oplus.pay.opensdk.utils.Resource
import flow.ActionStep
import flow.ChannelCheckStep
import pay.flow.PackageCheckStep
import flow.PackageInstalledStep
import pay.flow.PreOrderQuery
import pay.flow.RegionCheckStep
import pay.flow.StepChain
import app.identity.AppInfoUtils
import app.identity.KnownPackages
import cloud.util.CloudLog
import org.json.JSONException
import org.json.JSONObject
import payment.PrepayResult
import com.oplus.nearx.track.internal.common.content.ContextHolder
import logging.Logger2
import app.dbutil.EncryptionUtils

class PayOrderObserver(
    val fragment: RecommendedPayPanel,
    val view: View,
    val loadingDialog: AlertDialog,
    val startTime: Long
) : Observer<Any?> {
    private val TAG = "TaldeLiaRecommendedPanelFragment"
    override fun onChanged(value: Any?) {
        // Any value other than a PrepayResult makes this cast throw before the view is re-enabled.
        value as PrepayResult
        view.setEnabled(true)
        loadingDialog.dismiss()
        val code = value.code
        // Only code 0 goes on to payment; every other code falls through to the toast.
        if (code == 0) {
            fragment.orderId = value.orderId
            val context = fragment.requireContext()
            CloudLog.debug("TaldeLiaViewModel", "showPayDialog")
            val currentTimeMillis = System.currentTimeMillis()
            // This check comes after the view and dialog were already touched, so a call off the
            // main thread throws only after those updates.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("need running in main thread.")
            }
            val preOrderParameters = value.parameters
            Logger2.log("pay pre-order start")
            // action stays DEFAULT_ACTION unless the prepay activity is found below.
            var action = KnownPackages.DEFAULT_ACTION
            val prepayAction = KnownPackages.PREPAY_ACTION
            Logger2.log("pay check pre-order start")
            val resource = Resource<Any?>()
            val checkSuccess = PaySdkEnum.CheckSuccess
            // The resource starts as CheckSuccess, so a chain that never changes it reads as
            // success at the end.
            resource.updateStatus(checkSuccess)
            // Checks run in the order they are added.
            val chain = StepChain()
            chain.addStep(RegionCheckStep())
            val channelCheckStep = ChannelCheckStep()
            channelCheckStep.callback = null
            chain.addStep(channelCheckStep)
            // With a prepay token, an activity answering PREPAY_ACTION in the installed pay
            // package selects the package-installed step and the prepay action. If no activity
            // resolves, the package is checked and the order is queried instead. Without a token,
            // only the order query runs. Example: token present and nothing resolves gives region,
            // channel, package check, pre-order query, action.
            if (!TextUtils.isEmpty(preOrderParameters.prePayToken)) {
                val payPackage = AppInfoUtils.getInstalledAppPackage(context)
                val intent = Intent(prepayAction)
                intent.setPackage(payPackage)
                if (intent.resolveActivity(context.packageManager) != null) {
                    chain.addStep(PackageInstalledStep())
                    action = prepayAction
                } else {
                    chain.addStep(PackageCheckStep())
                    chain.addStep(PreOrderQuery())
                }
            } else {
                chain.addStep(PreOrderQuery())
            }
            val actionStep = ActionStep()
            actionStep.callback = null
            actionStep.action = action
            chain.addStep(actionStep)
            // chain is passed both as receiver and as an argument; the steps report through
            // resource, whose code is logged right after.
            chain.execute(context, preOrderParameters, resource, chain)
            Logger2.log("pay check end : " + resource.code)
            val gson = Gson()
            // The round trip through JSON yields a separate PayParameters object, so clearing
            // mToken below leaves preOrderParameters unchanged, and its prePayToken is reused in
            // the failure broadcast.
            val parameters = gson.fromJson(gson.toJson(preOrderParameters), PayParameters::class.java)
            val mCountryCode = parameters.mCountryCode
            // Picks the statistics area from the country code.
            val hashCode = mCountryCode.hashCode()
            val areaIndex = if (hashCode != 2155) {
                if (hashCode != 2341) {
                    if (hashCode == 2644 && mCountryCode == "") 2 else -1
                } else if (mCountryCode == "") {
                    0
                } else {
                    -1
                }
            } else if (mCountryCode == "") {
                1
            } else {
                -1
            }
            // areaIndex 0 selects AreaCode.IN, 1 selects AreaCode.CN, and any other value,
            // including -1, selects AreaCode.SG.
            val areaCode = if (areaIndex != 0) (if (areaIndex != 1) AreaCode.SG else AreaCode.CN) else AreaCode.IN
            val map = HashMap<String, String>()
            val statisticUrl = PayUrlTransl.getStatisticUrl(areaCode)
            // The report url is added only when the area has a non-empty statistic url; otherwise
            // map carries just debug and country_code into init.
            if (!TextUtils.isEmpty(statisticUrl)) {
                map["url"] = statisticUrl + "/api/client/pay/report"
            }
            map["debug"] = false.toString()
            map["country_code"] = parameters.mCountryCode
            val map1 = HashMap<String, Any?>()
            // The token is blanked before convert() is called, so the request is serialized with
            // an empty token.
            parameters.mToken = ""
            map1["pay_sdk_request"] = parameters.convert()
            map1["pay_sdk_request_id"] = parameters.mPayId
            map1["osCountryCode"] = ContextHolder.getRegionCode()
            map1["sdkVersionName"] = "2.1.4"
            map1["sdkVersionCode"] = "20104"
            map1["pay_sdk_model"] = Build.MODEL
            map1["pay_sdk_brand"] = Build.BRAND
            map1["order"] = parameters.mPartnerOrder
            map1["partnerId"] = parameters.mPartnerId
            map1["source"] = parameters.mSource
            // Falls back to this app's own package name when the parameters carry none.
            map1["packageName"] =
                if (TextUtils.isEmpty(parameters.mPackageName)) context.applicationContext.packageName
                else parameters.mPackageName
            map1["productName"] = parameters.mProductName
            map1["app_version"] = parameters.mAppVersion
            val osVersion = SystemPropertiesCompat.get("", "")
            map1["os_version"] =
                if (TextUtils.isEmpty(osVersion)) SystemPropertiesCompat.get("", "")
                else osVersion
            map1["screen_type"] = "FULL"
            map1["country_code"] = parameters.mCountryCode
            map1["prePayToken"] = parameters.prePayToken
            map1[""] = if (!TextUtils.isEmpty(parameters.prePayToken)) 1 else 0
            val analytics = AnalyticsManager
            val trackers = AnalyticsManager.listeners
            // Clearing first keeps repeated results from piling up trackers; each call leaves one
            // StatisticTrackerImpl added.
            trackers.clear()
            trackers.add(StatisticTrackerImpl())
            val commonParams = AnalyticsManager.commonParams
            commonParams.clear()
            // Every value is stored as text, so a null entry becomes the string "null".
            map1.forEach { (key, value) -> commonParams[key] = value.toString() }
            analytics.init(context, map)
            analytics.addEvent2(context, "event_id_pay_get_order_detail", null)
            Logger2.log("pay pre-order end : " + resource.code)
            val resultCode = resource.code
            // On success, the chain's data is launched as an Intent, and the outcome is reported
            // under the start-up status event with result_id success or startActivity failed.
            if (resultCode == checkSuccess.code) {
                val data = resource.data as Intent?
                try {
                    context.startActivity(data)
                    val statusMap = HashMap<String, String>()
                    statusMap["result_id"] = "success"
                    statusMap["fail_package"] = "SDK"
                    analytics.addEvent2(context, "event_id_pay_center_start_up_status", statusMap)
                } catch (e: Exception) {
                    val statusMap = HashMap<String, String>()
                    statusMap["result_id"] = "startActivity failed"
                    statusMap["fail_package"] = "SDK"
                    AnalyticsManager.addEvent2(context, "event_id_pay_center_start_up_status", statusMap)
                }
            } else if (resultCode == PaySdkEnum.CheckInstall.code) {
                context as Activity
                Logger2.log("download is not supported in china,instead of MSP")
            } else {
                // Other codes report the resource message, then broadcast a JSON response with the
                // error code and prePayToken to this app's own package under RESULT_ACTION.
                val statusMap = HashMap<String, String>()
                val msg = resource.msg
                statusMap["result_id"] = msg
                statusMap["fail_package"] = "SDK"
                analytics.addEvent2(context, "event_id_pay_center_start_up_status", statusMap)
                val errCode = resource.code
                val prePayToken = preOrderParameters.prePayToken
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("errCode", errCode)
                    jsonObject.put("order", "")
                    jsonObject.put("prePayToken", prePayToken)
                    jsonObject.put("sdkVersionCode", "20104")
                    jsonObject.put("packageName", context.applicationContext.packageName)
                    val intent = Intent(KnownPackages.RESULT_ACTION)
                    intent.putExtra("response", jsonObject.toString())
                    intent.setPackage(context.packageName)
                    context.sendBroadcast(intent)
                } catch (e: JSONException) {
                    Logger2.log("sendBroadCast : " + e.message)
                }
            }
            // Times the launch section only, from just before the thread check.
            CloudLog.info("TaldeLiaViewModel", "launchPay time cost:" + (System.currentTimeMillis() - currentTimeMillis))
        } else {
            // Any non-zero code ends with a generic retry toast and sends no analytics event.
            Toast.makeText(
                fragment.getContext(),
                R.string.cloudkit_service_abnormality_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs on both paths, timing from the startTime supplied by the caller.
        CloudLog.info(TAG, "goToPay preOrder time cost:" + (System.currentTimeMillis() - startTime))
    }
}

/*
 * Runs one of five actions chosen by taskType when the task is executed: 0 looks up an order's pay
 * result and posts an OrderState, 1 starts an asynchronous GET through OkHttpUtil, 2 sets an app
 * bar's padding, 3 sets a progress tip's text, and any other value passes a Context to a
 * ContextCallback. The two untyped arguments are cast inside run to the types that branch expects.
 * If taskType and the argument types do not match, the error is a ClassCastException when the task
 * runs, not when it is constructed.
 */
package app.paycenter

import android.content.Context
import com.google.android.material.appbar.AppBarLayout
import com.heytap.cloudkit.libpay.upgrade.http.CloudUpgradeRepository
import com.heytap.cloudkit.libpay.upgrade.http.request.PayResultRequest
import com.heytap.cloudkit.libpay.upgrade.http.response.PayResultResponse
import com.heytap.msp.sdk.common.utils.OkHttpUtil
import com.oplus.encryption.common.DimenRes
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import android.view.View
import android.widget.TextView
import cloud.util.CloudLog
import app.res.AppStrings
import ui.ViewIds
import payment.OrderState
import callback.ContextCallback

/**
 * Runnable that performs one of several actions selected by [taskType],
 * using [execArgs1] and [execArgs2] as that action's arguments.
 */
class BackgroundTask(
    val taskType: Int,
    val execArgs1: Any,
    val execArgs2: Any
) : Runnable {

    /**
     * Builds the type-1 task, storing the callback first and the URL second to match the casts in
     * branch 1.
     */
    constructor(url: String, callback: okhttp3.Callback) : this(1, callback, url)

    override fun run() {
        when (taskType) {
            0 -> {
                // Query the pay result for an order and publish its state
                val obj1 = execArgs1 as OrderViewModel
                val obj2 = execArgs2 as String
                CloudLog.d("TaldeLiaResultViewModel", "loadData orderId=$obj2")
                val response = CloudUpgradeRepository.queryPayResult(PayResultRequest(obj2))
                val data = response.data
                val orderData = obj1.orderData
                if (data != null) {
                    // Only a status of 1 yields Success; any other status, such as 0 or 2, yields
                    // Pending, and a null data field yields OrderStateEmpty.
                    if ((data as PayResultResponse).status.toInt() == 1) {
                        orderData.postValue(OrderState.Success(response.data as PayResultResponse))
                    } else {
                        orderData.postValue(OrderState.Pending())
                    }
                } else {
                    orderData.postValue(OrderState.OrderStateEmpty())
                }
            }

            1 -> {
                val obj1 = execArgs1 as okhttp3.Callback
                val obj2 = execArgs2 as String
                OkHttpUtil.runGetAsync(obj2, obj1)
            }

            2 -> {
                // Pad the view below the app bar by the app bar's height
                val obj1 = execArgs1 as AppBarLayout
                val obj2 = execArgs2 as SystemBarPreferenceFragment
                val init = SystemBarPreferenceFragment.NONE
                // measuredHeight is 0 until the app bar has been measured, so running this earlier
                // sets the top padding to 0.
                val height = obj1.measuredHeight
                val value =
                    obj2.getAppContext().resources.getDimensionPixelOffset(DimenRes.preference_bottom_padding)
                val appBarLayout = obj2.appBarLayout
                if (appBarLayout != null) {
                    // Start and end padding are kept, the top becomes the measured height and the
                    // bottom the dimension resource; nothing changes when the fragment has no app
                    // bar.
                    appBarLayout.setPadding(
                        appBarLayout.paddingStart, height, appBarLayout.paddingEnd,
                        value
                    )
                }
            }

            3 -> {
                val obj1 = execArgs1 as View
                val obj2 = execArgs2 as EncryptionSearchFragment
                val init = EncryptionSearchFragment.DEFAULT_POSITION
                // findViewById returns null when no view under obj1 has this id, and the text is
                // then left as it was.
                val easyText: TextView? = obj1.findViewById(ViewIds.progress_tips)
                if (easyText != null) {
                    easyText.text = obj2.getString(AppStrings.encrypt_data_browse_opening_file)
                }
            }

            else -> {
                // Every other taskType reaches this branch, including negative values and values
                // above 3.
                val obj1 = execArgs1 as ContextCallback
                val obj2 = execArgs2 as Context
                obj1.execute(obj2)
            }
        }
    }
}

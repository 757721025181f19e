/*
 * Turns a payment result broadcast into a Boolean posted to the view model's resultFlag. It reads
 * the "response" extra and parses it with PayResponse.parse. It posts true only for action
 * nearme.pay.response with error code 1001. A failed parse, code 50002, any other action or code,
 * and any exception all post false. The listener is cast to TaldeLiaViewModel on every path, so it
 * must be that type.
 */
package pay.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.client.platform.opensdk.pay.PayResponse;

import app.paycenter.TaldeLiaViewModel;

import cloud.util.CloudLog;

import app.log.ErrorLogger;

public final class TaldeLiaReceiver extends BroadcastReceiver {
    public final ReceiverListener callback;

    public TaldeLiaReceiver(ReceiverListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ReceiverListener callback = this.callback;
        CloudLog.debug("TaldeLiaManager", "onReceive--action:" + action);
        try {
            String responseText = intent.getStringExtra("response");
            PayResponse response = PayResponse.parse(responseText);
            if (response == null) {
                CloudLog.error("TaldeLiaManager", "onReceive parse pay resp error");
                TaldeLiaViewModel viewModel = (TaldeLiaViewModel) callback;
                viewModel.resultFlag.postValue(Boolean.FALSE);
                return;
            }
            // Code 50002 enters this branch only so it is logged as an error, then falls through
            // to the false result. For example, nearme.pay.response with 1001 returns true, while
            // 50002, or 1001 under another action, posts false.
            if ("nearme.pay.response".equals(action) && (response.mErrorCode == 1001 || response.mErrorCode == 50002)) {
                if (response.mErrorCode == 1001) {
                    CloudLog.info("TaldeLiaManager", "onReceive pay success");
                    TaldeLiaViewModel viewModel = (TaldeLiaViewModel) callback;
                    viewModel.resultFlag.postValue(Boolean.TRUE);
                    return;
                }
                CloudLog.error("TaldeLiaManager", "onReceive--pay error code :" + response.mErrorCode);
            }
            TaldeLiaViewModel viewModel = (TaldeLiaViewModel) callback;
            viewModel.resultFlag.postValue(Boolean.FALSE);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("onReceive error = "), "TaldeLiaManager");
            TaldeLiaViewModel viewModel = (TaldeLiaViewModel) callback;
            viewModel.resultFlag.postValue(Boolean.FALSE);
        }
    }
}

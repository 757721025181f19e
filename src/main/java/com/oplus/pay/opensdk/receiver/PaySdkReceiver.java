/*
 * Listens for broadcasts whose action matches the pay result action, ignoring case, and parses the
 * string extra named response as JSON. When that JSON carries a true reportByPaySdk flag, its msg
 * value is sent to the analytics manager as a start-up status event tagged with fail_package APK.
 * Malformed JSON only prints a stack trace, so the broadcast is otherwise dropped.
 */
package com.oplus.pay.opensdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsManager;

import app.identity.KnownPackages;

import logging.Logger2;

public class PaySdkReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Logger2.log("action\uff1a" + intent.getAction());
        if (intent.getAction().equalsIgnoreCase(KnownPackages.PAY_RESULT_ACTION)) {
            try {
                String response = intent.getStringExtra("response");
                Logger2.log("response\uff1a" + response);
                // A broadcast without a response extra is logged and then ignored, with no
                // analytics event.
                if (response == null) {
                    return;
                }
                JSONObject responseJson = new JSONObject(response);
                // Only responses flagged by the pay SDK are reported as start-up status events
                if (responseJson.has("reportByPaySdk") && responseJson.getBoolean("reportByPaySdk")) {
                    // A missing msg still reports the event, with an empty result_id instead of
                    // skipping it.
                    String message = responseJson.has("msg") ? responseJson.getString("msg") : "";
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("result_id", message);
                    eventMap.put("fail_package", "APK");
                    AnalyticsManager.INSTANCE.addEvent2(context, "event_id_pay_center_start_up_status", eventMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * The intent is stored before the callback runs, so a callback step already finds it in
 * resource.data. The chain continues after the callback either way.
 */
package flow;

import android.content.Context;
import android.content.Intent;

import app.identity.AppInfoUtils;

import com.google.gson.Gson;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

import pay.flow.PayStep;
import pay.flow.StepChain;

/**
 * Last step: the intent that opens the installed pay app with the order's parameters, put into the
 * resource's data.
 */
public final class ActionStep implements PayStep {

    public PayStep callback;
    public String action;

    @Override
    public final void execute(Context context, PreOrderParameters preOrderParameters, Resource resource, StepChain chain) {
        Intent intent = new Intent(action);
        intent.setPackage(AppInfoUtils.getInstalledAppPackage(context));
        // The order parameters go into the intent as one JSON string under the key "payInfo".
        intent.putExtra("payInfo", new Gson().toJson(preOrderParameters));
        resource.data = intent;
        if (callback != null) {
            callback.execute(context, preOrderParameters, resource, chain);
        }
        chain.execute(context, preOrderParameters, resource, chain);
    }
}

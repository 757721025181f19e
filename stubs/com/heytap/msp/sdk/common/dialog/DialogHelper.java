// Stand-in for the MSP SDK's "install the MSP app" dialog: no store on this host, the request fails.
package com.heytap.msp.sdk.common.dialog;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.bean.Request;
import com.heytap.msp.bean.Response;
import com.heytap.msp.sdk.base.BaseSdkAgent;
import com.heytap.msp.sdk.base.interfaces.IBizAgent;

public final class DialogHelper {
    public DialogHelper(Context context, Activity activity, IBizAgent agent, String bizNo) {
    }

    public void showDownloadDialog(Request request) {
        BaseSdkAgent.getInstance().notifyInnerCallback(request, Response.create(10501, "MSP app not installed", Response.class));
    }
}

/*
 * Queries the server for the parameters of a pre-created order and turns the reply into
 * PayParameters for the rest of the step chain. execute signs and serialises a
 * QueryPreOrderRequest, asks PreOrderHandler to show a loading dialog, posts the JSON with OkHttp
 * on a worker thread and waits for it. executeQuery parses the reply and calls a PreOrderCallback.
 * On success the callback fills PayParameters and runs the next steps; on failure it sets
 * CheckPreOrder, and both paths then send message 1 to dismiss the dialog.
 */
package pay.flow;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.platform.account.net.utils.SystemPropertiesCompat;
import app.support.CommonUtils;
import network.ContextInterceptor;
import logging.Logger2;

import com.google.gson.Gson;
import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.eum.PayTypeEnum;
import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.model.request.QueryPreOrderRequest;
import com.oplus.pay.opensdk.model.response.PreOrderResponse;
import com.oplus.pay.opensdk.model.response.SuccessResponse;
import com.oplus.pay.opensdk.network.Interceptor.SecurityRequestInterceptor;
import com.oplus.pay.opensdk.utils.Resource;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器查询预下单支付参数的步骤
 */
public final class PreOrderQuery implements PayStep {

    /**
     * Created on the first execute and reused; it and progressDialog are shared with
     * PreOrderHandler, which creates and shows the dialog.
     */
    public PreOrderHandler handler;
    public Dialog progressDialog;

    /**
     * 预下单的回调
     */
    public interface PreOrderCallback {

        void onSuccess(PreOrderResponse response);

        void onFailure();
    }

    /**
     * Runs the call synchronously on the calling thread. A null body, an empty body, a reply with
     * success false, or any exception all end in callback.onFailure. That includes an exception
     * thrown from callback.onSuccess while the rest of the chain runs.
     */
    public static void executeQuery(PreOrderQuery query, Call call, PreOrderCallback callback) {
        try {
            ResponseBody body = call.execute().body();
            Objects.requireNonNull(body);
            String responseStr = body.string();
            Logger2.log("responseStr：".concat(responseStr));
            if (!TextUtils.isEmpty(responseStr)) {
                // The TypeToken subclass keeps the generic parameter, so Gson builds
                // SuccessResponse<PreOrderResponse> rather than a raw map.
                Type type = new PreOrderResponseToken().getType();
                SuccessResponse<PreOrderResponse> response = new Gson().fromJson(responseStr, type);
                if (response.success) {
                    PreOrderResponse data = response.data;
                    callback.onSuccess(data);
                } else {
                    new Exception("");
                    callback.onFailure();
                }
            } else {
                new Exception("Response is empty");
                callback.onFailure();
            }
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    @Override
    public final void execute(
            final Context context,
            final PreOrderParameters preOrderParameters,
            final Resource resource,
            final StepChain chain
    ) {
        QueryPreOrderRequest request = new QueryPreOrderRequest();
        request.prePayToken = preOrderParameters.prePayToken;
        // The sign is computed after prePayToken is set, as the MD5 hex of that call's result on
        // the request, turned into a string by + "" (a null result becomes "null").
        request.sign = CommonUtils.md5Hex(com.oplus.pay.opensdk.network.b_2.a(request) + "");
        String requestJson = new Gson().toJson(request);
        if (this.handler == null) {
            this.handler = new PreOrderHandler(this, Looper.getMainLooper(), context);
        }
        // Handled on the main looper, so the dialog is shown on the main thread in turn with
        // whatever that thread is already running.
        this.handler.sendEmptyMessage(0);

        String baseUrl;
        // The base URL is chosen by a case-insensitive match on the order's country code, so
        // mCountryCode must not be null.
        String region = preOrderParameters.mCountryCode;
        if (region.equalsIgnoreCase("")) {
            baseUrl = "";
        } else if (region.equalsIgnoreCase("")) {
            baseUrl = "";
        } else {
            baseUrl = "";
        }

        final String mRequestUrl = baseUrl.concat("/api/pay-flow/v400/query-prepay-info");

        PreOrderCallback callback = new PreOrderCallback() {
            @Override
            public void onSuccess(PreOrderResponse response) {
                PayParameters params = new PayParameters();
                params.mCountryCode = response.countryCode;
                params.mPartnerId = response.partnerCode;
                params.mNotifyUrl = response.notifyUrl;
                params.mPartnerOrder = response.partnerOrder;
                params.mSign = "mSign";
                // price is in hundredths: 1999 becomes 19.99. Dividing by 100 always terminates,
                // so BigDecimal.divide needs no rounding mode.
                params.mAmount = BigDecimal.valueOf(response.price).divide(new BigDecimal(100)).doubleValue();
                params.mCurrencyCode = response.currencyCode;
                params.mCurrencyName = "";
                params.mProductName = response.productName;
                params.mProductDesc = response.productDesc;
                int payType = response.mType;
                String attach = response.attach;
                params.mAttach = attach;
                params.mType = payType;
                // tradeType and allowAssets must be non-null here; otherwise the
                // NullPointerException reaches the catch in executeQuery and the query fails.
                if (response.tradeType.equalsIgnoreCase(PayTypeEnum.SIGNANDPAY.tradeType)) {
                    params.mAutoRenew = PayTypeEnum.SIGNANDPAY.mAutoRenew;
                } else if (response.tradeType.equalsIgnoreCase(PayTypeEnum.SIGN.tradeType)) {
                    params.mAutoRenew = PayTypeEnum.SIGN.mAutoRenew;
                } else {
                    // Any trade type other than the two renewal kinds turns auto-renew off.
                    params.mAutoRenew = 0;
                }
                params.signAgreementNotifyUrl = response.signNotifyUrl;
                params.mFactor = response.specificVoucher;
                params.isAccount = response.needsLogin;
                params.creditEnable = response.allowAssets.creditEnable;

                JSONObject renewalObj = new JSONObject();
                JSONObject extraObj = new JSONObject();
                try {
                    renewalObj.put("renewProductCode", response.renewProductCode);
                    renewalObj.put("signPartnerOrder", response.signPartnerOrder);
                    renewalObj.put("thirdPartId", response.thirdPartId);
                    extraObj.put("autoRenewSubUserId", response.subUserId);
                    extraObj.put("autoRenewSubUserName", response.subUserName);
                    if (!TextUtils.isEmpty(attach)) {
                        // attach must be JSON when non-empty; a JSONException is only printed, so
                        // fields put before it stay and later ones are skipped.
                        JSONObject jsonObject = new JSONObject(attach);
                        if (jsonObject.has("msgId")) {
                            extraObj.put("speakerID", jsonObject.get("msgId"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.renewalExtra = renewalObj.toString();
                params.extraInfo = extraObj.toString();
                // These copy the caller's values over the response's, so country code and currency
                // name come from the original parameters.
                params.mCountryCode = preOrderParameters.mCountryCode;
                params.mToken = preOrderParameters.mToken;
                params.mCurrencyName = preOrderParameters.mCurrencyName;
                params.mChannelId = preOrderParameters.mChannelId;
                params.mAutoOrderChannel = preOrderParameters.mAutoOrderChannel;
                params.acrossScreen = preOrderParameters.acrossScreen;
                params.mCount = preOrderParameters.mCount;

                // Continues the chain with the new PayParameters; the dialog is dismissed only
                // after the remaining steps return.
                chain.execute(context, params, resource, chain);
                PreOrderQuery.this.handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                resource.updateStatus(PaySdkEnum.CheckPreOrder);
                PreOrderQuery.this.handler.sendEmptyMessage(1);
            }


        };

        // A new client is built on each query, with a 10 s connect timeout and 30 s read and write
        // timeouts.
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new ContextInterceptor(context));
        builder.addInterceptor(new SecurityRequestInterceptor());

        String stateVersion = SystemPropertiesCompat.get("persist.sys.assert.panic", "");

        String debugVersion = SystemPropertiesCompat.get("persist.sys.assert.enable", "");

        // The extra interceptor is added only when either system property equals true, ignoring
        // case.
        if (stateVersion.equalsIgnoreCase("true") || debugVersion.equalsIgnoreCase("true")) {
            builder.addInterceptor(new com.oplus.pay.opensdk.network.Interceptor.a_2());
        }

        OkHttpClient client = builder.build();

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestJson);
        Logger2.log("mRequestUrl：" + mRequestUrl);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(mRequestUrl);
        requestBuilder.post(requestBody);
        Call call = client.newCall(requestBuilder.build());

        // The query runs on a worker thread, but the caller waits for it to finish
        Thread thread = new Thread(() -> executeQuery(this, call, callback));
        thread.start();
        try {
            // join keeps execute from returning until the query, its callback and, on success,
            // every later step have finished, so the caller's thread blocks during the round trip.
            thread.join();
        } catch (InterruptedException e) {
            callback.onFailure();
        }
    }

}

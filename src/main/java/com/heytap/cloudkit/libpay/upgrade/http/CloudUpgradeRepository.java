/*
 * Wraps each upgrade and payment endpoint of CloudUpgradeService in a static method. Each method
 * looks up the service through CloudServices.getService, builds the Retrofit Call with any given
 * request, and passes it to CloudHttpProxy.execute, returning that result unchanged. A response
 * object comes back rather than a Call, so each method finishes its request before it returns. No
 * state is kept between calls.
 */
package com.heytap.cloudkit.libpay.upgrade.http;

import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libpay.upgrade.http.request.CloudGetUpgradeActivityRequest;
import com.heytap.cloudkit.libpay.upgrade.http.request.PayResultRequest;
import com.heytap.cloudkit.libpay.upgrade.http.request.SaveOrderRequest;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudGetUpgradeResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudSpaceProductResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.PayResultResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.RecommendedSpaceProductResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.SaveOrderResponse;

import cloud.http.CloudServices;

/**
 * Holds no fields, and the private constructor stops instances, so every use goes through the
 * static methods.
 */
public class CloudUpgradeRepository {

    private CloudUpgradeRepository() {
    }

    public static CloudBaseResponse<CloudSpaceProductResponse> getCloudSpaceProductInfo() {
        return CloudHttpProxy.execute(CloudServices.getService(CloudUpgradeService.class).getCloudSpaceProductInfo());
    }

    public static CloudBaseResponse<RecommendedSpaceProductResponse> getRecommendSpaceProductInfo() {
        return CloudHttpProxy.execute(CloudServices.getService(CloudUpgradeService.class).getRecommendSpaceProductInfo());
    }

    public static CloudBaseResponse<CloudGetUpgradeResponse> getUpgradeInfo(CloudGetUpgradeActivityRequest request) {
        return CloudHttpProxy.execute(CloudServices.getService(CloudUpgradeService.class).getUpgradeActivity(request));
    }

    public static CloudBaseResponse<PayResultResponse> queryPayResult(PayResultRequest request) {
        return CloudHttpProxy.execute(CloudServices.getService(CloudUpgradeService.class).queryPayResult(request));
    }

    public static CloudBaseResponse<SaveOrderResponse> saveOrder(SaveOrderRequest request) {
        return CloudHttpProxy.execute(CloudServices.getService(CloudUpgradeService.class).saveOrder(request));
    }
}

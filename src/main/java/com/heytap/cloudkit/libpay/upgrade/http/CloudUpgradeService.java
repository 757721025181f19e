/*
 * Declares the Retrofit POST endpoints for cloud space products, upgrade prompts, pay results and
 * orders. Each method returns a Call that has not yet run, whose response is parsed into a
 * CloudBaseResponse of the named type. Every method carries CloudCheckToken(true),
 * CloudForceAllow(true) and CloudNeedEncrypt. Methods with a @Body parameter send that object as
 * the request body, and the others send none.
 */
package com.heytap.cloudkit.libpay.upgrade.http;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudCheckToken;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudForceAllow;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNeedEncrypt;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libpay.upgrade.http.request.CloudGetUpgradeActivityRequest;
import com.heytap.cloudkit.libpay.upgrade.http.request.PayResultRequest;
import com.heytap.cloudkit.libpay.upgrade.http.request.SaveOrderRequest;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudGetUpgradeResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudSpaceProductResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudUpgradeSpaceResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.PayResultResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.RecommendedSpaceProductResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.SaveOrderResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Package-private, so only classes in this package, such as CloudUpgradeRepository, can obtain it
 * through CloudServices.
 */
interface CloudUpgradeService {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * paths below that start with "/" instead replace the base path and are resolved from the host
     * root.
     */
    @POST("pay/package/v1/getSpacePackageInfo")
    @SuppressWarnings("all")
    @Deprecated
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    Call<CloudBaseResponse<CloudUpgradeSpaceResponse>> getSpacePackageInfo();

    /**
     * Like getSpacePackageInfo, it is deprecated, takes no body, is parsed into
     * CloudUpgradeSpaceResponse, and has no wrapper in CloudUpgradeRepository.
     */
    @POST("pay/package/v1/getPayPageInfo")
    @SuppressWarnings("all")
    @Deprecated
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    Call<CloudBaseResponse<CloudUpgradeSpaceResponse>> getPayInfo();

    /**
     * 获取可用云空间商品列表信息
     */
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    @POST("/pay/package/ck/v1/spaceProductInfo")
    Call<CloudBaseResponse<CloudSpaceProductResponse>> getCloudSpaceProductInfo();

    /**
     * 获取可用推荐云空间商品列表信息
     */
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    @POST("/pay/package/ck/v1/recommendSpaceProductInfo")
    Call<CloudBaseResponse<RecommendedSpaceProductResponse>> getRecommendSpaceProductInfo();

    /**
     * 获取云空间升级引导文案
     */
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    @Deprecated
    @POST("covid/activity/v1/group/getGroup")
    Call<CloudBaseResponse<CloudGetUpgradeResponse>> getUpgradeActivity(@Body CloudGetUpgradeActivityRequest request);

    /**
     * 获取用户支付订单最终结果
     */
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    @POST("/pay/order/ck/v1/payResult")
    Call<CloudBaseResponse<PayResultResponse>> queryPayResult(@Body PayResultRequest request);

    /**
     * 创建并保存订单
     */
    @CloudCheckToken(true)
    @CloudForceAllow(true)
    @CloudNeedEncrypt
    @POST("/pay/order/ck/v1/saveOrder")
    Call<CloudBaseResponse<SaveOrderResponse>> saveOrder(@Body SaveOrderRequest request);
}

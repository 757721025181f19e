/*
 * Runs one of two background jobs chosen by taskId and holds its inputs in four untyped fields
 * that each branch casts as it needs. For id 0 it builds an order request from a
 * TaldeLiaViewModel's selected product, sends it through the cloud upgrade repository, and posts a
 * PrepayResult to a LiveData. On success that result holds the full pay parameters, and on failure
 * only the response code. Any other id passes the same four fields, read as folder data, to
 * EncryptionFolderViewModel.Companion.populateFolderList.
 */
package app.paycenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import cloud.util.CloudLog;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;
import com.heytap.cloudkit.libpay.upgrade.http.CloudUpgradeRepository;
import com.heytap.cloudkit.libpay.upgrade.http.request.SaveOrderRequest;
import com.heytap.cloudkit.libpay.upgrade.http.response.SaveOrderResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;
import com.oplus.encryption.main.model.tasks.LoadFolderInfoTask;
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel;
import com.oplus.pay.opensdk.model.PreOrderParameters;

import account.AccountManager;
import payment.PrepayResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class TaldeLiaTask implements Runnable {

    /**
     * Selects the branch in run; only 0 has its own case, and every other value takes the default.
     */
    public final int taskId;
    /**
     * Owner, context, trackSuffix and resultData change meaning with taskId; the names fit the
     * order branch, while the default branch casts them to folder types.
     */
    public final Object owner;

    public final Object context;
    public final Serializable trackSuffix;
    public final Object resultData;

    public TaldeLiaTask(Object owner, Object context, Serializable trackSuffix, Object resultData, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.context = context;
        this.trackSuffix = trackSuffix;
        this.resultData = resultData;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Object resultData = this.resultData;
        Serializable suffix = this.trackSuffix;
        Object contextArg = this.context;
        Object owner = this.owner;
        // Task 0 places a storage order and posts the prepay result; any other id fills an encryption folder list.
        switch (taskId) {
            case 0:
                TaldeLiaViewModel viewModel = (TaldeLiaViewModel) owner;
                Context context = (Context) contextArg;
                String trackSuffix = (String) suffix;
                MutableLiveData resultLiveData = (MutableLiveData) resultData;
                // Throws NullPointerException at once if owner is null, before any request is
                // built.
                viewModel.getClass();
                String packageName = CloudDeviceInfoUtil.getIntegratedAppPackagename(context);
                SaveOrderRequest saveOrderRequest = new SaveOrderRequest();
                ArrayList<SaveOrderRequest.ProductItem> productItems = new ArrayList<>();
                SaveOrderRequest.ProductItem productItem = new SaveOrderRequest.ProductItem();
                // selectedProduct must be set on the view model before this task runs, or this
                // line throws NullPointerException.
                productItem.setProductId(viewModel.selectedProduct.getProductId());
                SpaceProductBaseInfo.ProductActivityInfo productActivityInfo = viewModel.selectedProduct.getProductActivityInfo();
                // An activity id is attached only when the product has activity info; otherwise
                // the item carries just the product id.
                if (productActivityInfo != null) {
                    ArrayList<String> activityIds = new ArrayList<>();
                    activityIds.add(productActivityInfo.getActivityId());
                    productItem.setActivities(activityIds);
                }
                productItems.add(productItem);
                saveOrderRequest.setProducts(productItems);
                // The track id joins the app package name, the caller's suffix and a fixed tail.
                saveOrderRequest.setTrackId(packageName + "—" + trackSuffix + "—cloudkit_purchase——choose_menu_buy_btn");
                // The currency is fixed here, while the pay channel comes from the view model and
                // is null if it was never set.
                saveOrderRequest.setCurrency("CNY");
                saveOrderRequest.setPayChannel(viewModel.payChannel);
                CloudLog.debug("TaldeLiaViewModel", "createSaveOrderRequest saveOrderRequest:" + saveOrderRequest);
                // The call returns its response directly, so run blocks until it completes; this
                // task belongs on a background executor, not the main thread.
                CloudBaseResponse response = CloudUpgradeRepository.saveOrder(saveOrderRequest);
                CloudLog.info("TaldeLiaViewModel", response.toString());
                // Only code 200 counts as success; any other code, other 2xx values included,
                // takes the failure branch.
                if (response.code == 200) {
                    // data is cast to SaveOrderResponse only on this success path.
                    SaveOrderResponse saveOrderResponse = (SaveOrderResponse) response.data;
                    String prePayToken = saveOrderResponse.getPrePayToken();
                    String countryCode = saveOrderResponse.getCountryCode();
                    String currency = saveOrderResponse.getCurrency();
                    String payChannel = saveOrderResponse.getPayChannel();
                    PreOrderParameters parameters = new PreOrderParameters();
                    // Package name and app version are read again from device info to fill the pay
                    // parameters.
                    parameters.mPackageName = CloudDeviceInfoUtil.getIntegratedAppPackagename(context);
                    parameters.mAppVersion = CloudDeviceInfoUtil.getIntegrationAppVersionName(context);
                    String token = AccountManager.AccountHolder.instance.getAccount().token;
                    // TextUtils.isEmpty also covers null, so the token is never null, though it
                    // may be empty.
                    parameters.mToken = TextUtils.isEmpty(token) ? "" : token;
                    parameters.prePayToken = prePayToken;
                    parameters.mCountryCode = countryCode;
                    parameters.mCurrencyName = currency;
                    parameters.mAutoOrderChannel = payChannel;
                    PrepayResult prepayResult = new PrepayResult();
                    prepayResult.parameters = parameters;
                    prepayResult.orderId = saveOrderResponse.getOrderId();
                    // postValue suits this worker thread; the observer receives the result on the
                    // main thread.
                    resultLiveData.postValue(prepayResult);
                } else {
                    CloudLog.error("TaldeLiaViewModel", "prepayOrder orderResponse code:" + response.code);
                    int code = response.code;
                    // The failure result carries only the code; its parameters and orderId stay at
                    // their defaults.
                    PrepayResult prepayResult = new PrepayResult();
                    prepayResult.code = code;
                    resultLiveData.postValue(prepayResult);
                }
                // Returning here keeps the order branch from falling through into the default
                // case.
                return;
            default:
                // The fields are reused here: owner is the folder result, context the folder view
                // model, trackSuffix the list and resultData the callback.
                EncryptionFolderViewModel.Companion.populateFolderList((LoadFolderInfoTask.FolderInfoResult) owner, (EncryptionFolderViewModel) contextArg, (ArrayList) suffix, (Function0) resultData);
        }
    }
}

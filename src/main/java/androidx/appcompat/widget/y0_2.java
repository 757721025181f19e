package androidx.appcompat.widget;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libpay.upgrade.http.CloudUpgradeRepository;
import com.heytap.cloudkit.libpay.upgrade.http.response.RecommendedSpaceProductResponse;

import app.paycenter.ProductViewModel;
import payment.ProductState;

/**
 * Background work of the pay panels, chosen by type. 6: loads the recommended space products into
 * the product view model (Loaded on success, Error otherwise).
 */
public final class y0_2 implements Runnable {
    public final int type;
    public final Object target;

    public y0_2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        ProductViewModel viewModel = (ProductViewModel) target;
        CloudBaseResponse<RecommendedSpaceProductResponse> response = CloudUpgradeRepository.getRecommendSpaceProductInfo();
        if (response != null && response.code == 200 && response.data != null) {
            viewModel.postProduct(new ProductState.Loaded(response.data, false));
        } else {
            viewModel.postProduct(new ProductState.ProductStateError());
        }
    }
}

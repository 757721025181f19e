/*
 * Observes a pay panel's product state and switches it between three displays: an error with a
 * retry, loading, and the product list. A loaded state fills in only the first product group. Its
 * products go to the category layout, and the group itself goes to the benefits layout.
 */
package taldelia.panel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;
import com.oplus.encryption.R;

import java.util.List;

import payment.ProductState;

/**
 * Shows the product state of a pay panel: loading until the products are loaded, then the first
 * product group with its first product selected; a failed query shows an error with a retry.
 */
public final class PackageStateObserver implements Observer<ProductState> {
    public final int type;
    public final RecommendedPayPanel panel;

    public PackageStateObserver(int type, RecommendedPayPanel panel) {
        this.type = type;
        this.panel = panel;
    }

    @Override
    public void onChanged(ProductState state) {
        if (state instanceof ProductState.ProductStateError) {
            // On error, the list is made INVISIBLE, so it keeps its layout space. The empty view
            // then shows its error part with no subtitle. Its retry action is handled by a
            // ViewClickHandler built with type 0 and this panel.
            Context context = panel.requireContext();
            panel.listContainer.setVisibility(View.INVISIBLE);
            panel.emptyView.setVisibility(View.VISIBLE);
            panel.emptyView.loadingContainer.setVisibility(View.GONE);
            panel.emptyView.errorView.setVisibility(View.VISIBLE);
            panel.emptyView.setTitle(context.getString(R.string.cloudkit_service_abnormality_please_try_again_later));
            panel.emptyView.setSubtitle(null);
            panel.emptyView.setAction(context.getString(R.string.cloud_sync_retry), new ViewClickHandler(0, panel));
            return;
        }
        // Any state that is neither an error nor Loaded counts as still loading.
        if (!(state instanceof ProductState.Loaded)) {
            panel.showLoading();
            return;
        }
        List<SpaceProductBaseInfo.ProductVO> groups = ((ProductState.Loaded) state).response.getProductList();
        panel.emptyView.setVisibility(View.GONE);
        panel.listContainer.setVisibility(View.VISIBLE);
        // An empty group list binds nothing, so the visible list keeps whatever it was bound to
        // before.
        if (!groups.isEmpty()) {
            panel.categoryLayout.bindProductList(groups.get(0).getProductInfoList());
            panel.updateBenefitsLayout(groups.get(0));
        }
    }
}

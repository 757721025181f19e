/*
 * One observer serves two panels, chosen by type. Type 0 treats the panel as a RecommendedPayPanel
 * and the value as the pay app's Boolean result. Any other type treats the panel as a
 * PayResultPanel and the value as an OrderState. Callers must pair the type with the matching
 * panel class, because both are cast without a check.
 */
package taldelia.panel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.heytap.cloudkit.libpay.upgrade.http.response.PayResultResponse;
import com.oplus.encryption.R;

import payment.OrderState;

/**
 * Type 0: the pay app's result on the recommended panel; a finished payment opens the result panel
 * of the order. Type 1: the order's state on the result panel (loading, pending or paid).
 */
public final class PayStatusObserver implements Observer<Object> {
    public final int type;
    public final Object panel;

    public PayStatusObserver(int type, Object panel) {
        this.type = type;
        this.panel = panel;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 0) {
            RecommendedPayPanel payPanel = (RecommendedPayPanel) panel;
            // Only Boolean.TRUE opens the result panel; false or null does nothing. The order id
            // reaches the new panel through its arguments under "key_order_id".
            if (Boolean.TRUE.equals(value)) {
                Bundle arguments = new Bundle();
                arguments.putString("key_order_id", payPanel.orderId);
                PayResultPanel resultPanel = new PayResultPanel();
                resultPanel.setArguments(arguments);
                payPanel.attachToParentPanel(resultPanel);
            }
            return;
        }
        PayResultPanel resultPanel = (PayResultPanel) panel;
        if (value instanceof OrderState.OrderStateLoading) {
            resultPanel.showLoading();
            return;
        }
        resultPanel.emptyView.setVisibility(View.GONE);
        resultPanel.listContainer.setVisibility(View.VISIBLE);
        // Any non-loading state other than Success is shown as pending. The category rows are
        // hidden, and the package title and summary texts are left unchanged.
        boolean paid = value instanceof OrderState.Success;
        resultPanel.titleView.setText(paid ? R.string.cloudkit_pay_success : R.string.cloudkit_pay_pending);
        resultPanel.summaryView.setText(paid ? R.string.cloudkit_pay_success_summary : R.string.cloudkit_pay_pending_summary);
        resultPanel.categoryItemView.setVisibility(paid ? View.VISIBLE : View.GONE);
        resultPanel.categoryTitleView.setVisibility(paid ? View.VISIBLE : View.GONE);
        if (paid) {
            PayResultResponse response = ((OrderState.Success) value).response;
            resultPanel.packageTitleView.setText(response.getProductName());
            resultPanel.packageSummaryView.setText(response.getServiceName());
        }
    }
}

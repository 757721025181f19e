/*
 * Shows the outcome of a payment order in a panel. onCreate reads the order id from the arguments,
 * gets a fragment-scoped OrderViewModel and hands both to a BackgroundTask run on
 * CloudIOTaskExecutor. The fragment lifecycle always runs onViewCreated after onCreate, so the
 * view model exists by the time it is used there. onViewCreated sets up the toolbar, binds the
 * icon, text, package and button views, and observes the view model's orderData for as long as the
 * view lives.
 */
package taldelia.panel;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.click.ActionClickListener;
import app.panel.PanelContentFragment;
import cloud.util.CloudLog;
import app.paycenter.BackgroundTask;
import app.paycenter.OrderViewModel;
import app.popup.SwitchClickListener;
import app.resources.drawable.DimenRes;
import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import res.StringRes;
import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libpay.coui.core.CloudToolbar;
import com.oplus.anim.EffectiveAnimationView;

public class PayResultPanel extends PanelContentFragment {

    public static final int DEFAULT_FLAG;

    private static final String TAG = "TaldeLiaResultPanelFragment";

    public String orderId;
    public OrderViewModel resultViewModel;

    public EffectiveAnimationView resultIcon;
    public TextView titleView;
    public TextView summaryView;

    public View categoryTitleView;
    public View categoryItemView;
    public TextView packageTitleView;
    public TextView packageSummaryView;
    public Button confirmButton;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields an empty id. With no arguments at all, orderId stays null, and
            // null is what gets logged and passed to the task.
            orderId = arguments.getString("key_order_id", "");
        }
        CloudLog.debug(TAG, "mOrderId " + orderId);
        // The view model is scoped to this fragment, so it outlives a configuration change. A
        // recreated fragment still runs onCreate again and queues another task.
        resultViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        CloudIOTaskExecutor.execute(new BackgroundTask(0, resultViewModel, orderId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CloudToolbar cloudToolbar = toolbar;
        cloudToolbar.setCancelMessage(getString(StringRes.cloudkit_close));
        toolbar.setConfirmMessage(getString(StringRes.cloudkit_close));
        // Both toolbar actions read as close, but the confirm view is made INVISIBLE, which hides
        // it while keeping its space in the layout.
        toolbar.getConfirmView().setVisibility(View.INVISIBLE);
        toolbar.setTitleMessage(getString(StringRes.cloudkit_pay_result));
        toolbar.setOnCancelClickListener(new ActionClickListener(3, this));

        // With a non-null root, inflate attaches the layout to listContainer and returns
        // listContainer itself, so the lookups below search that whole container.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.cloudkit_fragment_pay_result_panel, listContainer);
        // 状态展示
        resultIcon = contentView.findViewById(android.R.id.icon);
        titleView = contentView.findViewById(android.R.id.title);
        summaryView = contentView.findViewById(android.R.id.summary);
        // 状态详情
        categoryTitleView = contentView.findViewById(IdRes.category_title);
        categoryItemView = contentView.findViewById(IdRes.category_item);
        packageTitleView = contentView.findViewById(IdRes.tv_package_title);
        packageSummaryView = contentView.findViewById(IdRes.tv_package_summary);
        // 按钮
        confirmButton = contentView.findViewById(android.R.id.button1);
        confirmButton.setOnClickListener(new SwitchClickListener(2, this));
        // 数据解析和展示
        resultViewModel.orderData.observe(getViewLifecycleOwner(), new PayStatusObserver(1, this));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = confirmButton.getLayoutParams();
        // The width is read again after each configuration change so it follows the new
        // configuration's resources; getDimensionPixelOffset truncates the value to whole pixels.
        params.width = getResources().getDimensionPixelOffset(DimenRes.cloudkit_larger_btn_width);
        confirmButton.setLayoutParams(params);
    }
}

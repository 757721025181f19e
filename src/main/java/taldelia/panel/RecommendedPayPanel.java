/*
 * Lets the user pick a space package and a payment channel, then start a payment. ProductViewModel
 * comes from the parent fragment and supplies the package list through productData.
 * PayStatusViewModel and TaldeLiaViewModel come from the activity and carry the entry text, the
 * chosen channel and the selected product across panels. bindProductInfo applies one product to
 * the channels, the price and selectedProduct, which later pay clicks read. A pay click either
 * asks the user to accept the agreements, whose links reach renewService and upgradeService, or
 * shows a loading dialog, runs a TaldeLiaTask and records a tracking event.
 */
package taldelia.panel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.panel.PanelContentFragment;
import span.LinkMovement;
import span.LinkSpan;
import app.theme.ThemeUtils;
import click.SafeClickListener;
import app.dialog.AlertDialogBuilder;
import cloud.util.CloudLog;
import app.paycenter.TaldeLiaTask;
import app.paycenter.TaldeLiaViewModel;
import app.paycenter.PayStatusViewModel;
import app.paycenter.ProductViewModel;
import payment.ProductState;
import app.resources.drawable.DimenRes;
import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import res.StringRes;
import res.StyleRes;
import app.support.CloudIOTaskExecutor;
import cloud.track.CloudTrackManager;
import cloud.track.TrackData;
import util.ClientInfo;

import com.heytap.cloudkit.libpay.upgrade.http.response.CloudSpaceProductResponse;
import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;
import com.heytap.cloudkit.libpay.widget.TaldeLiaButtonLayout;
import com.heytap.cloudkit.libpay.widget.TaldeLiaCategoryGroupLayout;
import com.heytap.cloudkit.libpay.widget.TaldeLiaChannelGroupLayout;
import com.heytap.cloudkit.libpay.widget.TaldeLiaPackageBenefitsGroupLayout;
import com.heytap.cloudkit.libpay.widget.TaldeLiaTitleLayout;
import com.oplus.anim.EffectiveAnimationView;

import java.util.HashMap;
import java.util.List;

public class RecommendedPayPanel extends PanelContentFragment implements TaldeLiaCategoryGroupLayout.ProductSelectListener,
    TaldeLiaButtonLayout.LinkClickListener {

    public static final int DEFAULT_FLAG;

    private static final String TAG = "TaldeLiaRecommendedPanelFragment";

    public TaldeLiaTitleLayout titleLayout;
    public TaldeLiaCategoryGroupLayout categoryLayout;
    public TaldeLiaChannelGroupLayout channelLayout;
    public TaldeLiaPackageBenefitsGroupLayout benefitsLayout;
    public TaldeLiaButtonLayout payLayout;

    /**
     * The product list is scoped to the parent fragment, so panels under the same parent share it;
     * the next two view models are scoped to the activity.
     */
    public ProductViewModel productViewModel;
    public PayStatusViewModel orderViewModel;
    public TaldeLiaViewModel payViewModel;
    public String commercePackage;
    /**
     * This stays null until bindProductInfo runs; until then, tracking falls back to empty or zero
     * values.
     */
    public SpaceProductBaseInfo.ProductInfo selectedProduct;
    public String orderId;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException when the fragment is not attached; the view
        // models it returns are shared with every fragment of that activity.
        orderViewModel = new ViewModelProvider(requireActivity()).get(PayStatusViewModel.class);
        payViewModel = new ViewModelProvider(requireActivity()).get(TaldeLiaViewModel.class);
        productViewModel = createProductViewModel();
        // Products load unless the shared state is already Loaded, and always when restoring from
        // saved state. For example, a fresh panel whose parent already holds Loaded reuses that
        // state, while the same panel recreated after a rotation reloads.
        if (!(productViewModel.productData.getValue() instanceof ProductState.Loaded) || savedInstanceState != null) {
            productViewModel.loadProducts();
        }
    }

    /**
     * The method is public and not final, so a subclass can supply a different scope;
     * requireParentFragment throws IllegalStateException when there is no parent fragment.
     */
    public ProductViewModel createProductViewModel() {
        return new ViewModelProvider(requireParentFragment()).get(ProductViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCancelMessage(getString(StringRes.cloudkit_close));
        toolbar.setOnCancelClickListener(new ActionClickListener(2, this));
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.cloudkit_fragment_recommended_pay_panel, listContainer);
        titleLayout = contentView.findViewById(IdRes.title_layout);
        categoryLayout = contentView.findViewById(IdRes.category_layout);
        // Opens MorePackagePanel in the parent panel, then logs a more_menu_btn click with the
        // entry source and the current product's activity id.
        categoryLayout.setMorePackageClickListener(new SafeClickListener() {
            @Override
            public final void onSingleClick(View v) {
                int flag = MorePackagePanel.MORE_PANEL_FLAG;
                Bundle arguments = new Bundle();
                arguments.putBoolean("key_from_third_app", false);
                MorePackagePanel morePanel = new MorePackagePanel();
                morePanel.setArguments(arguments);
                attachToParentPanel(morePanel);
                // The detailText from the activity-scoped status view model is reported as the
                // entry source.
                String orderFrom = orderViewModel.detailText;
                String activityId = "";
                // If either the product or its activity info is null, activity_id stays empty in
                // the event.
                if (selectedProduct != null && selectedProduct.getProductActivityInfo() != null) {
                    activityId = selectedProduct.getProductActivityInfo().getActivityId();
                }
                TrackData.TrackDataBuilder trackBuilder = new TrackData.TrackDataBuilder("cloudkit_purchase", "more_menu_btn");
                HashMap properties = trackBuilder.properties;
                properties.put("type", "click");
                properties.put("event_result", "page");
                properties.put("from_enter", orderFrom);
                properties.put("activity_id", activityId);
                trackBuilder.putAll(ClientInfo.commonParams());
                TrackData trackData = new TrackData(trackBuilder);
                CloudTrackManager.Holder.INSTANCE.track(trackData);
            }
        });
        // This panel receives product selection changes as the ProductSelectListener.
        categoryLayout.setProductSelectChangedListener(this);
        channelLayout = contentView.findViewById(IdRes.channel_layout);
        benefitsLayout = contentView.findViewById(IdRes.benefits_layout);
        payLayout = contentView.findViewById(IdRes.pay_layout);
        payLayout.setOnPayClickListener(new SafeClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // Until the agreement box is checked, a tap only shows the agreement dialog and
                // returns, so no order is started.
                if (!payLayout.checked) {
                    // 获取协议文本
                    String upgradeText = getString(StringRes.cloudkit_cloud_service_upgrade_package_service_agreement);
                    String renewText = getString(StringRes.cloudkit_automatic_renewal_agreement);
                    String messageText = getString(StringRes.cloudkit_confirm_agreement_message, upgradeText, renewText);
                    SpannableStringBuilder style = new SpannableStringBuilder(messageText);
                    // 服务升级协议点击
                    int upgradeStart = messageText.indexOf(upgradeText);
                    // indexOf finds the first occurrence of each inserted text in the formatted
                    // message. With SPAN_EXCLUSIVE_EXCLUSIVE, the span covers exactly that range;
                    // for example, start 10 and length 8 give [10, 18).
                    style.setSpan(new LinkSpan(requireContext(), new UpgradeLinkClickListener(RecommendedPayPanel.this)),
                        upgradeStart, upgradeStart + upgradeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 自动续费协议点击
                    int renewStart = messageText.indexOf(renewText);
                    style.setSpan(new LinkSpan(requireContext(), new RenewLinkClickListener(RecommendedPayPanel.this)),
                        renewStart, renewStart + renewText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 显示对话框
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(requireContext());
                    String titleText = getString(StringRes.cloudkit_confirm_agreement_title);
                    dialogBuilder.setTitle(titleText);
                    dialogBuilder.setMessage(style);
                    dialogBuilder.setNegativeButtonText(getString(StringRes.cloudkit_cancel));
                    dialogBuilder.setPositiveButton(getString(StringRes.cloudkit_upgrade_pay_order),
                        new DialogClickHandler(0, RecommendedPayPanel.this));
                    // Highlight colour 0 removes the tap highlight. A movement method is set
                    // because a TextView does not pass touches to its spans without one.
                    TextView messageView = (TextView) dialogBuilder.showDialog().findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setHighlightColor(0);
                        messageView.setMovementMethod(new LinkMovement());
                    }
                    return;
                }
                // The tapped view is disabled before any work starts. It is handed to
                // PayOrderObserver together with the loading dialog and the click time.
                v.setEnabled(false);
                Context context = requireContext();
                String processingText = getResources().getString(StringRes.cloudkit_processing_order);
                AlertDialogBuilder loadingBuilder = new AlertDialogBuilder(context, StyleRes.CloudAlertDialogCenterLoading);
                // The dialog is not cancelable, so back presses and outside taps cannot dismiss it
                // while the order runs.
                loadingBuilder.cancelable = false;
                androidx.appcompat.app.AlertDialog loadingDialog = loadingBuilder.showDialog();
                // Each lookup may return null for a layout without that view, so both results are
                // checked before use.
                EffectiveAnimationView progressView = (EffectiveAnimationView) loadingDialog.findViewById(IdRes.progress);
                if (progressView != null) {
                    // The animation file follows the dialog context's night-mode setting.
                    if (ThemeUtils.isNightMode(loadingDialog.getContext())) {
                        progressView.setAnimation("cloudkit_loading_night.json");
                    } else {
                        progressView.setAnimation("cloudkit_loading.json");
                    }
                    progressView.playAnimation();
                }
                TextView tipsView = (TextView) loadingDialog.findViewById(IdRes.progress_tips);
                if (tipsView != null) {
                    tipsView.setText(processingText);
                    // An empty tip text hides the tip view instead of leaving a blank line.
                    tipsView.setVisibility(TextUtils.isEmpty(processingText) ? View.GONE : View.VISIBLE);
                }
                long payTime = System.currentTimeMillis();
                // 获取支付渠道
                if (channelLayout.getWxpayView().checkBox.isChecked()) {
                    // The wxpay box is tested first. If neither box is checked, payChannel keeps
                    // the value it already held.
                    payViewModel.payChannel = "WXPAY";
                } else if (channelLayout.getAlipayView().checkBox.isChecked()) {
                    payViewModel.payChannel = "ALIPAY";
                }
                TaldeLiaViewModel viewModel = payViewModel;
                Context payContext = requireContext();
                String payFrom = orderViewModel.detailText;
                CloudLog.debug("TaldeLiaViewModel", "on pay click");
                // A fresh LiveData for each click keeps one order's result apart from another's.
                // It is observed with the view lifecycle owner, so the observer goes away with the
                // view.
                LiveData payResult = new MutableLiveData<>();
                // The task is queued before observe runs. A result set before the observer
                // registers is still delivered, because LiveData hands its latest value to a newly
                // active observer.
                CloudIOTaskExecutor.execute(new TaldeLiaTask(viewModel, payContext, payFrom, payResult, 0));
                payResult.observe(getViewLifecycleOwner(),
                    new PayOrderObserver(RecommendedPayPanel.this, v, loadingDialog, payTime));
                // 埋点
                String packageId = "";
                // Ordinary panels log first_buy_btn, with is_more taken from the product state.
                // MorePackagePanel logs choose_menu_buy_btn, with is_more fixed at 0.
                if (!(RecommendedPayPanel.this instanceof MorePackagePanel)) {
                    ProductState currentState = productViewModel.productData.getValue();
                    ProductState.Loaded ui = currentState instanceof ProductState.Loaded ? (ProductState.Loaded) currentState : null;
                    String from = orderViewModel.detailText;
                    // A product state other than Loaded reports is_more as 0.
                    int isMore = ui != null && ui.isMore ? 1 : 0;
                    String payType = payViewModel.payChannel;
                    String activityId = "";
                    if (selectedProduct != null && selectedProduct.getProductActivityInfo() != null) {
                        activityId = selectedProduct.getProductActivityInfo().getActivityId();
                    }
                    TrackData.TrackDataBuilder trackBuilder = new TrackData.TrackDataBuilder("cloudkit_purchase", "first_buy_btn");
                    HashMap properties = trackBuilder.properties;
                    properties.put("type", "click");
                    properties.put("event_result", "page");
                    properties.put("activity_id", activityId);
                    properties.put("from_enter", from);
                    properties.put("is_more", isMore);
                    // Without a selected product, the event carries space 0, price "0" and an
                    // empty package_id.
                    properties.put("space", selectedProduct == null ? 0L : selectedProduct.getQuota().longValue());
                    properties.put("price", selectedProduct == null ? "0" : selectedProduct.getPayPrice().toString());
                    properties.put("package_id", selectedProduct != null ? selectedProduct.getProductId() : packageId);
                    properties.put("pay_type", payType);
                    trackBuilder.putAll(ClientInfo.commonParams());
                    TrackData trackData = new TrackData(trackBuilder);
                    CloudTrackManager.Holder.INSTANCE.track(trackData);
                } else {
                    String from = orderViewModel.detailText;
                    String payType = payViewModel.payChannel;
                    String activityId = "";
                    if (selectedProduct != null && selectedProduct.getProductActivityInfo() != null) {
                        activityId = selectedProduct.getProductActivityInfo().getActivityId();
                    }
                    TrackData.TrackDataBuilder trackBuilder = new TrackData.TrackDataBuilder("cloudkit_purchase", "choose_menu_buy_btn");
                    HashMap properties = trackBuilder.properties;
                    properties.put("type", "click");
                    properties.put("event_result", "page");
                    properties.put("activity_id", activityId);
                    properties.put("from_enter", from);
                    properties.put("is_more", 0);
                    properties.put("space", selectedProduct == null ? 0L : selectedProduct.getQuota().longValue());
                    properties.put("price", selectedProduct == null ? "0" : selectedProduct.getPayPrice().toString());
                    properties.put("package_id", selectedProduct != null ? selectedProduct.getProductId() : packageId);
                    properties.put("pay_type", payType);
                    trackBuilder.putAll(ClientInfo.commonParams());
                    TrackData trackData = new TrackData(trackBuilder);
                    CloudTrackManager.Holder.INSTANCE.track(trackData);
                }
            }
        });
        // This panel handles the pay layout's link taps as its LinkClickListener.
        payLayout.setLinkClickListener(this);
        // Both observers are bound to the view lifecycle, so they stop with the view and are
        // registered again when the view is recreated.
        productViewModel.productData.observe(getViewLifecycleOwner(), new PackageStateObserver(0, this));
        payViewModel.resultFlag.observe(getViewLifecycleOwner(), new PayStatusObserver(0, this));
        titleLayout.setSummary(orderViewModel.statusText);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View button = payLayout.getPayButton();
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // The pay button width is read again after each configuration change so it follows the new
        // configuration's resources.
        params.width = getResources().getDimensionPixelOffset(DimenRes.cloudkit_larger_btn_width);
        button.setLayoutParams(params);
    }

    /**
     * 续费服务
     */
    public final void renewService() {
        // Only a Loaded state carries the response with the renew URL. In any other state, the
        // link tap just logs an error.
        ProductState currentState = productViewModel.productData.getValue();
        if (currentState instanceof ProductState.Loaded) {
            String renewLink = ((ProductState.Loaded) currentState).response.getRenewUrl();
            openDeeplink(renewLink);
        } else {
            CloudLog.error(TAG, "onRenewServiceClick TaldeLiaPackageUIState is not correct");
        }
    }

    /**
     * 升级服务
     */
    public final void upgradeService() {
        // This uses the same gate as renewService but opens the upgrade URL instead.
        ProductState currentState = productViewModel.productData.getValue();
        if (currentState instanceof ProductState.Loaded) {
            String upgradeLink = ((ProductState.Loaded) currentState).response.getUpgradeUrl();
            openDeeplink(upgradeLink);
        } else {
            CloudLog.error(TAG, "onUpgradeServiceClick TaldeLiaPackageUIState is not correct");
        }
    }

    public final void openDeeplink(String deeplink) {
        // Null or empty links are logged and ignored.
        if (!TextUtils.isEmpty(deeplink)) {
            try {
                Intent skipIntent = new Intent();
                skipIntent.setAction("android.intent.action.VIEW");
                // The link is appended unchanged as the pageUrl query value of the route URI, and
                // a VIEW intent lets whatever handles that scheme open it.
                Uri skipUri = Uri.parse("appcloud://cloud.vendor.example/route?pageType=1&pageId=1&pageUrl=" + deeplink);
                skipIntent.setData(skipUri);
                startActivity(skipIntent);
            } catch (Exception exception) {
                // Any failure, such as no activity handling the scheme, is logged instead of
                // thrown.
                CloudLog.error(TAG, "jumpToDeeplink " + exception);
            }
        } else {
            CloudLog.error(TAG, "jumpToDeeplink web is empty");
        }
    }

    public final void updateBenefitsLayout(SpaceProductBaseInfo.ProductVO productVo) {
        TaldeLiaPackageBenefitsGroupLayout layout = benefitsLayout;
        // The product name becomes the selected space, both on the layout and, below, in the
        // adapter's selection.
        String name = layout.selectedSpace = productVo.getName();
        RecyclerView.Adapter adapter = layout.benefitsList.getAdapter();
        // With any other adapter, only selectedSpace is updated.
        if (adapter instanceof TaldeLiaPackageBenefitsGroupLayout.BenefitsAdapter) {
            TaldeLiaPackageBenefitsGroupLayout.BenefitsAdapter benefitsAdapter =
                (TaldeLiaPackageBenefitsGroupLayout.BenefitsAdapter) adapter;
            benefitsAdapter.selectSpace(name);
            // 查找第一个选中的权益位置
            int selectedIndex = 0;
            // The search stops at the first selected item; if none is selected, the index stays 0.
            for (int index = 0; index < benefitsAdapter.identities.size(); index++) {
                List<CloudSpaceProductResponse.IdentityDescVO> items = benefitsAdapter.identities;
                if (items.get(index).isSelected()) {
                    selectedIndex = index;
                    break;
                }
            }
            // Scrolling happens only for a non-empty name and a selected item past the first. For
            // example, items [A, B*, C] scroll to position 1, offset by the minimum benefit width.
            // Index 0 cannot tell a selected first item from no selection, so neither case
            // scrolls.
            if (!TextUtils.isEmpty(layout.selectedSpace) && selectedIndex != 0) {
                LinearLayoutManager layoutManager = layout.layoutManager;
                int offset = layout.getResources()
                    .getDimensionPixelSize(DimenRes.cloudkit_pay_package_benefits_min_width);
                layoutManager.scrollToPositionWithOffset(selectedIndex, offset);
            }
        }
    }

    /**
     * Refreshes the category messages, channels and price for one product, and makes it the
     * selected product read by later pay clicks.
     */
    public final void bindProductInfo(SpaceProductBaseInfo.ProductInfo productInfo) {
        categoryLayout.setPackageCancelMessage(productInfo);
        categoryLayout.setPackageConvertMessage(productInfo);
        TaldeLiaChannelGroupLayout channels = channelLayout;
        List<String> supportChannel = productInfo.getSupportChannel();
        // Both channel views start hidden, and only the channels this product supports are shown
        // again.
        channels.wxpayView.setVisibility(View.GONE);
        channels.alipayView.setVisibility(View.GONE);
        // 已选渠道不可用时默认选中第一个
        String checkedChannel = channels.payChannel;
        // The previous choice is kept while the product still supports it; otherwise the first
        // supported channel is used. For example, a previous ALIPAY with support [WXPAY] selects
        // WXPAY.
        if (TextUtils.isEmpty(checkedChannel) || !supportChannel.contains(channels.payChannel)) {
            checkedChannel = supportChannel.get(0);
        }
        // Channel names other than WXPAY and ALIPAY are skipped and show no view.
        for (int index = 0; index < supportChannel.size(); index++) {
            String channel = supportChannel.get(index);
            if ("WXPAY".equals(channel)) {
                channels.wxpayView.setVisibility(View.VISIBLE);
                if (TextUtils.equals(channel, checkedChannel)) {
                    // callOnClick runs the view's click listener, so the selection takes the same
                    // path as a user tap.
                    channels.wxpayView.callOnClick();
                }
            }
            if ("ALIPAY".equals(channel)) {
                channels.alipayView.setVisibility(View.VISIBLE);
                if (TextUtils.equals(channel, checkedChannel)) {
                    channels.alipayView.callOnClick();
                }
            }
        }
        payLayout.setPayAmount(productInfo.getDisplayPayPrice(requireContext()));
        // The product is stored both in the activity-scoped pay view model handed to TaldeLiaTask
        // and in this panel's field read by tracking.
        payViewModel.selectedProduct = productInfo;
        selectedProduct = productInfo;
    }
}

/*
 * Shows a plan category: up to two selectable package cards (month and year views), a list of
 * benefit lines, and a cancel message and a convert message whose embedded links open explanatory
 * dialogs. Products arrive through onProductsLoaded from the tab layout's loader, or through
 * bindProductList directly. Each card stores its ProductInfo as the view tag, and selectPackage
 * later reads it back. Selection changes are forwarded to a listener that must be a
 * RecommendedPayPanel, since it is cast to that type. cancelTips and convertTips are public fields
 * read only at click time, so they can be set after the messages are built.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.heytap.cloudkit.libpay.coui.core.CloudCardListSelectedItemLinearLayout;
import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;

import app.click.ActionClickListener;
import data.ProductLoader;
import app.dialog.AlertDialogBuilder;
import taldelia.panel.RecommendedPayPanel;
import resources.DimenResources;
import app.resources.drawable.DrawableResources;
import resources.IdResources;
import resources.LayoutResources;
import resources.StringResources;
import span.ClickCallback;
import span.LinkMovement;
import span.LinkSpan;
import android.text.Html;

import java.util.List;

public class TaldeLiaCategoryGroupLayout extends CloudCardListSelectedItemLinearLayout implements ProductLoader.LoadCallback {

    public SpaceProductBaseInfo.TipsVO cancelTips;
    public SpaceProductBaseInfo.TipsVO convertTips;


    public final TextView cancelMessageView;
    public final TextView convertMessageView;

    public final ViewGroup singlePackageLayout;
    public final TextView packageNameView;
    public final TextView moreButton;
    public final LinearLayoutCompat packageDescriptionLayout;
    public final ViewGroup moreLayout;
    public final TaldeLiaTabLayout tabLayout;

    public final TaldeLiaPackageView monthPackageView;
    public final TaldeLiaPackageView yearPackageView;

    public ProductSelectListener productSelectListener;

    public long showQuota;

    public TaldeLiaCategoryGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaCategoryGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);
        inflate(context, LayoutResources.cloudkit_layout_pay_category_group, this);

        singlePackageLayout = findViewById(IdResources.single_package_layout);
        packageNameView = findViewById(IdResources.tv_package_name);
        moreButton = findViewById(IdResources.tv_package_more);
        packageDescriptionLayout = findViewById(IdResources.ll_package_description);
        moreLayout = findViewById(IdResources.more_package_layout);
        tabLayout = findViewById(IdResources.tab_layout);
        // Registers this layout so the tab layout's product loads arrive in onProductsLoaded.
        tabLayout.addLoadCallback(this);
        monthPackageView = findViewById(IdResources.month);
        monthPackageView.setOnClickListener(new ActionClickListener(4, this));
        yearPackageView = findViewById(IdResources.year);
        // Both cards share the same click action type, so a handler must tell them apart by the
        // view it receives.
        yearPackageView.setOnClickListener(new ActionClickListener(4, this));

        cancelMessageView = findViewById(IdResources.tv_package_cancel);
        // The cancel message needs a movement method for its link span to receive taps, and the
        // transparent highlight hides the tap background.
        cancelMessageView.setMovementMethod(new LinkMovement());
        cancelMessageView.setHighlightColor(Color.TRANSPARENT);

        convertMessageView = findViewById(IdResources.tv_package_convert);
        convertMessageView.setHighlightColor(Color.TRANSPARENT);
        convertMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks only the tapped card and reads its ProductInfo from the tag set in bindPackageView,
     * so it must only be called with a card that was bound to a non-null product. Both cards then
     * show the selected product's quota.
     */
    public static void selectPackage(TaldeLiaCategoryGroupLayout layout, View packageView) {
        layout.monthPackageView.setChecked(packageView == layout.monthPackageView);
        layout.yearPackageView.setChecked(packageView == layout.yearPackageView);

        SpaceProductBaseInfo.ProductInfo productInfo =
                (SpaceProductBaseInfo.ProductInfo)packageView.getTag();
        layout.monthPackageView.setQuota(productInfo.getQuota());
        layout.yearPackageView.setQuota(productInfo.getQuota());
        // The listener is cast to RecommendedPayPanel, so any other ProductSelectListener
        // implementation would fail here.
        if (layout.productSelectListener != null) {
            ((RecommendedPayPanel) layout.productSelectListener).bindProductInfo(productInfo);
        }
    }

    @Override
    public final void onProductsLoaded(ProductLoader.LoadResult result) {
        // The load result is expected to carry a ProductVO; a null result is ignored and leaves
        // the current cards as they are.
        SpaceProductBaseInfo.ProductVO productVO =
                (SpaceProductBaseInfo.ProductVO)result.data;
        if (productVO != null) {
            bindProductList(productVO.getProductInfoList());

            if (productSelectListener != null) {
                ((RecommendedPayPanel) productSelectListener).updateBenefitsLayout(productVO);
            }
        }
    }

    @Override
    public final void onDataEmpty(ProductLoader.LoadResult result) {

    }

    /**
     * A null product hides the card and leaves its old tag in place. Otherwise the product must
     * have a describe block. When hasDiscount is true, it must also have activity info, because
     * both are dereferenced without checks.
     */
    public final void bindPackageView(TaldeLiaPackageView packageView,
                                 SpaceProductBaseInfo.ProductInfo productInfo,
                                 boolean checked) {
        if (productInfo == null) {
            packageView.setVisibility(View.GONE);
            return;
        }
        // The tag is how selectPackage later recovers which product this card stands for.
        packageView.setTag(productInfo);
        packageView.setTitle(productInfo.getProductDescribe().getHead());
        packageView.setSummary(productInfo.getProductDescribe().getBottom());
        packageView.setAssignment(productInfo.getProductDescribe().getExtraBottom());
        packageView.setPrice(productInfo.getDisplayPayPrice(getContext()));
        // Shows a corner label only when the product is discounted, a corner mark exists and that
        // mark's flag is true. Any other case clears the label, so a reused card keeps no stale
        // label from an earlier product.
        if (productInfo.getHasDiscount() &&
                productInfo.getProductActivityInfo().getCornerMarkInfo() != null &&
                productInfo.getProductActivityInfo().getCornerMarkInfo().getShowCornerMark()) {
            packageView.setLabel(
                    productInfo.getProductActivityInfo().getCornerMarkInfo().getCornerMarkName());
        } else {
            packageView.setLabel(null);
        }
        packageView.setChecked(checked);
        packageView.setQuota(productInfo.getQuota());
        packageView.setVisibility(View.VISIBLE);
    }

    /**
     * The list must be non-null. The first product is preselected and sent to the panel, the
     * second (if any) fills the year card unchecked, and products after the second are not shown.
     */
    public final void bindProductList(List<SpaceProductBaseInfo.ProductInfo> productInfoList) {
        if (productInfoList.isEmpty()) {
            // 为空的时候直接设置monthPackageView和yearPackageView都为null
            bindPackageView(monthPackageView, null, false);
            bindPackageView(yearPackageView, null, false);
            return;
        }

        if (productSelectListener != null) {
            ((RecommendedPayPanel) productSelectListener).bindProductInfo(productInfoList.get(0));
        }

        bindPackageView(monthPackageView, productInfoList.get(0), true);
        if (productInfoList.size() == 1) {
            // With a single product, the month card is widened to a fixed maximum width and the
            // year card is hidden.
            ViewGroup.LayoutParams layoutParams = monthPackageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width =
                        getContext().getResources().getDimensionPixelSize(
                                DimenResources.cloudkit_pay_package_max_width);
                monthPackageView.setLayoutParams(layoutParams);
            }
            bindPackageView(yearPackageView, null, false);
        } else {
            ViewGroup.LayoutParams layoutParams = monthPackageView.getLayoutParams();
            if (layoutParams != null) {
                // The cards are reused across loads, so the width is reset to wrap content after a
                // possible earlier single-product layout.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                monthPackageView.setLayoutParams(layoutParams);
            }
            bindPackageView(yearPackageView, productInfoList.get(1), false);
        }
    }



    public void setMorePackageClickListener(View.OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    public void setMorePackageVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    /**
     * Turns the one link marker in the subtitle into a tappable span. Example: "Renews monthly. <a
     * class=\"cancelautopay\">Cancel</a> anytime" becomes "Renews monthly. <Cancel> anytime",
     * jumpName "Cancel", display text "Renews monthly. Cancel anytime", span 16 to 22. The
     * subtitle needs a closing </a> after the marker and no other angle brackets, because any '<'
     * or '>' shifts the indexes and all of them are stripped from the text.
     */
    public void setPackageCancelMessage(SpaceProductBaseInfo.ProductInfo productInfo) {
        String subTitle = productInfo.getProductDescribe().getSubTitle();
        if (!TextUtils.isEmpty(subTitle) && subTitle.contains("<a class=\"cancelautopay\">")) {
            // 将链接标记换成<>，取出其中的文字后再去掉标记
            String linkName = subTitle.replace("<a class=\"cancelautopay\">", "<")
                    .replace("</a>", ">");

            String jumpName = linkName.substring(
                    linkName.indexOf("<") + 1,
                    linkName.indexOf(">"));

            subTitle = linkName.replace("<", "")
                    .replace(">", "");

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(subTitle);
            // The span starts where the link marker was, so earlier text with the same word is
            // not linked.
            int start = linkName.indexOf("<");
            int end = start + jumpName.length();

            stringBuilder.setSpan(
                    new LinkSpan(
                            getContext(),
                            new ClickCallback() {
                                @Override
                                public void onClick(View widget) {
                                    // cancelTips is read at tap time, so a tap before it is set
                                    // does nothing.
                                    if (cancelTips != null) {
                                        AlertDialogBuilder builder =
                                                new AlertDialogBuilder(getContext());

                                        String title = cancelTips.getTitle();
                                        builder.setTitle(title);
                                        builder.setMessage(cancelTips.getContent());
                                        builder.setPositiveButton(
                                                builder.getContext().getString(StringResources.cloudkit_knew), null);
                                        builder.showDialog();
                                    }
                                }
                            }),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            cancelMessageView.setText(stringBuilder);
        } else {
            // Without the marker the subtitle is shown as plain text; a null subtitle clears the
            // text.
            cancelMessageView.setText(subTitle);
        }
        // An empty or null subtitle hides the view in either branch.
        cancelMessageView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }


    /**
     * Appends two spaces and places an info icon over the second one, with the click span on the
     * same range, so only the icon is tappable. Example: "Convert" (7 characters) becomes a
     * 9-character string with the icon and link at 8 to 9. The first space separates the text from
     * the icon.
     */
    public void setPackageConvertMessage(SpaceProductBaseInfo.ProductInfo productInfo) {
        String convertTitle = productInfo.getProductDescribe().getConvertTitle();
        if (TextUtils.isEmpty(convertTitle)) {
            convertMessageView.setVisibility(View.GONE);
            return;
        }

        SpannableStringBuilder stringBuilder =
                new SpannableStringBuilder(convertTitle).append("  ");
        int start = convertTitle.length() + 1;
        int end = stringBuilder.length();

        stringBuilder.setSpan(
                new ImageSpan(getContext(), DrawableResources.cloudkit_ic_info),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(
                new LinkSpan(
                        getContext(),
                        new ClickCallback() {
                            @Override
                            public void onClick(View widget) {
                                if (convertTips != null) {
                                    AlertDialogBuilder builder = new AlertDialogBuilder(getContext());

                                    String title = convertTips.getTitle();
                                    builder.setTitle(title);
                                    // The tip content is parsed as HTML here, unlike the cancel
                                    // dialog, which shows its content as plain text.
                                    builder.setMessage(Html.fromHtml(convertTips.getContent(), 63));
                                    builder.setPositiveButton(
                                            builder.getContext().getString(StringResources.cloudkit_knew), null);
                                    builder.showDialog();
                                }
                            }
                        }),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        convertMessageView.setText(stringBuilder);
        convertMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list only hides the container and does not clear earlier lines, which stay
     * in place while hidden.
     */
    public void setPackageDescription(List<String> descriptionList) {
        if (descriptionList == null || descriptionList.isEmpty()) {
            packageDescriptionLayout.setVisibility(View.GONE);
            return;
        }

        // Clearing first stops repeated calls from stacking old benefit lines under new ones.
        packageDescriptionLayout.removeAllViews();
        for (int i = 0; i < descriptionList.size(); i++) {
            // Inflated with no parent, so each line gets the container's default layout params
            // when addView attaches it.
            TextView benefitTextView = (TextView)inflate(getContext(),
                    LayoutResources.cloudkit_view_pay_package_description, null);
            // 获取权益文本信息
            String description = descriptionList.get(i);
            benefitTextView.setText(description);
            // 将权益文本添加到权益视图中
            packageDescriptionLayout.addView(benefitTextView);
        }
        packageDescriptionLayout.setVisibility(View.VISIBLE);
    }

    public void setProductSelectChangedListener(ProductSelectListener listener) {
        productSelectListener = listener;
    }

    /**
     * Only stores the quota; nothing in this class reads it.
     */
    public void setShowQuota(long quota) {
        showQuota = quota;
    }



    public interface ProductSelectListener {
    }
}

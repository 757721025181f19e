/*
 * Shows a storage package card with a title, a currency symbol, a price, a summary, an optional
 * assignment line and an optional label, all inside a mask container. setQuota chooses one of four
 * colour themes from the package size in bytes: it sets a background selector on the mask and
 * colour state lists on five of the texts. The card implements Checkable with its own flag.
 * setChecked passes the selected state down to the mask and its direct children, so their
 * selectors switch between the normal and selected looks, and it also swaps the text appearance of
 * the summary and the assignment.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.drawable.ColorRes;
import app.resources.drawable.DrawableResources;
import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import resources.StyleRes;

import compat.ColorStateListCompat;

public class TaldeLiaPackageView extends ConstraintLayout implements Checkable {

    /**
     * Holds the card's content. The selected state of the mask and of its children drives the
     * selector backgrounds and colours.
     */
    public final ViewGroup maskLayout;
    public final TextView titleView, symbolView, priceView, summaryView, assignmentView, labelView;

    /**
     * No child checkbox backs this view, so it keeps its own flag, which isChecked and toggle
     * read.
     */
    public boolean checked;

    public TaldeLiaPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaPackageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        inflate(context, LayoutRes.cloudkit_view_pay_package, this);
        maskLayout = (ViewGroup) findViewById(android.R.id.mask);
        titleView = (TextView) findViewById(android.R.id.title);
        symbolView = (TextView) findViewById(IdRes.symbol);
        priceView = (TextView) findViewById(IdRes.price);
        summaryView = (TextView) findViewById(android.R.id.summary);
        assignmentView = (TextView) findViewById(IdRes.assignment);
        labelView = (TextView) findViewById(IdRes.label);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
        // A null or empty label takes the label out of the layout completely (GONE).
        labelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setAssignment(CharSequence assignment) {
        assignmentView.setText(assignment);
        // Unlike the label, an empty assignment is only INVISIBLE, so it keeps its space and the
        // rest of the card does not shift.
        assignmentView.setVisibility(TextUtils.isEmpty(assignment) ? INVISIBLE : VISIBLE);
    }

    /**
     * The match is on exact byte counts only: 200 × 1024³ = 214748364800, 500 × 1024³ =
     * 536870912000 and 2 × 1024⁴ = 2199023255552. Any other value, including 0, a negative number
     * or a size that is close but not equal, falls through to the 50 resources. Each branch sets
     * the same six targets, so a new quota fully replaces the previous theme.
     */
    public void setQuota(long quota) {
        // 200G
        if (quota == 214748364800L) {
            // Title, price and symbol share the title colour list, while summary and assignment
            // share the summary colour list.
            maskLayout.setBackgroundResource(DrawableResources.cloudkit_pay_package_bg_selector_200);
            titleView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_200));
            priceView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_200));
            symbolView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_200));
            summaryView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_200));
            assignmentView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_200));
        }
        // 500G
        else if (quota == 536870912000L) {
            maskLayout.setBackgroundResource(DrawableResources.cloudkit_pay_package_bg_selector_500);
            titleView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_500));
            priceView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_500));
            symbolView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_500));
            summaryView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_500));
            assignmentView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_500));
        }
        // 2T
        else if (quota == 2199023255552L) {
            maskLayout.setBackgroundResource(DrawableResources.cloudkit_pay_package_bg_selector_2048);
            titleView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_2048));
            priceView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_2048));
            symbolView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_2048));
            summaryView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_2048));
            assignmentView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_2048));
        } else {
            // This default theme applies to every quota that none of the three exact sizes
            // matches.
            maskLayout.setBackgroundResource(DrawableResources.cloudkit_pay_package_bg_selector_50);
            titleView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_50));
            priceView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_50));
            symbolView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_title_text_color_selector_50));
            summaryView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_50));
            assignmentView.setTextColor(ColorStateListCompat.getColorStateList(getContext(), ColorRes.cloudkit_pay_package_summary_text_color_selector_50));
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // The mask is selected as well as its children, because its own background is a selector.
        maskLayout.setSelected(checked);

        // Only direct children of the mask get setSelected here. Deeper descendants are not
        // visited by this loop.
        for (int i = 0, cc = maskLayout.getChildCount(); i < cc; ++i) {
            View child = maskLayout.getChildAt(i);
            child.setSelected(checked);

            // The appearance swap runs only when the summary or the assignment is a direct child
            // of the mask, and it then changes both views. If both are children, the same calls
            // simply run again. Checked cards use the tag style and unchecked cards use the
            // caption style.
            if (child == summaryView || child == assignmentView) {
                if (checked) {
                    summaryView.setTextAppearance(StyleRes.CloudTextAppearanceTag);
                    assignmentView.setTextAppearance(StyleRes.CloudTextAppearanceTag);
                } else {
                    summaryView.setTextAppearance(StyleRes.CloudTextAppearanceCaption);
                    assignmentView.setTextAppearance(StyleRes.CloudTextAppearanceCaption);
                }
            }
        }
    }

    @Override
    public final void toggle() {
        // Toggling goes through setChecked so that the children's selection and the text styles
        // stay in step with the flag.
        setChecked(!checked);
    }
}
